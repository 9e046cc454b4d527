package app.lock.query;

import android.util.Log;

/**
 * Receives the result of the messaging token request.
 */
public final class TokenListener implements E3.c_2 {
    public final LockRepository this$0;

    public TokenListener(LockRepository repo) {
        this.this$0 = repo;
    }

    @Override
    public final void a(E3.g_2 task) {
        LockRepository lockRepository = this.this$0;
        Z6.k_2.f(lockRepository, "this$0");
        Z6.k_2.f(task, "task");
        // A failed task only logs a warning. A successful task with a null token is ignored, so
        // neither case registers anything.
        if (!task.m()) {
            Log.w("LockRepository", "getInstanceId failed", task.h());
        } else {
            String token = (String) task.i();
            if (token != null) {
                lockRepository.registerFcmToken(token);
            }
        }
    }
}
