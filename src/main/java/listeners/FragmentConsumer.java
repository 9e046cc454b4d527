/*
 * RxJava Consumer that passes each emitted item, together with a Kotlin Function1 callback
 * captured at construction, to a static helper on one of seven fragments. The type code picks the
 * helper, and the callback and item are forwarded untouched, with no fragment instance involved.
 */
package listeners;

import kotlin.jvm.functions.Function1;

import com.evvelix.home.mlhome.fragment.AccessCodesFragment;
import com.evvelix.home.mlhome.fragment.AccountDetailsFragment;
import com.evvelix.home.mlhome.fragment.AddLockUsePrimaryFragment;
import com.evvelix.home.mlhome.fragment.EditCodePermissionsFragment;
import com.evvelix.home.mlhome.fragment.EditGuestNameFragment;
import com.evvelix.home.mlhome.fragment.EditRelockDelayFragment;
import com.evvelix.home.mlhome.fragment.LockDetailFragment;

import io.reactivex.functions.Consumer;

public final class FragmentConsumer implements Consumer {
    // Selects which fragment forwards the consumed value.
    public final int type;
    public final Function1 callback;

    public FragmentConsumer(int i, Function1 function1) {
        type = i;
        callback = function1;
    }

    /**
     * Called once per item the subscribed stream emits. Every call follows the same branch,
     * because the type is final.
     */
    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        int i = type;
        Function1 function1 = callback;
        // Types 0 through 5 each map to their own helper, for example type 3 goes to
        // EditCodePermissionsFragment.forwardEvent. Any other value, such as 6, -1 or 99, reaches
        // LockDetailFragment.forwardEvent.
        switch (i) {
            case 0:
                AccessCodesFragment.forwardObserveClicksLambda10(function1, obj);
                return;
            case 1:
                AccountDetailsFragment.dispatchOptInChange(function1, obj);
                return;
            case 2:
                AddLockUsePrimaryFragment.dispatchSetupArrowInput9(function1, obj);
                return;
            case 3:
                EditCodePermissionsFragment.forwardEvent(function1, obj);
                return;
            case 4:
                EditGuestNameFragment.consumeEventTwo(function1, obj);
                return;
            case 5:
                EditRelockDelayFragment.invokeObserver7(function1, obj);
                return;
            default:
                LockDetailFragment.forwardEvent(function1, obj);
                return;
        }
    }
}
