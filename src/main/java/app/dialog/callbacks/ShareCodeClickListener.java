/*
 * Routes clicks by kind. Kind 0 shares a ShowTempCodeDialog's share text through the system
 * chooser, and any other kind hands the click to AddLockScanCodeFragment.
 */
package app.dialog.callbacks;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.evvelix.home.mlhome.dialog.ShowTempCodeDialog;
import com.evvelix.home.mlhome.fragment.AddLockScanCodeFragment;

public final class ShareCodeClickListener implements View.OnClickListener {

    public final int kind;
    /**
     * Cast in onClick to the type its kind needs: ShowTempCodeDialog for 0,
     * AddLockScanCodeFragment otherwise. A mismatched pair throws ClassCastException.
     */
    public final Fragment host;

    public ShareCodeClickListener(Fragment host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0: {
                // shares the code text through the system chooser
                ShowTempCodeDialog dialog = (ShowTempCodeDialog) this.host;
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                String shareString = dialog.shareString;
                if (shareString == null) {
                    // An unset shareString throws here, before any intent is started. Nothing in
                    // this method catches it.
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("shareString");
                    throw null;
                }
                intent.putExtra("android.intent.extra.TEXT", shareString);
                intent.setType("text/plain");
                // The chooser asks the user to pick the receiving app each time. Its title comes
                // from a string resource.
                dialog.startActivity(Intent.createChooser(intent, dialog.getResources().getText(2131952197)));
                break;
            }
            default: AddLockScanCodeFragment.onScanResultClick((AddLockScanCodeFragment) this.host, view); break;
        }
    }
}
