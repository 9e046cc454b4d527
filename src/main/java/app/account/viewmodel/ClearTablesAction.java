/*
 * No-argument action that drops the view model's local lock cache by setting it to null. It then
 * logs a fixed message under the view model's log tag.
 */
package app.account.viewmodel;

import com.evvelix.home.mlhome.MLHomeApp;
import com.evvelix.home.mlhome.viewmodel.AccountViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ClearTablesAction extends Lambda<Unit> implements Function0<Unit> {
    public final AccountViewModel viewModel;

    public ClearTablesAction(AccountViewModel accountViewModel) {
        super(0);
        this.viewModel = accountViewModel;
    }

    @Override
    public final Unit invoke() {
        AccountViewModel accountViewModel = this.viewModel;
        // Only the cache reference is cleared; this action touches nothing else in the local
        // store.
        accountViewModel.localStore.lockCache = null;
        MLHomeApp mLHomeApp = MLHomeApp.instance;
        MLHomeApp.AppUtils.logMessage(accountViewModel.logTag, "Cleared all tables");
        return Unit.INSTANCE;
    }
}
