/*
 * View click listener whose action depends on the int given at construction; the stored object is
 * cast to the type that branch needs. Branch 0 closes a GenericErrorDialog. Branch 1 passes an
 * EnterCodeState and the clicked view to AddLockEnterCodeFragment.onClearCodeClick. Any other
 * value passes a GuestMenuDialog and the view to its invokeRenameClick.
 */
package app.dialog.callbacks;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.evvelix.home.mlhome.dialog.GenericErrorDialog;
import com.evvelix.home.mlhome.fragment.AddLockEnterCodeFragment;
import com.evvelix.home.mlhome.fragment.GuestListFragment;

import kotlin.jvm.internal.Intrinsics;
import app.ui.binding.EnterCodeState;

public final class ViewClickListener implements View.OnClickListener {

    public final /* synthetic */ int $t;
    public final /* synthetic */ Object f$0;

    public /* synthetic */ ViewClickListener(int i, Object obj) {
        this.$t = i;
        this.f$0 = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.$t;
        Object obj = this.f$0;
        switch (i) {
            case 0:
                // f$0 must match the type this branch expects; a mismatch throws
                // ClassCastException on click, not at construction.
                DialogFragment genericErrorDialog = (GenericErrorDialog) obj;
                int defaultValue = GenericErrorDialog.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(genericErrorDialog, "this$0");
                Dialog dialog = genericErrorDialog.getDialog();
                if (dialog != null) {
                    dialog.dismiss();
                    break;
                }
                break;
            case 1:
                AddLockEnterCodeFragment.onClearCodeClick((EnterCodeState) obj, view);
                break;
            default:
                GuestListFragment.GuestMenuDialog.invokeRenameClick((GuestListFragment.GuestMenuDialog) obj, view);
                break;
        }
    }
}
