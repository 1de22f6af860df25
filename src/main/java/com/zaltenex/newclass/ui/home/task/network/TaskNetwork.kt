/*
 * Turns RxJava 1 Observable requests into suspend functions, so coroutine callers get a value or a
 * thrown exception. Each request method gets its Observable from DataApiFactory and passes it to
 * await. await subscribes and suspends until the first emitted value resumes the coroutine.
 */
package com.zaltenex.newclass.ui.home.task.network

import com.velrono.data.DataApiFactory
import com.velrono.data.server.newgift.response.GiftEntranceInfoRes
import com.velrono.data.server.response.HomePageActivityRes
import com.velrono.data.server.upgrade.entity.UpgradeRes
import kotlinx.coroutines.suspendCancellableCoroutine
import rx.Observable
import rx.Subscriber
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

object TaskNetwork {

    suspend fun checkUpdate(upgradeReq: String): UpgradeRes? {
        return await(DataApiFactory.getInstance().upgradeRepo.upgrade(upgradeReq))
    }

    suspend fun getNewGiftEntrance(): GiftEntranceInfoRes? {
        // Errors are mapped to a null emission here, so this call returns null where the other two
        // throw.
        return await(DataApiFactory.getInstance().otherjApi
            .giftEntranceInfo
            .onErrorResumeNext { Observable.just(null) }
        )
    }

    suspend fun checkHomeActivity(passport: String, secondCategory: Int): HomePageActivityRes? {
        return await(DataApiFactory.getInstance().serverApi.getHomePageActivity(passport, secondCategory))
    }

    suspend fun <T : Any> await(call: Observable<T>): T? =
        suspendCancellableCoroutine { continuation ->
            val subscription = call.subscribe(object : Subscriber<T>() {
                // The result arrives through onNext, so completion has nothing left to deliver.
                override fun onCompleted() {
                }

                override fun onError(e: Throwable?) {
                    // A null Throwable is replaced with a RuntimeException so the caller still
                    // sees a failure.
                    if (e == null) continuation.resumeWithException(RuntimeException("response body is null"))
                    else continuation.resumeWithException(e)
                }

                override fun onNext(response: T?) {
                    continuation.resume(response)
                }
            })

            // Cancelling the coroutine unsubscribes, so a cancelled request stops calling back
            // into the continuation.
            continuation.invokeOnCancellation {
                subscription.unsubscribe()
            }
        }
}
