/*
 * Holds a list screen's items and its loading state as LiveData. Subclasses call refresh or
 * loadMore to mark a request in flight, then report back through refreshComplete, loadMoreComplete
 * or loadDataFail. Every assignment to allDataList passes through updateDisplayDataList into
 * displayDataListLiveData, so that method is the single step between stored and displayed data.
 * BaseViewModelRxObserver ties an Rx subscription to the model by recording it as
 * currentDisposable and adding it to compositeDisposable, which onCleared disposes.
 */
package com.zenveria.okmarcolib.viewmodel

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.facebook.litho.EventHandler
import com.facebook.litho.sections.widget.RecyclerCollectionEventsController
import com.zenveria.okmarcolib.litho.BaseDataLoadingEvent
import com.zenveria.okmarcolib.util.ToastUtils
import com.zenveria.okmarcolib.util.simple.BaseObserver
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

open class BaseViewModel<T> : ViewModel() {
    open var loadDataOnBindService = false
    val displayDataListLiveData = MutableLiveData<List<T>?>()
    var allDataList: List<T>? = null
        set(value) {
            field = value
            updateDisplayDataList(value)
        }

    var currentDisposable: Disposable? = null
    val loadingStateLiveData = MutableLiveData<ViewModelLoadingState>()
    val compositeDisposable = CompositeDisposable()
    open var lithoUpdateHandler: EventHandler<BaseDataLoadingEvent?>? = null
        set(value) {
            field = value
            // Deferred first load: refresh once the view is bound if nothing has been loaded yet
            if (loadDataOnBindService) {
                // Reset before posting, so later handler assignments never trigger another
                // refresh.
                loadDataOnBindService = false
                if (allDataList.isNullOrEmpty()) {
                    // Posted to the main looper, so the refresh request runs as a later
                    // main-thread message rather than inside this setter.
                    Handler(Looper.getMainLooper()).post { eventsController.requestRefresh(true) }
                }
            }
        }
    /**
     * Defaults to the runtime class's toString, so each subclass gets its own key but all
     * instances of one class share it.
     */
    open val viewModelKey = javaClass.toString()

    open fun refresh(ignoreCache: Boolean = false) {
        // LiveData.value may only be set on the main thread, so refresh, loadMore and the
        // completion methods must be called there.
        loadingStateLiveData.value = ViewModelLoadingState.REFRESHING
    }

    open fun loadMore() {
        loadingStateLiveData.value = ViewModelLoadingState.LOADING_MORE
    }

    /**
     * New results go in front of the old list unless replace is true: old [c, d] plus result [a,
     * b] gives [a, b, c, d], and with replace it gives [a, b]. A null or empty result leaves the
     * list unchanged, and the state becomes NO_MORE only when the stored list is still empty.
     */
    @JvmOverloads
    open fun refreshComplete(resultPostList: List<T>?, replace: Boolean = false) {
        if (resultPostList?.isNotEmpty() == true) {
            val dataList = mutableListOf<T>()
            dataList.addAll(resultPostList)
            if (!replace) {
                allDataList?.let {
                    dataList.addAll(it)
                }
            }
            allDataList = dataList
        }

        if (allDataList.isNullOrEmpty()) {
            loadingStateLiveData.value = ViewModelLoadingState.NO_MORE
        } else {
            loadingStateLiveData.value = ViewModelLoadingState.SUCCEEDED
        }
    }

    /**
     * Appends results after the existing items, so [a, b] plus [c] gives [a, b, c] and SUCCEEDED.
     * A null or empty result still reassigns a copy, which re-emits the display list, and it
     * reports NO_MORE even when earlier items exist.
     */
    open fun loadMoreComplete(resultPostList: List<T>?) {
        val dataList = mutableListOf<T>()
        allDataList?.let {
            dataList.addAll(it)
        }
        resultPostList?.let {
            dataList.addAll(it)
        }
        allDataList = dataList

        if (resultPostList.isNullOrEmpty()) {
            loadingStateLiveData.value = ViewModelLoadingState.NO_MORE
        } else {
            loadingStateLiveData.value = ViewModelLoadingState.SUCCEEDED
        }
    }

    open fun updateDisplayDataList(newItemList: List<T>?) {
        displayDataListLiveData.value = newItemList
    }

    /**
     * FAILED is set even for a null throwable. Otherwise the stack trace is printed, and because
     * handleError returns false, any non-empty message is shown as a toast.
     */
    open fun loadDataFail(throwable: Throwable?) {
        loadingStateLiveData.value = ViewModelLoadingState.FAILED

        if (throwable == null) {
            return
        }

        throwable.printStackTrace()
        val errorHandled = handleError(throwable)
        if (!errorHandled) {
            val errorMessage = throwable.message
            if (!errorMessage.isNullOrEmpty()) {
                ToastUtils.showToast(throwable.message)
            }
        }
    }

    open fun onLithoViewBind() {}

    /**
     * False before any state has been set, and after SUCCEEDED, NO_MORE or FAILED.
     */
    val isLoading: Boolean
        get() = loadingStateLiveData.value == ViewModelLoadingState.REFRESHING || loadingStateLiveData.value == ViewModelLoadingState.LOADING_MORE

    /**
     * An already disposed request is left alone and the state is unchanged. Otherwise the state
     * becomes SUCCEEDED, even when currentDisposable is null.
     */
    fun cancelCurrentRequest() {
        if (currentDisposable?.isDisposed == true) {
            return
        }
        currentDisposable?.dispose()
        loadingStateLiveData.value = ViewModelLoadingState.SUCCEEDED
    }

    enum class ViewModelLoadingState {
        REFRESHING,
        LOADING_MORE,
        SUCCEEDED,
        NO_MORE,
        FAILED
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
        compositeDisposable.clear()
    }

    fun handleError(e: Throwable): Boolean {
        return false
    }

    /**
     * onNext passes (item, null) and onError passes (null, error) to onComplete. With no view
     * model, the subscription is neither recorded nor tracked.
     */
    class BaseViewModelRxObserver<T>(private var baseViewModel: BaseViewModel<*>? = null, var onComplete: ((T?, Throwable?) -> Unit)? = null) : BaseObserver<T>() {
        override fun onSubscribe(d: Disposable) {
            this.baseViewModel?.currentDisposable = d
            baseViewModel?.compositeDisposable?.add(d)
        }

        override fun onNext(posts: T) {
            super.onNext(posts)
            onComplete?.invoke(posts, null)
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            onComplete?.invoke(null, e)
        }
    }

    /**
     * Created on first access and reused afterwards, so the refresh posted from the
     * lithoUpdateHandler setter targets this same controller.
     */
    val eventsController by lazy {
        RecyclerCollectionEventsController()
    }
}
