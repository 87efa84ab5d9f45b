package com.zenveria.teehub.common.viewmodel

import com.zenveria.teehub.common.litho.BaseDataLoadingEvent

/**
 * The name Section specs give the list loading event in @OnEvent; it is the event that
 * [BaseViewModel.lithoUpdateHandler] dispatches.
 */
typealias DataLoadingEvent<T> = BaseDataLoadingEvent<T>
