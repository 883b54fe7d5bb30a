/*
 * Runs Rx Observables on the io scheduler and delivers results on the Android main thread, for
 * Room queries and for HttpResult network calls. For network calls, subscribeBy can show a
 * LoadingDialog over the current activity. It routes each HttpResult by its code to success,
 * session expiry or failure, and turns thrown errors into a message through errorHandle.
 */
package com.pelnono.base.extensions

import com.socks.library.KLog
import com.pelnono.base.App
import com.pelnono.base.R
import com.pelnono.base.Router
import com.pelnono.base.common.AppManager
import com.pelnono.base.model.HttpResult
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.LoadingDialog
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.net.ConnectException
import java.net.SocketException
import java.net.UnknownHostException
import retrofit2.HttpException

fun <D, T : HttpResult<D>> Observable<T>.main(): Observable<T> {
    // Only moves delivery to the main thread; where the upstream runs is left to the caller.
    return observeOn(AndroidSchedulers.mainThread())
}

/**
 * 在io线程执行
 */
fun <D, T : HttpResult<D>> Observable<T>.io_main(): Observable<T> {
    return subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
}

/**
 * 使用Room时使用
 */
fun <T> roomIoMain(queryRoom: () -> T, success: (T) -> Unit) {
    // If queryRoom throws, the error reaches the empty handler below and success is not called.
    Observable.create<T> {
        it.onNext(queryRoom())
    }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
            success(it)
        }, {
        })
}

fun <T : Any> roomIoMain(queryRoom: () -> T?, success: (T) -> Unit, error: () -> Unit) {
    Observable.create<T> {
        val queryRoom1 = queryRoom()
        // A null result becomes an error, so error() runs instead and success only ever receives
        // non-null values.
        if (queryRoom1 == null) {
            KLog.e("sgl", "queryRoom-----------为空")
            it.onError(Throwable("为空"))
        } else {
            it.onNext(queryRoom1)
        }
    }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
            success(it)
        }, {
            KLog.e("sgl", "===========" + it.message)
            error()
        })
}

/**
 * subscribe+各种回调
 */
fun <D, T : HttpResult<D>> Observable<T>.subscribeBy(
    onResponse: (D) -> Unit,
    onFailure: (String) -> Unit,
    onFailureCode: (Int) -> Unit,
    isShowLoading: Boolean = false
): Disposable {
    //加载动画
    var loadingDialog: LoadingDialog? = null
    //对结果进行处理
    return subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe {
            // Runs on the thread that subscribes. The dialog exists only if an activity is
            // current, and the captured loadingDialog lets the completion and error handlers
            // dismiss that same instance.
            if (isShowLoading) {
                val activity = AppManager.instance().currentActivity()
                activity?.let {
                    loadingDialog = LoadingDialog(activity,R.style.Custom_Progress)
                    loadingDialog?.show()
                }
            }
        }
        .doOnComplete {
            if (isShowLoading && loadingDialog?.isShowing == true) loadingDialog?.dismiss()
        }
        .subscribe({
            val code = it.code
            // Codes 200 to 299 pass data to onResponse. A 401 signs the user out unless the token
            // is the default one, and any other code reaches both failure callbacks.
            if (code in 200..299) {
                onResponse(it.data)
            } else {
                if (code == 401) {
                    if (App.instance.getUserInfo.isDefaultToken()){
                        return@subscribe
                    }
                    App.instance.exitAccount()
                    //全部关闭
                    AppManager.instance().finishAllActivity()
                    // After all activities close, the platform value picks which screen restarts
                    // the app.
                    if (App.instance.platform == "Moments") {
                        Router.startMainActivity()
                    } else {
                        Router.startCheckUser()
                    }
                } else {
                    onFailure(it.message)
                    onFailureCode(it.code)
                }
            }
        }, {
            if (isShowLoading && loadingDialog?.isShowing == true) loadingDialog?.dismiss()
            errorHandle(onFailure, it)
        })
}

private fun errorHandle(
    onFailure: (String) -> Unit,
    it: Throwable
) {
    // HttpException and the socket errors all map to one network hint string; a null message from
    // any other error becomes an empty string.
    val msg =
        if (it is HttpException || it is ConnectException || it is SocketException || it is UnknownHostException) {
            App.instance.baseContext.getString(R.string.error_net_hint)
        } else {
            it.message
        }
    onFailure(msg ?: "")
}

/**
 * 通用
 */
fun <D, T : HttpResult<D>> Observable<T>.subscribeBy(onResponse: (D) -> Unit, onFailure: (String) -> Unit, isShowLoading: Boolean = false): Disposable {
     return subscribeBy(onResponse, onFailure, {}, isShowLoading)

}
