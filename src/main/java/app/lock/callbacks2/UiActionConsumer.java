/*
 * Adapts a one-argument Kotlin function to an RxJava Consumer so it can be passed to operators
 * such as doOnNext. The integer fixed at construction picks the branch for every accept call. Some
 * branches call the function directly; the rest pass the function and the value to a static method
 * on one of the imported fragment classes. LockCommandFlowFactory builds it with type 0 around
 * LockLoadResultFunction.
 */
package app.lock.callbacks2;

import com.evvelix.home.mlhome.fragment.AccessCodesNumericFragment;
import com.evvelix.home.mlhome.fragment.AddLockUsePrimaryFragment;
import com.evvelix.home.mlhome.fragment.AuthDevicesFragment;
import com.evvelix.home.mlhome.fragment.EditAccountNameFragment;
import com.evvelix.home.mlhome.fragment.EditCodePermissionsFragment;
import com.evvelix.home.mlhome.fragment.EditGuestNameFragment;
import com.evvelix.home.mlhome.fragment.EditLockNumericCodeFragment;
import com.evvelix.home.mlhome.fragment.EditScheduleDaysFragment;
import com.evvelix.home.mlhome.fragment.LockDetailFragment;
import com.evvelix.home.mlhome.fragment.LocksFragment;
import com.evvelix.home.mlhome.fragment.SelectCountryFragment;
import com.evvelix.home.mlhome.fragment.SignInFragment;
import com.evvelix.home.mlhome.fragment.WizardDisplayNameFragment;
import kotlin.jvm.functions.Function1;

// Forwards each accepted value to the callback, routed by the handler selected with switching_field.
public final class UiActionConsumer implements io.reactivex.functions.Consumer {
    /**
     * Set once in the constructor, so every value one instance accepts takes the same branch.
     */
    public final int switching_field;
    /**
     * Not null-checked; a null callback throws when a direct-call branch runs.
     */
    public final Function1 callback;

    public UiActionConsumer(int type, Function1 function1) {
        this.switching_field = type;
        this.callback = function1;
    }

    @Override
    public final void accept(Object obj) {
        int type = this.switching_field;
        Function1 function1 = this.callback;
        switch (type) {
            // Cases 0 to 5 have the same body as default, so any value outside 6 to 18, such as 19
            // or -1, also calls the callback directly.
            case 0:
                // An exception from the callback leaves accept unchanged; inside doOnNext, RxJava
                // turns it into an error on the stream.
                function1.invoke(obj);
                return;
            case 1:
                function1.invoke(obj);
                return;
            case 2:
                function1.invoke(obj);
                return;
            case 3:
                function1.invoke(obj);
                return;
            case 4:
                function1.invoke(obj);
                return;
            case 5:
                function1.invoke(obj);
                return;
            case 6:
                // Cases 6 to 18 each call a different fragment static method with the callback and
                // the value. What then reaches the callback depends on that method.
                AccessCodesNumericFragment.onViewCreated$lambda$12(function1, obj);
                return;
            case 7:
                AddLockUsePrimaryFragment.setupArrowFeatureControls$lambda$12$lambda$11(function1, obj);
                return;
            case 8:
                AuthDevicesFragment.onViewCreated$lambda$14(function1, obj);
                return;
            case 9:
                EditAccountNameFragment.rxLiveView$lambda$12(function1, obj);
                return;
            case 10:
                EditCodePermissionsFragment.rxLiveView$lambda$44(function1, obj);
                return;
            case 11:
                EditGuestNameFragment.rxLiveView$lambda$9(function1, obj);
                return;
            case 12:
                EditLockNumericCodeFragment.rxLiveView$lambda$36(function1, obj);
                return;
            case 13:
                EditScheduleDaysFragment.rxViewCreated$lambda$20(function1, obj);
                return;
            case 14:
                LockDetailFragment.rxViewCreated$lambda$3(function1, obj);
                return;
            case 15:
                LocksFragment.handleButtonClicks$lambda$47(function1, obj);
                return;
            case 16:
                SelectCountryFragment.rxAdapterClick$lambda$2(function1, obj);
                return;
            case 17:
                SignInFragment.onViewCreated$lambda$2(function1, obj);
                return;
            case 18:
                WizardDisplayNameFragment.rxLiveView$lambda$1(function1, obj);
                return;
            default:
                function1.invoke(obj);
                return;
        }
    }
}
