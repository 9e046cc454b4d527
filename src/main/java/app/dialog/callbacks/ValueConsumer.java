package app.dialog.callbacks;

import com.evvelix.home.mlhome.dialog.NewGuestInvitationDialog;
import com.evvelix.home.mlhome.dialog.RequestFeedbackDialog;
import com.evvelix.home.mlhome.dialog.TempCodeDialog;
import com.evvelix.home.mlhome.view.LockActiveButtonPad;

import Z6.k_2;

/**
 * Forwards each accepted value to the wrapped handler. All four $t branches behave alike: the
 * handler is invoked with the same value, and each branch returns right after.
 */
public final class ValueConsumer implements q6.d_2 {
    public final /* synthetic */ int $t;
    public final /* synthetic */ Y6.l_2 handler;

    public /* synthetic */ ValueConsumer(int i, Y6.l_2 function1) {
        this.$t = i;
        this.handler = function1;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.$t;
        Y6.l_2 function1 = this.handler;
        switch (i) {
            case 0:
                int none = NewGuestInvitationDialog.NONE;
                k_2.f(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 1:
                int feedbackDefault = RequestFeedbackDialog.DEFAULT_VALUE;
                k_2.f(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 2:
                int tempCodeDefault = TempCodeDialog.DEFAULT_INT;
                k_2.f(function1, "$tmp0");
                function1.invoke(obj);
                return;
            default:
                int padFlags = LockActiveButtonPad.DEFAULT_FLAGS;
                k_2.f(function1, "$tmp0");
                function1.invoke(obj);
                return;
        }
    }
}
