/*
 * Error callback for renaming a user. Any throwable is passed to the device-user view model's
 * handleError, tagged ApiAction.USER_RENAME, so rename failures share that handling; it always
 * returns Unit.
 */
package app.account.viewmodel;

import com.evvelix.home.mlhome.viewmodel.DeviceUserViewModel;

import app.api.ApiAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UserRenameErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public final DeviceUserViewModel viewModel;

    public UserRenameErrorHandler(DeviceUserViewModel deviceUserViewModel) {
        super(1);
        this.viewModel = deviceUserViewModel;
    }

    @Override
    public final Unit invoke(Throwable th) {
        Intrinsics.checkNotNullParameter(th, "it");
        DeviceUserViewModel deviceUserViewModel = this.viewModel;
        ApiAction apiAction = ApiAction.USER_RENAME;
        deviceUserViewModel.handleError(th, apiAction);
        return Unit.INSTANCE;
    }
}
