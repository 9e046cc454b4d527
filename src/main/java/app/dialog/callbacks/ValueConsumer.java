/*
 * RxJava Consumer that checks a stored one-argument function is not null and passes it each
 * emitted item. The int given at construction selects one of four branches: 0, 1, 2, or any other
 * value. Every branch forwards the item the same way, so the selector does not change what happens
 * to it.
 */
package app.dialog.callbacks;

import com.evvelix.home.mlhome.dialog.NewGuestInvitationDialog;
import com.evvelix.home.mlhome.dialog.RequestFeedbackDialog;
import com.evvelix.home.mlhome.dialog.TempCodeDialog;
import com.evvelix.home.mlhome.view.LockActiveButtonPad;

import kotlin.jvm.internal.Intrinsics;

public final class ValueConsumer implements io.reactivex.functions.Consumer {
    /**
     * Values 0, 1 and 2 pick their own case; any other value, negatives included, takes the
     * default branch.
     */
    public final /* synthetic */ int $t;
    public final /* synthetic */ kotlin.jvm.functions.Function1 handler;

    public /* synthetic */ ValueConsumer(int i, kotlin.jvm.functions.Function1 function1) {
        this.$t = i;
        this.handler = function1;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.$t;
        kotlin.jvm.functions.Function1 function1 = this.handler;
        switch (i) {
            case 0:
                int none = NewGuestInvitationDialog.NONE;
                // A null handler throws here on the first emission rather than when the consumer
                // is built.
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 1:
                int feedbackDefault = RequestFeedbackDialog.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 2:
                int tempCodeDefault = TempCodeDialog.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            default:
                int padFlags = LockActiveButtonPad.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
        }
    }
}
