@file:JvmName("RxRetry")

package util

import app.lock.util.AppNavigator
import io.reactivex.Observable

/**
 * The extension form the screens call ([AppNavigator.retryWithDelay]): subscribes again after an
 * error, [delay] ms later, up to [maxRetries] times.
 */
fun <T> Observable<T>.retryWithDelay(
    predicate: ((Throwable) -> Boolean)? = null,
    maxRetries: Long = 3L,
    delay: Long = 1000L
): Observable<T> = AppNavigator.retryWithDelay(this, predicate, maxRetries, delay)
