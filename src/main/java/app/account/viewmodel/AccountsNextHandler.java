/*
 * Callback for each Account emitted by the accounts load; it writes a fixed log line under the
 * view model's tag and ignores the Account itself.
 */
package app.account.viewmodel;

import app.api.model.Account;

import com.evvelix.home.mlhome.MLHomeApp;
import com.evvelix.home.mlhome.viewmodel.AccountViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AccountsNextHandler extends Lambda implements Function1 {
    public final AccountViewModel this$0;

    public AccountsNextHandler(AccountViewModel accountviewmodel) {
        super(1);
        this.this$0 = accountviewmodel;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast still throws ClassCastException if anything other than an Account arrives.
        Account account = (Account) obj;
        MLHomeApp.AppUtils.logMessage(this.this$0.tag, "Accounts API on next");
        return Unit.INSTANCE;
    }
}
