/*
 * Turns an authentication response into a stored client credential. On a success status it takes
 * the token from the payload and parses it into a timestamp and two values. It then returns a
 * Single built from StoreCredentialsTask with the repository's Decryptor. A failure status, a
 * missing payload or an unparseable token each end in an UNKNOWN_ERROR VaultAppError thrown from
 * invoke, and the server's message is only logged.
 */
package app.api;

import app.api.model.ApiResponse;
import app.api.model.AuthResponse2;
import app.api.model.VHClientModel;
import app.api.model.TimestampedPair;
import app.api.model.VaultAppError;

import app.lock.query.Decryptor;

import com.evvelix.home.mlhome.MLHomeApp;
import com.evvelix.home.mlhome.data.model.enums.ResponseStatus;
import com.evvelix.home.mlhome.data.model.enums.VaultAppErrorType;

import transport.scheduling.StoreCredentialsTask;

public final class AuthGenerator extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final /* synthetic */ VaultRepository repository;

    public AuthGenerator(VaultRepository vaultRepository) {
        super(1);
        this.repository = vaultRepository;
    }

    @Override
    public final Object invoke(Object obj) {
        ApiResponse apiResponse = (ApiResponse) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(apiResponse, "env");
        ResponseStatus status = ResponseStatus.Companion.fromInt(apiResponse.getStatus());
        AuthResponse2 authResponse2 = null;
        // Only STATUS_SUCCESS reads the payload. A success with a null payload falls through to
        // the same error as a failed call.
        if (status == ResponseStatus.STATUS_SUCCESS) {
            authResponse2 = (AuthResponse2) apiResponse.getPayload();
        } else {
            MLHomeApp mLHomeApp = MLHomeApp.instance;
            MLHomeApp.AppUtils.logMessage("AuthenticationSvc", "generateAuth error: " + apiResponse.getErrorMessage());
        }
        if (authResponse2 == null) {
            // sneakyThrow throws by itself, so the outer throw is never reached and only lets the
            // compiler see the method end here.
            throw sneakyThrow(new VaultAppError(VaultAppErrorType.UNKNOWN_ERROR, null, null, 6));
        }
        TimestampedPair pair = Decryptor.Companion.parseToken(authResponse2.getToken());
        if (pair == null) {
            throw sneakyThrow(new VaultAppError(VaultAppErrorType.UNKNOWN_ERROR, null, null, 6));
        }
        Decryptor decryptor = this.repository.getDecryptor();
        // The pair's timestamp is placed first in the model, followed by first and second.
        VHClientModel vHClientModel = new VHClientModel(pair.timestamp, pair.first, pair.second);
        StoreCredentialsTask storeCredentialsTask = new StoreCredentialsTask(decryptor, vHClientModel);
        // Single.create defers StoreCredentialsTask until subscription, so calling invoke alone
        // stores nothing.
        return io.reactivex.Single.create(storeCredentialsTask);
    }

    // Throws a checked exception without declaring it, as Kotlin callers expect.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
