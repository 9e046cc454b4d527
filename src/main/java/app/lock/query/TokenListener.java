/*
 * Completion listener for a push-token fetch. A failed task is logged as a warning together with
 * its exception, and a successful non-null token is passed to registerFcmToken on the repository.
 */
package app.lock.query;

import android.util.Log;

public final class TokenListener implements com.google.android.gms.tasks.OnCompleteListener {
    public final LockRepository this$0;

    public TokenListener(LockRepository repo) {
        this.this$0 = repo;
    }

    @Override
    public final void onComplete(com.google.android.gms.tasks.Task task) {
        LockRepository lockRepository = this.this$0;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(lockRepository, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(task, "task");
        if (!task.isSuccessful()) {
            Log.w("LockRepository", "getInstanceId failed", task.getException());
        } else {
            String token = (String) task.getResult();
            // A successful task with a null result is dropped, and no retry is started from here.
            if (token != null) {
                lockRepository.registerFcmToken(token);
            }
        }
    }
}
