/*
 * Function that dismisses the onboarding wake lock dialog each time it is invoked. The argument is
 * cast to Unit, so anything other than Unit or null makes the call throw before dismissing.
 */
package app.dialog.callbacks;

import com.evvelix.home.mlhome.dialog.OnBoardingWakeLockDialog;

public final class WakeLockDismissAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final /* synthetic */ OnBoardingWakeLockDialog this$0;

    public WakeLockDismissAction(OnBoardingWakeLockDialog onBoardingWakeLockDialog) {
        super(1);
        this.this$0 = onBoardingWakeLockDialog;
    }

    @Override
    public final Object invoke(Object obj) {
        kotlin.Unit unit = (kotlin.Unit) obj;
        this.this$0.dismiss();
        return kotlin.Unit.INSTANCE;
    }
}
