@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.pelnono.base.extensions

import com.pelnono.base.model.HttpResult
import com.pelnono.base.utils.ToastUtils
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/**
 * subscribeBy under the other argument names the callers use: (onNext, onError),
 * (onSuccess, onError) and (success, failure). They rank below the two subscribeBy of
 * RxJavaExtensionsKt, so a positional call still gets those. showError also shows the failure
 * message as an error toast.
 */
@kotlin.internal.LowPriorityInOverloadResolution
@JvmName("subscribeByNext")
fun <D, T : HttpResult<D>> Observable<T>.subscribeBy(onNext: (D) -> Unit, onError: (String?) -> Unit, isShowDialog: Boolean = false): Disposable {
    return subscribeBy(onNext, { onError(it) }, {}, isShowDialog)
}

@kotlin.internal.LowPriorityInOverloadResolution
@JvmName("subscribeBySuccess")
fun <D, T : HttpResult<D>> Observable<T>.subscribeBy(onSuccess: (D) -> Unit, onError: (String?) -> Unit, isShowLoading: Boolean = false, showlodingDialog: Boolean = false): Disposable {
    return subscribeBy(onSuccess, { onError(it) }, {}, isShowLoading || showlodingDialog)
}

@kotlin.internal.LowPriorityInOverloadResolution
@JvmName("subscribeByResult")
fun <D, T : HttpResult<D>> Observable<T>.subscribeBy(success: (D) -> Unit, failure: (String) -> Unit, showError: Boolean = false): Disposable {
    return subscribeBy(success, {
        if (showError) ToastUtils.error(it)
        failure(it)
    }, {}, false)
}
