/*
 * Holds a paged list of items and its loading state for a list screen, exposing both through
 * LiveData. Subclasses start work with refresh or loadMore, which mark the state, and finish
 * through refreshComplete, loadMoreComplete or loadDataFail, which merge results into allDataList
 * and set the final state. Every assignment to allDataList is pushed to displayDataListLiveData
 * through updateDisplayDataList. Rx subscriptions made with BaseViewModelRxObserver are recorded
 * as the current request and collected so that onCleared disposes them. Because state and data are
 * set with LiveData.value, these methods must run on the main thread.
 */
package com.zenveria.teehub.common.viewmodel

import android.os.Handler
import android.os.Looper

import androidx.annotation.CallSuper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.facebook.litho.EventHandler
import com.facebook.litho.sections.widget.RecyclerCollectionEventsController
import com.zenveria.teehub.common.litho.BaseDataLoadingEvent
import com.zenveria.teehub.common.util.ToastUtils
import com.zenveria.teehub.common.util.simple.BaseObserver

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

open class BaseViewModel<T> : ViewModel() {

    enum class ViewModelLoadingState {
        NO_DATA,
        REFRESHING,
        LOADING_MORE,
        SUCCEEDED,
        NO_MORE,
        FAILED
    }

    var allDataList: List<T>? = null
        set(newList) {
            field = newList
            updateDisplayDataList(newList)
        }

    open var loadDataOnBindService = false

    /**
     * Acts once: when loadDataOnBindService is true, the first assignment clears the flag and, if
     * no data is loaded yet, posts a forced refresh to the main looper so it runs after the
     * current main-thread work; later assignments only store the handler.
     */
    open var lithoUpdateHandler: EventHandler<BaseDataLoadingEvent<List<T>>>? = null
        set(value) {
            field = value
            if (loadDataOnBindService) {
                loadDataOnBindService = false
                if (allDataList.isNullOrEmpty()) {
                    Handler(Looper.getMainLooper()).post {
                        eventsController.requestRefresh(true)
                    }
                }
            }
        }

    val displayDataListLiveData = MutableLiveData<List<T>>()
    val loadingStateLiveData = MutableLiveData<ViewModelLoadingState>()

    val compositeDisposable = CompositeDisposable()
    var currentDisposable: Disposable? = null

    open val viewModelKey: String = this.javaClass.toString()

    val eventsController: RecyclerCollectionEventsController by lazy {
        RecyclerCollectionEventsController()
    }

    /**
     * True only while a refresh or a load-more is in flight; NO_DATA, SUCCEEDED, NO_MORE and
     * FAILED all count as idle.
     */
    val isLoading: Boolean
        get() {
            return loadingStateLiveData.value == ViewModelLoadingState.REFRESHING ||
                    loadingStateLiveData.value == ViewModelLoadingState.LOADING_MORE
        }

    open fun refresh(@Suppress("UNUSED_PARAMETER") ignoreCache: Boolean = false) {
        loadingStateLiveData.value = ViewModelLoadingState.REFRESHING
    }

    open fun loadMore() {
        loadingStateLiveData.value = ViewModelLoadingState.LOADING_MORE
    }

    @JvmOverloads
    open fun refreshComplete(resultPostList: List<T>?, replace: Boolean = false) {
        if (!resultPostList.isNullOrEmpty()) {
            val newList = ArrayList<T>()
            newList.addAll(resultPostList)
            if (!replace) {
                allDataList?.let { newList.addAll(it) }
            }
            allDataList = newList
        }

        if (allDataList.isNullOrEmpty()) {
            loadingStateLiveData.value = ViewModelLoadingState.NO_MORE
        } else {
            loadingStateLiveData.value = ViewModelLoadingState.SUCCEEDED
        }
    }

    @CallSuper
    open fun loadMoreComplete(resultPostList: List<T>?) {
        val newList = ArrayList<T>()
        allDataList?.let { newList.addAll(it) }
        resultPostList?.let { newList.addAll(it) }

        allDataList = newList

        if (resultPostList.isNullOrEmpty()) {
            loadingStateLiveData.value = ViewModelLoadingState.NO_MORE
        } else {
            loadingStateLiveData.value = ViewModelLoadingState.SUCCEEDED
        }
    }

    // called whenever allDataList is set
    open fun updateDisplayDataList(newItemList: List<T>?) {
        // A null list is published as an empty list, so observers never receive null from this
        // path.
        displayDataListLiveData.value = newItemList ?: ArrayList()
    }

    /**
     * Marks loading as failed and, unless handleError consumes the error,
     * shows the exception message as a toast.
     */
    @CallSuper
    open fun loadDataFail(throwable: Throwable?) {
        loadingStateLiveData.value = ViewModelLoadingState.FAILED
        // A null throwable still leaves the state FAILED but shows nothing.
        throwable ?: return
        throwable.printStackTrace()
        // The toast is shown only when handleError returns false and the message is non-empty.
        if (!handleError(throwable)) {
            if (!throwable.message.isNullOrEmpty()) {
                // default show the message of the exception.
                ToastUtils.showToast(throwable.message)
            }
        }
    }

    open fun onLithoViewBind() {}

    fun cancelCurrentRequest() {
        // Returns early only when a request exists and is already disposed; with no current
        // request it still falls through and sets SUCCEEDED.
        if (currentDisposable != null && currentDisposable!!.isDisposed) {
            return
        }
        currentDisposable?.dispose()
        loadingStateLiveData.value = ViewModelLoadingState.SUCCEEDED
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
        compositeDisposable.clear()
    }

    @Suppress("MemberVisibilityCanBePrivate", "UNUSED_PARAMETER")
    fun handleError(e: Throwable): Boolean {
        return false
    }

    /**
     * Ties an Rx subscription to a view model: the subscription becomes its current request and
     * joins its composite, and onComplete receives either the item or the error, never both.
     */
    class BaseViewModelRxObserver<T> (
            private var baseViewModel: BaseViewModel<*>? = null,
            var onComplete: ((T?, Throwable?) -> Unit)? = null) : BaseObserver<T>() {

        override fun onSubscribe(d: Disposable) {
            baseViewModel?.apply {
                currentDisposable = d
            }
            baseViewModel?.compositeDisposable?.add(d)
        }

        override fun onNext(t: T & Any) {
            super.onNext(t)
            onComplete?.invoke(t, null)
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            onComplete?.invoke(null, e)
        }
    }
}
