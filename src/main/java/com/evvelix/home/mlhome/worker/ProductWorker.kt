/*
 * Background work that reloads the locks, runs time-zone loading and then sync filtering over
 * them, and turns the outcome into a WorkManager result on the IO scheduler.
 */
package com.evvelix.home.mlhome.worker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.schedulers.Schedulers
import mapper.ErrorMapper
import app.lock.query.LockRepository
import app.lock.query.LockSyncFilter
import app.lock.query.TimeZoneLoader

class ProductWorker(
    private val lockRepository: LockRepository,
    appContext: Context,
    workerParams: WorkerParameters
) : RxWorker(appContext, workerParams) {

    override fun createWork(): Single<ListenableWorker.Result> {
        // While the repository reports it is refreshing, the worker asks WorkManager to retry
        // later instead of starting a second load.
        if (lockRepository.refreshingFlag.value) {
            return Single.just(ListenableWorker.Result.Retry())
        }
        // Only the first emission of loadAllLocks is used. A failed load or time-zone step falls
        // back to an empty list so the next step still runs, while any failure after that becomes
        // Result.Failure.
        return lockRepository.loadAllLocks().firstOrError()
            .onErrorReturnItem(ArrayList())
            .flatMap { TimeZoneLoader(lockRepository).invoke(it) as SingleSource<List<Any?>> }
            .onErrorReturnItem(ArrayList())
            .flatMap { LockSyncFilter(lockRepository).invoke(it) as SingleSource<Any> }
            .flatMap(ErrorMapper())
            .onErrorReturnItem(ListenableWorker.Result.Failure())
            .subscribeOn(Schedulers.io())
    }

}
