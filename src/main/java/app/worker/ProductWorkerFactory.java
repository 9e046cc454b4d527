package app.worker;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.evvelix.home.mlhome.worker.ProductWorker_Factory;

/**
 * The creator TaskWorkerFactory holds for ProductWorker: each call builds a new worker through the
 * delegate.
 */
public final class ProductWorkerFactory implements ChildWorkerFactory {
    public final ProductWorker_Factory delegateFactory;

    public ProductWorkerFactory(ProductWorker_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }

    @Override
    public final ListenableWorker create(Context appContext, WorkerParameters workerParams) {
        return delegateFactory.get(appContext, workerParams);
    }
}
