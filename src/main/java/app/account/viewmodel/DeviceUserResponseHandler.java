/*
 * Interprets the reply to a device-user request. On STATUS_SUCCESS it returns the view model's
 * user count for the entry's id. Otherwise it throws, using the response's error list when that
 * list is non-empty and a generic UNKNOWN_ERROR carrying the response message when it is empty.
 * Every throwable leaves through sneakyThrow.
 */
package app.account.viewmodel;

import com.evvelix.home.mlhome.data.model.enums.ResponseStatus;
import com.evvelix.home.mlhome.data.model.enums.VaultAppErrorType;
import com.evvelix.home.mlhome.viewmodel.DeviceUserViewModel;

import app.api.model.ApiResponse;
import app.api.model.LockUserEntry;
import app.api.model.VaultAppError;
import app.lock.util.VaultErrorMapper;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DeviceUserResponseHandler extends Lambda<Object> implements Function1<ApiResponse, Object> {
    public final LockUserEntry deviceUser;
    public final DeviceUserViewModel viewModel;

    public DeviceUserResponseHandler(LockUserEntry lockUserEntry, DeviceUserViewModel deviceUserViewModel) {
        super(1);
        this.viewModel = deviceUserViewModel;
        this.deviceUser = lockUserEntry;
    }

    @Override
    public final Object invoke(ApiResponse apiResponse) {
        try {
            Intrinsics.checkNotNullParameter(apiResponse, "it");
            if (ResponseStatus.Companion.fromInt(apiResponse.getStatus()) == ResponseStatus.STATUS_SUCCESS) {
                // The id comes from the entry captured at construction, not from the response.
                String id = this.deviceUser.getId();
                DeviceUserViewModel deviceUserViewModel = this.viewModel;
                return deviceUserViewModel.fetchUserCount(id);
            } else if (apiResponse.getErrors().length != 0) {
                // Server errors go through VaultErrorMapper first, so callers see the mapped error
                // rather than the raw array.
                throw (Throwable) N6.s_2.E(VaultErrorMapper.Companion.mapErrors(apiResponse.getErrors(), false, null));
            } else {
                // An empty error list lands here, and the thrown error carries the response
                // message.
                throw new VaultAppError(VaultAppErrorType.UNKNOWN_ERROR, apiResponse.getMessage(), null, 4);
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
