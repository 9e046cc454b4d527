package app.worker;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

/**
 * Creates one kind of worker; TaskWorkerFactory holds one per worker class.
 */
public interface ChildWorkerFactory {
    ListenableWorker create(Context appContext, WorkerParameters workerParams);
}
