/*
 * Error callback for adding devices. Each throwable is passed to the locks view model's
 * handleError, tagged ApiAction.DEVICES_MP_ADD, and Unit is returned so the callback always
 * completes normally.
 */
package app.account.viewmodel;

import com.evvelix.home.mlhome.viewmodel.LocksViewModel;

import app.api.ApiAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LocksAddErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public final LocksViewModel viewModel;

    public LocksAddErrorHandler(LocksViewModel locksViewModel) {
        super(1);
        this.viewModel = locksViewModel;
    }

    @Override
    public final Unit invoke(Throwable th) {
        Intrinsics.checkNotNullParameter(th, "it");
        LocksViewModel locksViewModel = this.viewModel;
        ApiAction apiAction = ApiAction.DEVICES_MP_ADD;
        locksViewModel.handleError(th, apiAction);
        return Unit.INSTANCE;
    }
}
