/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer, so one class can serve many
 * subscribe calls. The constructor stores an integer index and the function, and accept switches
 * on that index every time an item arrives. Indices 0, 1, 2, 13, 14 and 15, and any value outside
 * 0 to 15, null-check the function and invoke it with the item directly. Indices 3 to 12 instead
 * pass the function and the item to a static helper on a fragment or dialog class, so the effect
 * of those indices is decided by that helper.
 */
package app.dialog.callbacks;

import com.evvelix.home.mlhome.dialog.RequestFeedbackDialog;
import com.evvelix.home.mlhome.dialog.ScheduleEndPickerDialog;
import com.evvelix.home.mlhome.dialog.TempCodeDialog;
import com.evvelix.home.mlhome.fragment.AccessCodesFragment;
import com.evvelix.home.mlhome.fragment.AccountDetailsFragment;
import com.evvelix.home.mlhome.fragment.BluetoothScannerBannerManager;
import com.evvelix.home.mlhome.fragment.EditCodePermissionsFragment;
import com.evvelix.home.mlhome.fragment.EditGuestFragment;
import com.evvelix.home.mlhome.fragment.EditRelockDelayFragment;
import com.evvelix.home.mlhome.fragment.LockDetailFragment;
import com.evvelix.home.mlhome.fragment.LocksFragment;
import com.evvelix.home.mlhome.fragment.WizardDisplayNameFragment;
import com.evvelix.home.mlhome.service.ScanService;
import com.evvelix.home.mlhome.view.LockActiveButtonPad;
import com.evvelix.home.mlhome.view.LockButtonPad;
import com.evvelix.home.mlhome.view.LockItemCard;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

// Forwards each emitted item to the callback; the index selects the call site.
public final class ActionConsumer implements io.reactivex.functions.Consumer {
    /**
     * Set once at construction and read on every accept call. The feedback dialog actions in this
     * package pass only 0 or 1, and both of those invoke the function directly.
     */
    public final int index;
    /**
     * The function that receives each item. The constructor does not check it, so a null function
     * only fails once the first item arrives.
     */
    public final Function1 callback;

    public ActionConsumer(int index, Function1 function1) {
        this.index = index;
        this.callback = function1;
    }

    @Override
    public final void accept(Object obj) {
        int index = this.index;
        Function1 tmp0 = this.callback;
        switch (index) {
            case 0:
                int feedbackDialogStable = RequestFeedbackDialog.$stable;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(obj);
                return;
            // Example: ShowFeedbackButtonsAction builds new ActionConsumer(1,
            // openPlayStoreAction). A click emits an item, this case runs, the null check passes,
            // and OpenPlayStoreAction.invoke receives the item.
            case 1:
                int endPickerStable = ScheduleEndPickerDialog.$stable;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(obj);
                return;
            case 2:
                int tempCodeStable = TempCodeDialog.$stable;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(obj);
                return;
            case 3:
                // From here through case 12, the named helper decides how the function is called,
                // including whether the item is checked or changed first.
                AccessCodesFragment.forwardObserveClicksLambda9(tmp0, obj);
                return;
            case 4:
                AccountDetailsFragment.dispatchCheckedChange(tmp0, obj);
                return;
            case 5:
                BluetoothScannerBannerManager.dispatchBluetoothSwitch(tmp0, obj);
                return;
            case 6:
                EditCodePermissionsFragment.handlePermissionsClick(tmp0, obj);
                return;
            case 7:
                EditGuestFragment.invokeObserveLambda35(tmp0, obj);
                return;
            case 8:
                EditRelockDelayFragment.invokeObserver6(tmp0, obj);
                return;
            case 9:
                LockDetailFragment.invokeLockDetailEvent(tmp0, obj);
                return;
            case 10:
                LockDetailFragment.invokeLockDetailAction(tmp0, obj);
                return;
            case 11:
                LocksFragment.AddLockMenuDialog.invokeThirdClick(tmp0, obj);
                return;
            case 12:
                WizardDisplayNameFragment.dispatchSendClick(tmp0, obj);
                return;
            case 13:
                int scanServiceStable = ScanService.$stable;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(obj);
                return;
            case 14:
                int activePadStable = LockActiveButtonPad.$stable;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(obj);
                return;
            case 15:
                int buttonPadStable = LockButtonPad.$stable;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(obj);
                return;
            // Catches every index above 15 and every negative index. An out-of-range index
            // therefore still invokes the function rather than being ignored.
            default:
                int noActionCode = LockItemCard.NO_ACTION_CODE;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(obj);
                return;
        }
    }
}
