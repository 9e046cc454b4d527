/*
 * Forwards each item an RxJava stream emits to a stored Kotlin function, with an int fixed at
 * construction choosing the route. Cases 0 to 3, 15 and every other value null-check the function
 * and invoke it with the item; cases 4 to 14 pass function and item to a static method on the
 * matching fragment class, which decides how they are used. One class thus serves many
 * subscriptions, each built with its own case number and callback.
 */
package app.lock.query;

import com.evvelix.home.mlhome.dialog.AccountNeededDialog;
import com.evvelix.home.mlhome.dialog.ReinviteDialog;
import com.evvelix.home.mlhome.dialog.RevokeGuestDialog;
import com.evvelix.home.mlhome.fragment.AccessCodesNumericFragment;
import com.evvelix.home.mlhome.fragment.AddLockEnterCodeFragment;
import com.evvelix.home.mlhome.fragment.AddLockRecordComboFragment;
import com.evvelix.home.mlhome.fragment.AddLockUsePrimaryFragment;
import com.evvelix.home.mlhome.fragment.EditAccountEmailFragment;
import com.evvelix.home.mlhome.fragment.EditArrowCodeFragment;
import com.evvelix.home.mlhome.fragment.EditScheduleDaysFragment;
import com.evvelix.home.mlhome.fragment.LockBTSettingsFragment;
import com.evvelix.home.mlhome.fragment.LockDetailFragment;
import com.evvelix.home.mlhome.fragment.LocksFragment;
import com.evvelix.home.mlhome.fragment.SelectCountryFragment;
import com.evvelix.home.mlhome.view.LockButtonPad;
import com.evvelix.home.mlhome.view.LockItemCard;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FragmentDispatchConsumer implements io.reactivex.functions.Consumer {

    /**
     * Chosen by whoever creates the instance; values outside 0 to 15 fall to the default branch,
     * which behaves like case 0.
     */
    public final int switchCase;

    /**
     * The callback every branch receives; it is final and set only by the constructor.
     */
    public final Function1 consumer;

    public FragmentDispatchConsumer(int switchCase, Function1 function1) {
        this.switchCase = switchCase;
        this.consumer = function1;
    }

    @Override
    public final void accept(Object obj) {
        // Each branch returns right after its call, so exactly one route runs per item.
        switch (this.switchCase) {
            case 0: {
                Function1 function = this.consumer;
                // Fails with a Kotlin null-check error naming the parameter before invoke if the
                // function is null, so a missing callback surfaces at the first emission rather
                // than at construction.
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 1: {
                int defaultValue = AccountNeededDialog.DEFAULT_VALUE;
                Function1 function = this.consumer;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 2: {
                int none = ReinviteDialog.NONE;
                Function1 function = this.consumer;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 3: {
                int defaultValue = RevokeGuestDialog.DEFAULT_VALUE;
                Function1 function = this.consumer;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 4:
                // From here through case 14 the item passes through unchanged, and the null check,
                // if any, and the call happen inside the fragment's static method.
                AccessCodesNumericFragment.invokeThirdClickHandler(this.consumer, obj);
                return;
            case 5:
                AddLockEnterCodeFragment.acceptTextChange(this.consumer, obj);
                return;
            case 6:
                AddLockRecordComboFragment.invokeHandler(this.consumer, obj);
                return;
            case 7:
                AddLockUsePrimaryFragment.dispatchSetupArrowInput14(this.consumer, obj);
                return;
            case 8:
                EditAccountEmailFragment.relayValueToHandler(this.consumer, obj);
                return;
            case 9:
                EditArrowCodeFragment.invokeHandler(this.consumer, obj);
                return;
            case 10:
                EditScheduleDaysFragment.handleMondayClick(this.consumer, obj);
                return;
            case 11:
                LockBTSettingsFragment.notifyObserver6(this.consumer, obj);
                return;
            case 12:
                LockDetailFragment.invokeHandler(this.consumer, obj);
                return;
            case 13:
                LocksFragment.invokeAccountEvents(this.consumer, obj);
                return;
            case 14:
                SelectCountryFragment.onSearchTextChanged(this.consumer, obj);
                return;
            case 15: {
                // Like cases 0 to 3, this branch invokes the function directly with the item.
                int defaultIndex = LockButtonPad.DEFAULT_INDEX;
                Function1 function = this.consumer;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            default: {
                // Also the path for any switchCase above 15 or below 0, for example 16 or -1.
                int noActionCode = LockItemCard.NO_ACTION_CODE;
                Function1 function = this.consumer;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
        }
    }
}
