/*
 * Given an auth token, first asks VaultApi to uninstall notifications for the captured uuid, then
 * chains that result to UninstallNotificationsHandler, which receives the same view model, token
 * and uuid.
 */
package app.account.viewmodel;

import app.api.VaultApi;
import app.api.model.UninstallNotificationsRequest;
import app.lock.callbacks2.EmailAdapter;

import com.evvelix.home.mlhome.viewmodel.AccountViewModel;
import com.evvelix.home.mlhome.viewmodel.UninstallNotificationsHandler;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DeleteAccountAction extends Lambda implements Function1 {
    public final AccountViewModel this$0;
    public final String $uuid;

    public DeleteAccountAction(AccountViewModel accountviewmodel, String str) {
        super(1);
        this.this$0 = accountviewmodel;
        this.$uuid = str;
    }

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(str, "token");
        // Both steps share the token passed in, so the follow-up uses the token this call received
        // rather than requesting a new one.
        return VaultApi.DefaultImpls.callUninstallNotifications(this.this$0.repository.api, str, new UninstallNotificationsRequest(this.$uuid))
                .k(new EmailAdapter(8, new UninstallNotificationsHandler(this.this$0, str, this.$uuid)));
    }
}
