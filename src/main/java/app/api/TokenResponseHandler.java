package app.api;

import app.api.model.ApiResponse;
import app.api.model.AuthResponse2;
import app.api.model.VhapiToken;

import app.lock.query.VhapiTokenDao;

import app.lock.util.VaultErrorMapper;

import com.evvelix.home.mlhome.data.model.enums.ResponseStatus;

/**
 * Maps an auth response to a bearer header value and stores the token first. A non-success status
 * becomes an error built from the response's error message.
 */
public final class TokenResponseHandler extends Z6.l_2 implements Y6.l_2 {
    public final /* synthetic */ VaultRepository repository;

    public TokenResponseHandler(VaultRepository vaultRepository) {
        super(1);
        this.repository = vaultRepository;
    }

    @Override
    public final Object invoke(Object obj) {
        m6.q_2 result;
        ApiResponse apiResponse = (ApiResponse) obj;
        Z6.k_2.f(apiResponse, "it");
        if (ResponseStatus.Companion.fromInt(apiResponse.getStatus()) == ResponseStatus.STATUS_SUCCESS) {
            VhapiTokenDao vhapiTokenDao = this.repository.vhapiTokenDAO;
            if (vhapiTokenDao != null) {
                Object body = apiResponse.getPayload();
                Z6.k_2.c(body);
                String token = ((AuthResponse2) body).getToken();
                // The row is inserted with id 0 before the header is built, so the token is saved
                // even if later steps fail.
                vhapiTokenDao.insertToken(new VhapiToken(0, token));
                Object bodyAgain = apiResponse.getPayload();
                Z6.k_2.c(bodyAgain);
                // Example: token "abc" yields "Bearer abc".
                result = m6.q_2.m("Bearer " + ((AuthResponse2) bodyAgain).getToken());
            } else {
                Z6.k_2.k("vhapiTokenDAO");
                throw null;
            }
        } else {
            result = m6.q_2.j((Throwable) N6.s_2.E(VaultErrorMapper.Companion.fromMessage(apiResponse.getErrorMessage(), false, null)));
        }
        return result;
    }
}
