package com.zenveria.teehub.common.litho;

import com.zenveria.teehub.common.viewmodel.BaseViewModel;

import java.util.List;

/**
 * Pairs a loaded list with its loading state. Both fields stay null until the sender sets them.
 */
public class BaseDataLoadingEvent {
    public List<Object> dataList;
    public BaseViewModel.ViewModelLoadingState loadingState;
}
