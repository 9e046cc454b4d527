/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer, letting one class serve many call
 * sites. The integer given at construction picks the branch that accept runs for every event. Most
 * branches invoke the stored function with the emitted value directly. Ids 5 through 14 instead
 * pass both the value and the function to a static lambda helper on one particular fragment class.
 * Both fields are final, so an instance behaves the same way for its whole life.
 */
package app.strings;

import app.lock.query.LockRepository;

import com.evvelix.home.mlhome.MLHomeApp;
import com.evvelix.home.mlhome.fragment.AccessCodesNumericFragment;
import com.evvelix.home.mlhome.fragment.AddLockEnterCodeFragment;
import com.evvelix.home.mlhome.fragment.AddLockUsePrimaryFragment;
import com.evvelix.home.mlhome.fragment.EditAccountEmailFragment;
import com.evvelix.home.mlhome.fragment.EditAccountNameFragment;
import com.evvelix.home.mlhome.fragment.EditArrowCodeFragment;
import com.evvelix.home.mlhome.fragment.EditScheduleDaysFragment;
import com.evvelix.home.mlhome.fragment.LockBTSettingsFragment;
import com.evvelix.home.mlhome.fragment.LockDetailFragment;
import com.evvelix.home.mlhome.fragment.WizardDisplayNameFragment;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class UiEventDispatcher implements Consumer {
    /**
     * Selects the branch in accept. Values 0 to 15 have their own cases, and any other value falls
     * to default, which also invokes the callback directly.
     */
    public final int $r8$classId;
    public final Function1 callback;

    public UiEventDispatcher(int i, Function1 function1) {
        this.$r8$classId = i;
        this.callback = function1;
    }

    // The unused static reads only make sure the owning class is initialized (the Compose
    // stability fields the build read in cases 2 to 4, 15 and the default do not exist here).
    @Override
    public final void accept(Object obj) {
        Function1 function1 = this.callback;
        // Cases 0 to 4, 15 and default all invoke the callback with obj unchanged. Cases 0 and 1
        // first read a static field, as the comment above explains.
        switch (this.$r8$classId) {
            case 0:
                MLHomeApp app = MLHomeApp.instance;
                function1.invoke(obj);
                return;
            case 1:
                Observable tickObservable = LockRepository.tickObservable;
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
            // Cases 5 to 14 let the named fragment helper decide how the callback and the event
            // are used, so changing a case number changes which helper every event from that
            // subscription reaches.
            case 5:
                AccessCodesNumericFragment.configureAccessCodesButtons$lambda4(function1, obj);
                return;
            case 6:
                AddLockEnterCodeFragment.listenToText$lambda1$lambda0(function1, obj);
                return;
            case 7:
                AddLockUsePrimaryFragment.setupArrowInputSubmit$lambda15(function1, obj);
                return;
            case 8:
                EditAccountEmailFragment.configureViews$lambda0(function1, obj);
                return;
            case 9:
                EditAccountNameFragment.configureViews$lambda0(function1, obj);
                return;
            case 10:
                EditArrowCodeFragment.listenForText$lambda0(function1, obj);
                return;
            case 11:
                EditScheduleDaysFragment.configureViews$lambda0(function1, obj);
                return;
            case 12:
                LockBTSettingsFragment.configureViews$lambda7(function1, obj);
                return;
            case 13:
                LockDetailFragment.configureViews$lambda14(function1, obj);
                return;
            case 14:
                WizardDisplayNameFragment.configureViews$lambda0(function1, obj);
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
