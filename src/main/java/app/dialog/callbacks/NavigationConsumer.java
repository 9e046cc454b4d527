/*
 * Uses the same adapter pattern as ActionConsumer but with a different table: an RxJava Consumer
 * that wraps a Kotlin one-argument function and switches on a fixed index in accept. Indices 0, 1
 * and 15, and any value outside 0 to 15, null-check the function and invoke it with the item.
 * Indices 2 to 14 pass the function and the item to a static helper on a fragment class, and that
 * helper's code decides what the call does.
 */
package app.dialog.callbacks;

import com.evvelix.home.mlhome.dialog.AccountNeededDialog;
import com.evvelix.home.mlhome.dialog.RevokeGuestDialog;
import com.evvelix.home.mlhome.fragment.AccessCodesNumericFragment;
import com.evvelix.home.mlhome.fragment.AddLockEnterCodeFragment;
import com.evvelix.home.mlhome.fragment.AddLockUsePrimaryFragment;
import com.evvelix.home.mlhome.fragment.EditAccountNameFragment;
import com.evvelix.home.mlhome.fragment.EditArrowCodeFragment;
import com.evvelix.home.mlhome.fragment.EditGuestFragment;
import com.evvelix.home.mlhome.fragment.EditLockNameFragment;
import com.evvelix.home.mlhome.fragment.EditScheduleDaysFragment;
import com.evvelix.home.mlhome.fragment.LockBTSettingsFragment;
import com.evvelix.home.mlhome.fragment.LockDetailFragment;
import com.evvelix.home.mlhome.fragment.LocksFragment;
import com.evvelix.home.mlhome.fragment.SettingsFragment;
import com.evvelix.home.mlhome.fragment.SignInFragment;
import com.evvelix.home.mlhome.view.LockButtonPad;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

// Forwards each emitted item to the callback; the index selects the call site.
public final class NavigationConsumer implements io.reactivex.functions.Consumer {
    /**
     * Chosen by the constructor's caller and never changed. The same index selects a different
     * branch in ActionConsumer, so the two classes are not interchangeable for indices 2 to 14.
     */
    public final int index;
    /**
     * Not checked for null until an item arrives. At that point the direct branches throw if it is
     * null.
     */
    public final Function1 callback;

    public NavigationConsumer(int index, Function1 function1) {
        this.index = index;
        this.callback = function1;
    }

    @Override
    public final void accept(Object obj) {
        int index = this.index;
        Function1 tmp0 = this.callback;
        switch (index) {
            // Example: new NavigationConsumer(0, f) receiving one click item runs this case,
            // checks that f is non-null, and calls f.invoke(item) once.
            case 0:
                int accountNeededStable = AccountNeededDialog.$stable;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(obj);
                return;
            case 1:
                int revokeGuestStable = RevokeGuestDialog.$stable;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(obj);
                return;
            case 2:
                // Indices 2 to 14 delegate, so any null check or change to the item happens inside
                // the named helper.
                AccessCodesNumericFragment.invokeTempCodeClickHandler(tmp0, obj);
                return;
            case 3:
                AddLockEnterCodeFragment.acceptActivationChange(tmp0, obj);
                return;
            case 4:
                AddLockUsePrimaryFragment.dispatchSetupArrowInput16(tmp0, obj);
                return;
            case 5:
                EditAccountNameFragment.dispatchClick(tmp0, obj);
                return;
            case 6:
                EditArrowCodeFragment.dispatchArrowCode(tmp0, obj);
                return;
            case 7:
                EditGuestFragment.invokeObserveLambda27(tmp0, obj);
                return;
            case 8:
                EditLockNameFragment.dispatchCancelClick(tmp0, obj);
                return;
            case 9:
                EditScheduleDaysFragment.handleWednesdayClick(tmp0, obj);
                return;
            case 10:
                LockBTSettingsFragment.notifyObserver8(tmp0, obj);
                return;
            case 11:
                LockDetailFragment.dispatchObservedDetail(tmp0, obj);
                return;
            case 12:
                LocksFragment.invokeShowProgressInitial(tmp0, obj);
                return;
            case 13:
                SettingsFragment.onSignInClick(tmp0, obj);
                return;
            case 14:
                SignInFragment.dispatchSendClick(tmp0, obj);
                return;
            case 15:
                int buttonPadStable = LockButtonPad.$stable;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(obj);
                return;
            // Covers indices above 15 and negative indices, and invokes the function directly just
            // as cases 0, 1 and 15 do.
            default:
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(obj);
                return;
        }
    }
}
