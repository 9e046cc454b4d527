/*
 * Runs work on one shared cached thread pool. The static doInBackground fires a job whose result
 * is not reported back. Otherwise AsyncJobBuilder collects an action and an optional result
 * action, and create copies both into a new AsyncJob. start then runs the action on a pool thread
 * and hands its value to the result action on the main thread.
 */
package com.evvelix.mlbluetoothsdk.utility;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work off the calling thread. A job built with AsyncJobBuilder computes its value in the
 * background and hands it to its result action on the main thread.
 */
public class AsyncJob<T> {
    /**
     * Shared by every job: idle threads are reused, and a new thread is made when all of them are
     * busy.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    private AsyncAction<T> action;
    private AsyncResultAction<T> resultAction;

    public interface OnBackgroundJob {
        void doOnBackground();
    }

    public interface AsyncAction<T> {
        T doAsync();
    }

    public interface AsyncResultAction<T> {
        void onResult(T result);
    }

    public static void doInBackground(final OnBackgroundJob job) {
        executor.execute(job::doOnBackground);
    }

    public void start() {
        executor.execute(() -> {
            // The builder's doInBackground must have been called before create, since a null
            // action throws here on the pool thread and nothing is posted.
            final T result = action.doAsync();
            if (resultAction != null) {
                // A main-looper Handler moves the callback onto the UI thread whichever thread
                // called start; with no result action the value is dropped.
                new Handler(Looper.getMainLooper()).post(() -> resultAction.onResult(result));
            }
        });
    }

    public static class AsyncJobBuilder<T> {
        private AsyncAction<T> action;
        private AsyncResultAction<T> resultAction;

        public AsyncJobBuilder<T> doInBackground(AsyncAction<T> action) {
            this.action = action;
            return this;
        }

        public AsyncJobBuilder<T> doWhenFinished(AsyncResultAction<T> resultAction) {
            this.resultAction = resultAction;
            return this;
        }

        public AsyncJob<T> create() {
            AsyncJob<T> job = new AsyncJob<>();
            job.action = action;
            job.resultAction = resultAction;
            return job;
        }
    }
}
