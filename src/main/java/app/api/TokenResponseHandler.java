/*
 * Handles the device-authentication response. On success it saves the returned token through the
 * repository's VhapiTokenDao and emits it as a Bearer header. On any other status it emits an
 * error built from the server's message.
 */
package app.api;

import app.api.model.ApiResponse;
import app.api.model.AuthResponse2;
import app.api.model.VhapiToken;

import app.lock.query.VhapiTokenDao;

import app.lock.util.VaultErrorMapper;

import com.evvelix.home.mlhome.data.model.enums.ResponseStatus;

public final class TokenResponseHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final /* synthetic */ VaultRepository repository;

    public TokenResponseHandler(VaultRepository vaultRepository) {
        super(1);
        this.repository = vaultRepository;
    }

    @Override
    public final Object invoke(Object obj) {
        io.reactivex.Observable result;
        ApiResponse apiResponse = (ApiResponse) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(apiResponse, "it");
        if (ResponseStatus.Companion.fromInt(apiResponse.getStatus()) == ResponseStatus.STATUS_SUCCESS) {
            VhapiTokenDao vhapiTokenDao = this.repository.vhapiTokenDAO;
            if (vhapiTokenDao != null) {
                Object body = apiResponse.getPayload();
                // A success without a payload fails here with a NullPointerException rather than
                // an error value on the stream.
                kotlin.jvm.internal.Intrinsics.checkNotNull(body);
                String token = ((AuthResponse2) body).getToken();
                // The token is stored before the header is built, so a DAO failure here ends
                // invoke without emitting anything.
                vhapiTokenDao.insertToken(new VhapiToken(0, token));
                Object bodyAgain = apiResponse.getPayload();
                kotlin.jvm.internal.Intrinsics.checkNotNull(bodyAgain);
                result = io.reactivex.Observable.just("Bearer " + ((AuthResponse2) bodyAgain).getToken());
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("vhapiTokenDAO");
                throw null;
            }
        } else {
            // Only the first mapped error is emitted. If fromMessage returned an empty list, first
            // would throw NoSuchElementException instead.
            result = io.reactivex.Observable.error((Throwable) kotlin.collections.CollectionsKt.first(VaultErrorMapper.Companion.fromMessage(apiResponse.getErrorMessage(), false, null)));
        }
        return result;
    }
}
