package com.zenveria.teehub.common.litho

/**
 * The name Section specs give the list loading event in @OnEvent; it is the event that
 * BaseViewModel.lithoUpdateHandler dispatches.
 */
typealias DataLoadingEvent<T> = BaseDataLoadingEvent<T>
