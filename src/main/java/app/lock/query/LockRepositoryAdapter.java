/*
 * Holds one target in f$0 and serves one of two roles. apply runs f$0 as a Y6.l_2 on the value
 * through LambdaChecks.invokeChecked and casts the result to m6.s_2. f() instead reads f$0 as an
 * S2.s_2.
 */
package app.lock.query;

import helpers.LambdaChecks;

public final class LockRepositoryAdapter implements q6.e_2, U2.a_2.a_3 {
    public final int $r8$classId;
    public final Object f$0;

    public LockRepositoryAdapter(int classId, Object target) {
        this.$r8$classId = classId;
        this.f$0 = target;
    }

    @Override
    public final Object apply(Object obj) {
        int classId = this.$r8$classId;
        Object result = LambdaChecks.invokeChecked((Y6.l_2) this.f$0, "$tmp0", obj, "p0", obj);
        // All five branches apply the same cast, so any classId gives the same result.
        switch (classId) {
            case 0:
                return (m6.s_2) result;
            case 1:
                return (m6.s_2) result;
            case 2:
                return (m6.s_2) result;
            case 3:
                return (m6.s_2) result;
            default:
                return (m6.s_2) result;
        }
    }

    @Override
    public final Object f() {
        // Here f$0 must be an S2.s_2, while apply needs a Y6.l_2, so one instance can only serve
        // one of the two roles.
        S2.s_2 this$0 = (S2.s_2) this.f$0;
        for (M2.s_2 item : this$0.b.U()) {
            this$0.c.b(item, 1);
        }
        return null;
    }
}
