/*
 * A Litho event that carries a loaded data list together with the view model's loading state.
 */
package com.zenveria.teehub.common.litho;

import com.facebook.litho.annotations.Event;
import com.zenveria.teehub.common.viewmodel.BaseViewModel;

@Event
public class BaseDataLoadingEvent<T> {
    public T dataList;
    public BaseViewModel.ViewModelLoadingState loadingState;
}
