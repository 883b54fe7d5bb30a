/*
 * Holds the Rx subscriptions that a subclass starts in one CompositeDisposable and disposes of
 * them in onCleared; the segment members forward to CommonUtils.
 */
package com.pelnono.base.viewmodel

import androidx.lifecycle.ViewModel
import com.pelnono.base.utils.CommonUtils
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * ViewModel 基类：持有本页面发起的请求，页面销毁时一并取消
 */
open class BaseViewModel : ViewModel() {

    private val disposables = CompositeDisposable()

    fun add(disposable: Disposable) {
        disposables.add(disposable)
    }

    /**
     * Renamed because the extension would otherwise compile to add(Disposable), which clashes with
     * the member above; the property getters below are renamed for the same reason.
     */
    @JvmName("addThis")
    fun Disposable.add() {
        disposables.add(this)
    }

    fun getSegment(): String = CommonUtils.getSegment()

    fun getAccountSegment(): String = CommonUtils.getAccountSegment()

    val segment: String
        @JvmName("segmentValue") get() = getSegment()

    val accountSegment: String
        @JvmName("accountSegmentValue") get() = getAccountSegment()

    override fun onCleared() {
        super.onCleared()
        // clear disposes of every held subscription but leaves the container usable.
        disposables.clear()
    }
}
