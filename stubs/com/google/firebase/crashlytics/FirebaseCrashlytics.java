package com.google.firebase.crashlytics;

import android.util.Log;

/**
 * Stand-in for Firebase Crashlytics (Firebase is not served here): non-fatal exceptions go to the
 * device log instead of the crash-report service.
 */
public class FirebaseCrashlytics {
    public void recordException(Throwable throwable) {
        Log.e("FirebaseCrashlytics", "non-fatal exception", throwable);
    }
}
