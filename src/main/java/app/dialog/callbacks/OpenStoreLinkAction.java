/*
 * Sends the user to a fixed store page via AppNavigator.openUrl, using an AccountNeededDialog's
 * context. The argument is ignored.
 */
package app.dialog.callbacks;

import android.content.Context;

import app.lock.util.AppNavigator;

import com.evvelix.home.mlhome.dialog.AccountNeededDialog;

public final class OpenStoreLinkAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<kotlin.Unit, kotlin.Unit> {

    public final AccountNeededDialog dialog;

    public OpenStoreLinkAction(AccountNeededDialog dialog) {
        super(1);
        this.dialog = dialog;
    }

    @Override
    public kotlin.Unit invoke(kotlin.Unit obj) {
        // A fragment that is not attached to a host returns a null context, and then no link is
        // opened.
        Context context = this.dialog.getContext();
        if (context != null) {
            AppNavigator.openUrl(context, "https://play.google.com/store/apps/details?id=com.example.partnerapp");
        }
        return kotlin.Unit.INSTANCE;
    }
}
