/*
 * Wraps a Kotlin one-argument function as an RxJava Consumer so it can be passed to callbacks such
 * as doOnError. accept switches on the index fixed at construction. Some branches null-check
 * action and invoke it with the value directly. Others hand action and the value to a static
 * method on a UI class. The value itself never chooses the branch, so the index must match the
 * call site that built the instance.
 */
package app.api;

import com.evvelix.home.mlhome.dialog.ConfirmAcceptInviteDialog;
import com.evvelix.home.mlhome.dialog.RequestFeedbackDialog;
import com.evvelix.home.mlhome.fragment.AboutLockFragment;
import com.evvelix.home.mlhome.fragment.AccountDetailsFragment;
import com.evvelix.home.mlhome.fragment.AddLockUsePrimaryFragment;
import com.evvelix.home.mlhome.fragment.EditAccountEmailFragment;
import com.evvelix.home.mlhome.fragment.EditAccountNameFragment;
import com.evvelix.home.mlhome.fragment.EditGuestFragment;
import com.evvelix.home.mlhome.fragment.EditLockNameFragment;
import com.evvelix.home.mlhome.fragment.EditScheduleDaysFragment;
import com.evvelix.home.mlhome.fragment.LockDetailFragment;
import com.evvelix.home.mlhome.fragment.SettingsFragment;
import com.evvelix.home.mlhome.fragment.WizardAcceptTermsFragment;
import com.evvelix.home.mlhome.fragment.WizardLocaleFragment;
import com.evvelix.home.mlhome.view.CountryItem;
import com.evvelix.home.mlhome.view.LockButtonPad;
import com.evvelix.home.mlhome.view.LockItemCard;

/**
 * Adapts a one-argument function to Consumer. index picks the branch, and any value action returns is
 * discarded.
 */
public final class ActionConsumer implements io.reactivex.functions.Consumer {
    /**
     * Branch selector set once in the constructor. Indices 0, 1, 2, 15 and 16, and any value
     * outside 0 to 16, invoke action directly. Indices 3 to 14 route through a static method.
     */
    public final /* synthetic */ int index;
    /**
     * Function run for each accepted value. TokenRequestHandler builds one with index 0 around an
     * UnauthorizedHandler, so stream errors reach that handler.
     */
    public final /* synthetic */ kotlin.jvm.functions.Function1 action;

    public ActionConsumer(int index, kotlin.jvm.functions.Function1 action) {
        this.index = index;
        this.action = action;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.index) {
            case 0:
                // Fails with the Kotlin null-parameter error naming $tmp0 if action is null,
                // before the value is passed on. obj is not checked, so a null value reaches
                // action unchanged.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.action, "$tmp0");
                this.action.invoke(obj);
                return;
            case 1: {
                int defaultValue = ConfirmAcceptInviteDialog.DEFAULT_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.action, "$tmp0");
                this.action.invoke(obj);
                return;
            }
            case 2: {
                int defaultValue = RequestFeedbackDialog.DEFAULT_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.action, "$tmp0");
                this.action.invoke(obj);
                return;
            }
            case 3:
                // Indices 3 to 14 pass action and the value unchanged to a static method of the
                // named class. No null check of action is made in this class on these paths.
                AboutLockFragment.dispatchDialspeedValues(this.action, obj);
                return;
            case 4:
                AccountDetailsFragment.dispatchDeleteAccountClick(this.action, obj);
                return;
            case 5:
                AddLockUsePrimaryFragment.dispatchSetupNumberInput4(this.action, obj);
                return;
            case 6:
                EditAccountEmailFragment.relayValueToTarget(this.action, obj);
                return;
            case 7:
                EditAccountNameFragment.dispatchProgressTick(this.action, obj);
                return;
            case 8:
                EditGuestFragment.invokeObserveLambda30(this.action, obj);
                return;
            case 9:
                EditLockNameFragment.dispatchObservedClick(this.action, obj);
                return;
            case 10:
                EditScheduleDaysFragment.handleSaturdayClick(this.action, obj);
                return;
            case 11:
                LockDetailFragment.dispatchObservedValue(this.action, obj);
                return;
            case 12:
                SettingsFragment.onTermsOfUseClick(this.action, obj);
                return;
            case 13:
                WizardAcceptTermsFragment.dispatchButtonClick3(this.action, obj);
                return;
            case 14:
                WizardLocaleFragment.invokeCancelClick(this.action, obj);
                return;
            case 15: {
                int defaultState = CountryItem.DEFAULT_STATE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.action, "$tmp0");
                this.action.invoke(obj);
                return;
            }
            case 16: {
                int defaultIndex = LockButtonPad.DEFAULT_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.action, "$tmp0");
                this.action.invoke(obj);
                return;
            }
            default: {
                int noActionCode = LockItemCard.NO_ACTION_CODE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.action, "$tmp0");
                this.action.invoke(obj);
                return;
            }
        }
    }
}
