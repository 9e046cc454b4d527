/*
 * RxJava Consumer that passes each emitted item to a stored one-argument function, choosing the
 * route by the int given at construction. Cases 0, 1, 10 and any value not in 0..10 check the
 * function for null and invoke it directly. Cases 2 through 9 pass the function and the item to a
 * static method of the matching fragment class. Both fields are final, so an instance keeps the
 * same branch and handler for every emission.
 */
package app.dialog.callbacks;

import com.evvelix.home.mlhome.dialog.NewGuestInvitationDialog;
import com.evvelix.home.mlhome.dialog.RequestFeedbackDialog;
import com.evvelix.home.mlhome.fragment.AccessCodesFragment;
import com.evvelix.home.mlhome.fragment.AddLockUsePrimaryFragment;
import com.evvelix.home.mlhome.fragment.EditArrowCodeFragment;
import com.evvelix.home.mlhome.fragment.EditCodePermissionsFragment;
import com.evvelix.home.mlhome.fragment.EditGuestNameFragment;
import com.evvelix.home.mlhome.fragment.EditLockNumericCodeFragment;
import com.evvelix.home.mlhome.fragment.EditRelockDelayFragment;
import com.evvelix.home.mlhome.fragment.EnterCodeFragment;
import com.evvelix.home.mlhome.view.LockActiveButtonPad;
import com.evvelix.home.mlhome.view.LockItemCard;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentConsumer implements io.reactivex.functions.Consumer {
    /**
     * Branch selector fixed at construction: 0 to 10 each pick a case, and any other value,
     * negatives included, takes the default branch.
     */
    public final /* synthetic */ int $t;
    /**
     * Function that receives each emitted item; its return value is discarded.
     */
    public final /* synthetic */ kotlin.jvm.functions.Function1 handler;

    public /* synthetic */ FragmentConsumer(int i, kotlin.jvm.functions.Function1 function1) {
        this.$t = i;
        this.handler = function1;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.$t;
        kotlin.jvm.functions.Function1 function1 = this.handler;
        // Example: a consumer built with 4 sends each item to EditArrowCodeFragment.invokeObserver
        // together with handler, while one built with 12 or -1 takes the default branch and calls
        // handler.invoke(obj) itself.
        switch (i) {
            case 0:
                int none = NewGuestInvitationDialog.NONE;
                // A null handler is not rejected when the consumer is built; it makes this check
                // throw at the first emission, before anything is invoked.
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 1:
                int feedbackDefault = RequestFeedbackDialog.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 2:
                AccessCodesFragment.invokeShowTempCodePickerAction(function1, obj);
                return;
            case 3:
                AddLockUsePrimaryFragment.dispatchSetupArrowInput10(function1, obj);
                return;
            case 4:
                EditArrowCodeFragment.invokeObserver(function1, obj);
                return;
            case 5:
                EditCodePermissionsFragment.invokeObserver(function1, obj);
                return;
            case 6:
                EditGuestNameFragment.consumeEventAlt(function1, obj);
                return;
            case 7:
                EditLockNumericCodeFragment.acceptNumberEdit(function1, obj);
                return;
            case 8:
                EditRelockDelayFragment.invokeObserver8(function1, obj);
                return;
            case 9:
                EnterCodeFragment.dispatchButtonClick(function1, obj);
                return;
            case 10:
                int padFlags = LockActiveButtonPad.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            default:
                int cardCode = LockItemCard.NO_ACTION_CODE;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
        }
    }
}
