/*
 * Turns the add-user response from InviteRequestFunction into the stored guest: a non-success
 * status becomes a VaultAppError, and a success inserts a DeviceUser into the repository's device
 * user DAO and emits it. LockUserRepository.observeInvite applies it after its retry step, so
 * errors raised here do not pass through that retry.
 */
package app.lock.query;

import app.api.model.UserResponse;
import app.api.model.ApiResponse;
import app.api.model.DeviceUser;
import app.api.model.UserRequest;
import app.api.model.VaultAppError;
import com.evvelix.home.mlhome.data.model.enums.InviteStatus;
import com.evvelix.home.mlhome.data.model.enums.ResponseStatus;
import com.evvelix.home.mlhome.data.model.enums.VaultAppErrorType;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class InviteResultFunction extends Lambda implements Function1 {

    public final UserRequest request;

    public final LockUserRepository repository;

    public InviteResultFunction(UserRequest userRequest, LockUserRepository lockUserRepository) {
        super(1);
        this.repository = lockUserRepository;
        this.request = userRequest;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            ApiResponse response = (ApiResponse) obj;
            Intrinsics.checkNotNullParameter(response, "it");
            // Any status that fromInt does not map to STATUS_SUCCESS, including one it maps to
            // null, takes this error path with the server message.
            if (ResponseStatus.Companion.fromInt(response.getStatus()) != ResponseStatus.STATUS_SUCCESS) {
                throw new VaultAppError(VaultAppErrorType.UNKNOWN_ERROR, response.getMessage(), null, 4);
            }
            // The id comes from the server's data while the name comes from the request; a new
            // guest starts at INVITATION_REQUIRED. Null data fails here with a
            // NullPointerException.
            DeviceUser deviceUser = new DeviceUser(((UserResponse) response.getData()).getUserId(), request.getDisplayName(), InviteStatus.INVITATION_REQUIRED);
            // Written synchronously before the emission, so subscribers see the user only after
            // the insert returns.
            repository.api.insert(deviceUser);
            return io.reactivex.Observable.just(deviceUser);
        } catch (Throwable throwable) {
            // The VaultAppError thrown above is caught here too and rethrown unchanged.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them, as the Kotlin source does.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
