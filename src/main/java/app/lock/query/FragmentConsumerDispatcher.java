/*
 * RxJava Consumer that forwards each accepted value to the stored function f$0, choosing the route
 * by the fixed $r8$classId. Ids 0 to 3, and every id outside 0 to 15, call f$0 directly after a
 * non-null check. Ids 4 to 15 instead hand f$0 and the value to a static method on one of the
 * listed fragments, which decides what to do with them.
 */
package app.lock.query;

import com.evvelix.home.mlhome.dialog.AccountNeededDialog;
import com.evvelix.home.mlhome.dialog.OnBoardingWakeLockDialog;
import com.evvelix.home.mlhome.dialog.TimePickerDialog;
import com.evvelix.home.mlhome.fragment.AccessCodesNumericFragment;
import com.evvelix.home.mlhome.fragment.AddLockUsePrimaryFragment;
import com.evvelix.home.mlhome.fragment.ChangeEmailCodeFragment;
import com.evvelix.home.mlhome.fragment.EditCodePermissionsFragment;
import com.evvelix.home.mlhome.fragment.EditLockNumericCodeFragment;
import com.evvelix.home.mlhome.fragment.EditScheduleDaysFragment;
import com.evvelix.home.mlhome.fragment.GuestListFragment;
import com.evvelix.home.mlhome.fragment.LockBTSettingsFragment;
import com.evvelix.home.mlhome.fragment.LocksFragment;
import com.evvelix.home.mlhome.fragment.SelectCountryFragment;
import com.evvelix.home.mlhome.fragment.SignInFragment;
import com.evvelix.home.mlhome.fragment.WizardDisplayNameFragment;
import com.evvelix.home.mlhome.view.LockItemCard;

public final class FragmentConsumerDispatcher implements io.reactivex.functions.Consumer {
    /**
     * Branch selector, set once in the constructor and never changed. For example, id 9 routes
     * accept(x) to EditScheduleDaysFragment.handleThursdayClick(f$0, x).
     */
    public final int $r8$classId;
    /**
     * The function every branch ends up passing the value to, either directly or through a
     * fragment helper.
     */
    public final kotlin.jvm.functions.Function1 f$0;

    @Override
    public final void accept(Object obj) {
        switch (this.$r8$classId) {
            case 0: {
                // Fails fast, naming $tmp0, if f$0 is null, before anything is invoked; cases 1 to
                // 3 and the default repeat this same check.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.f$0, "$tmp0");
                this.f$0.invoke(obj);
                return;
            }
            case 1: {
                int flags = AccountNeededDialog.FLAGS;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.f$0, "$tmp0");
                this.f$0.invoke(obj);
                return;
            }
            case 2: {
                int flags = OnBoardingWakeLockDialog.FLAGS;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.f$0, "$tmp0");
                this.f$0.invoke(obj);
                return;
            }
            case 3: {
                int flags = TimePickerDialog.FLAGS;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.f$0, "$tmp0");
                this.f$0.invoke(obj);
                return;
            }
            // From here to case 15, the null check and the call to f$0 are left to the static
            // helper on each fragment.
            case 4:
                AccessCodesNumericFragment.invokeSecondClickHandler(this.f$0, obj);
                return;
            case 5:
                AddLockUsePrimaryFragment.dispatchSetupArrowInput13(this.f$0, obj);
                return;
            case 6:
                ChangeEmailCodeFragment.invokeOnButtonClick(this.f$0, obj);
                return;
            case 7:
                EditCodePermissionsFragment.invokeHandler(this.f$0, obj);
                return;
            case 8:
                EditLockNumericCodeFragment.acceptCancelClick(this.f$0, obj);
                return;
            case 9:
                EditScheduleDaysFragment.handleThursdayClick(this.f$0, obj);
                return;
            case 10:
                GuestListFragment.invokeShowProgressInitial(this.f$0, obj);
                return;
            case 11:
                LockBTSettingsFragment.notifyObserver5(this.f$0, obj);
                return;
            case 12:
                LocksFragment.invokeButtonClicksSecond(this.f$0, obj);
                return;
            case 13:
                SelectCountryFragment.onToggleSearchClick(this.f$0, obj);
                return;
            case 14:
                SignInFragment.dispatchClearClick(this.f$0, obj);
                return;
            case 15:
                WizardDisplayNameFragment.dispatchTextChange(this.f$0, obj);
                return;
            // Ids below 0 or above 15 land here and behave like case 0.
            default: {
                int flags = LockItemCard.FLAGS;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.f$0, "$tmp0");
                this.f$0.invoke(obj);
                return;
            }
        }
    }

    /**
     * Nothing is validated here, so a null function is only caught later, in the direct branches
     * of accept.
     */
    public FragmentConsumerDispatcher(int i, kotlin.jvm.functions.Function1 function1) {
        this.$r8$classId = i;
        this.f$0 = function1;
    }
}
