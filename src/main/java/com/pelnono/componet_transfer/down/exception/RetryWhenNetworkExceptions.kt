/*
 * An RxJava 1 retryWhen function that subscribes again after connect and timeout failures, with a
 * growing delay, and passes other errors on.
 */
package com.pelnono.componet_transfer.down.exception

import rx.Observable
import rx.functions.Func1
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * 网络错误时重试：最多 count 次，每次多等 increaseDelay 毫秒；其他错误直接抛出
 */
class RetryWhenNetworkExceptions(
    private val count: Int = 3,
    private val delay: Long = 3000,
    private val increaseDelay: Long = 3000
) : Func1<Observable<out Throwable>, Observable<*>> {

    override fun call(errors: Observable<out Throwable>): Observable<*> {
        // Each error is paired with its attempt number. With the defaults the waits are 3000, 6000
        // and 9000 ms, and a fourth network error (attempt 4 > count) is emitted as the error; the
        // range holds count+1 numbers so that this last error still gets a pair.
        return errors.zipWith(Observable.range(1, count + 1)) { e, attempt -> Pair(e, attempt) }
            .flatMap { (e, attempt) ->
                if ((e is ConnectException || e is SocketTimeoutException || e is TimeoutException) && attempt <= count) {
                    Observable.timer(delay + (attempt - 1) * increaseDelay, TimeUnit.MILLISECONDS)
                } else {
                    Observable.error<Long>(e)
                }
            }
    }
}
