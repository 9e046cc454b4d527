package app.dialog.callbacks;

import com.evvelix.home.mlhome.dialog.OnBoardingWakeLockDialog;

/**
 * Closes the wake lock onboarding dialog. The incoming argument is ignored.
 */
public final class WakeLockDismissAction extends Z6.l_2 implements Y6.l_2 {
    public final /* synthetic */ OnBoardingWakeLockDialog this$0;

    public WakeLockDismissAction(OnBoardingWakeLockDialog onBoardingWakeLockDialog) {
        super(1);
        this.this$0 = onBoardingWakeLockDialog;
    }

    @Override
    public final Object invoke(Object obj) {
        M6.o_2 unit = (M6.o_2) obj;
        this.this$0.dismiss();
        return M6.o_2.a;
    }
}
