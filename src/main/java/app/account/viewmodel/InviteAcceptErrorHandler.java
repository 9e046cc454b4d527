/*
 * Error callback for accepting an invite. Every throwable goes to the account view model's
 * handleError, tagged ApiAction.INVITE_USER_ACCEPT with null as the third argument. Unit is
 * returned afterwards.
 */
package app.account.viewmodel;

import com.evvelix.home.mlhome.viewmodel.AccountViewModel;

import app.api.ApiAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class InviteAcceptErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public final AccountViewModel viewModel;

    public InviteAcceptErrorHandler(AccountViewModel accountViewModel) {
        super(1);
        this.viewModel = accountViewModel;
    }

    @Override
    public final Unit invoke(Throwable th) {
        Intrinsics.checkNotNullParameter(th, "it");
        AccountViewModel accountViewModel = this.viewModel;
        ApiAction apiAction = ApiAction.INVITE_USER_ACCEPT;
        accountViewModel.handleError(th, apiAction, null);
        return Unit.INSTANCE;
    }
}
