package com.evvelix.home.mlhome.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.lock.query.LockRepository;

import javax.inject.Provider;

/**
 * Builds ProductWorker: the lock repository comes from the graph, the context and parameters from
 * WorkManager.
 */
public final class ProductWorker_Factory {
    public final Provider<LockRepository> lockRepositoryProvider;

    public ProductWorker_Factory(Provider<LockRepository> lockRepositoryProvider) {
        this.lockRepositoryProvider = lockRepositoryProvider;
    }

    public ProductWorker get(Context appContext, WorkerParameters workerParams) {
        return new ProductWorker(lockRepositoryProvider.get(), appContext, workerParams);
    }
}
