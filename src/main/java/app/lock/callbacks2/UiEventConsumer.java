/*
 * Adapts a one-argument Kotlin function to an RxJava Consumer. Each instance either calls the
 * function directly or routes it through a static method on one of the imported fragment classes.
 * LockCommandFlowFactory uses type 0 with doOnError, so there the value is the stream's Throwable
 * and it goes straight to ReloadOnErrorFunction.
 */
package app.lock.callbacks2;

import com.evvelix.home.mlhome.fragment.AddLockUsePrimaryFragment;
import com.evvelix.home.mlhome.fragment.ChangeEmailCodeFragment;
import com.evvelix.home.mlhome.fragment.EditAccountNameFragment;
import com.evvelix.home.mlhome.fragment.EditArrowCodeFragment;
import com.evvelix.home.mlhome.fragment.EditCodePermissionsFragment;
import com.evvelix.home.mlhome.fragment.EditGuestNameFragment;
import com.evvelix.home.mlhome.fragment.EditLockNumericCodeFragment;
import com.evvelix.home.mlhome.fragment.EnterCodeFragment;
import com.evvelix.home.mlhome.fragment.LockHistoryFragment;
import com.evvelix.home.mlhome.fragment.SignInFragment;
import com.evvelix.home.mlhome.fragment.WizardDisplayNameFragment;
import kotlin.jvm.functions.Function1;

// Forwards each accepted value to the callback, routed by the handler selected with switching_field.
public final class UiEventConsumer implements io.reactivex.functions.Consumer {
    /**
     * Fixed at construction; every accept call on an instance takes the same branch.
     */
    public final int switching_field;
    public final Function1 callback;

    public UiEventConsumer(int type, Function1 function1) {
        this.switching_field = type;
        this.callback = function1;
    }

    @Override
    public final void accept(Object obj) {
        int type = this.switching_field;
        Function1 function1 = this.callback;
        switch (type) {
            // Cases 0, 1, 2, 14, 15 and default share one body, so any value outside 3 to 13, such
            // as 16, calls the callback directly.
            case 0:
                // An exception from the callback leaves accept unchanged; under doOnError, RxJava
                // delivers a CompositeException holding both the original error and this one.
                function1.invoke(obj);
                return;
            case 1:
                function1.invoke(obj);
                return;
            case 2:
                function1.invoke(obj);
                return;
            case 3:
                // Cases 3 to 13 each hand the callback and the value to a different fragment
                // static method, which decides how the callback is used.
                AddLockUsePrimaryFragment.setupArrowFeatureControls$lambda$12$lambda$10(function1, obj);
                return;
            case 4:
                ChangeEmailCodeFragment.rxLiveView$lambda$0(function1, obj);
                return;
            case 5:
                EditAccountNameFragment.rxLiveView$lambda$13(function1, obj);
                return;
            case 6:
                EditArrowCodeFragment.rxLiveView$lambda$34(function1, obj);
                return;
            case 7:
                EditCodePermissionsFragment.rxLiveView$lambda$45(function1, obj);
                return;
            case 8:
                EditGuestNameFragment.rxLiveView$lambda$8(function1, obj);
                return;
            case 9:
                EditLockNumericCodeFragment.rxLiveView$lambda$35(function1, obj);
                return;
            case 10:
                EnterCodeFragment.onViewCreated$lambda$3(function1, obj);
                return;
            case 11:
                LockHistoryFragment.disposeSessionObserver$lambda$1$lambda$0(function1, obj);
                return;
            case 12:
                SignInFragment.onViewCreated$lambda$32(function1, obj);
                return;
            case 13:
                WizardDisplayNameFragment.rxLiveView$lambda$0(function1, obj);
                return;
            case 14:
                function1.invoke(obj);
                return;
            case 15:
                function1.invoke(obj);
                return;
            default:
                function1.invoke(obj);
                return;
        }
    }
}
