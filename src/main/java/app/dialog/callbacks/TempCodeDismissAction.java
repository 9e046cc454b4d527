package app.dialog.callbacks;

import com.evvelix.home.mlhome.dialog.TempCodeDialog;

/**
 * Closes the temp code dialog. The incoming argument is ignored, and the same value is always
 * returned.
 */
public final class TempCodeDismissAction extends Z6.l_2 implements Y6.l_2 {
    public final /* synthetic */ TempCodeDialog this$0;

    public TempCodeDismissAction(TempCodeDialog tempCodeDialog) {
        super(1);
        this.this$0 = tempCodeDialog;
    }

    @Override
    public final Object invoke(Object obj) {
        M6.o_2 unit = (M6.o_2) obj;
        this.this$0.dismiss();
        return M6.o_2.a;
    }
}
