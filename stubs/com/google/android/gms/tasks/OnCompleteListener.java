package com.google.android.gms.tasks;

/**
 * Stand-in for Play Services' task listener (Play Services is not served here): told once a task
 * has finished.
 */
public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
