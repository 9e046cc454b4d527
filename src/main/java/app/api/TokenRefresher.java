package app.api;

import app.api.model.TimestampedPair;

import app.lock.query.Decryptor;

import app.home.callbacks.MappingFunction;

import app.lock.callbacks2.LockMapperAdapter;

import java.time.Instant;
import java.time.ZonedDateTime;
import java.util.Date;

public final class TokenRefresher extends Z6.l_2 implements Y6.l_2 {
    public final /* synthetic */ VaultRepository repository;

    public TokenRefresher(VaultRepository vaultRepository) {
        super(1);
        this.repository = vaultRepository;
    }

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        Z6.k_2.f(str, "vhapiToken");
        // Reuse the stored token unless it expires within the next four minutes.
        if (!h7.l_2.B(str)) {
            // If the check on str fails or parseToken returns null, the method falls through and
            // requests a new token.
            TimestampedPair pair = Decryptor.Companion.parseToken(str);
            if (pair != null) {
                Date date = new Date(pair.timestamp);
                // Example: a token timestamp of 10:05 with the time now at 10:00 gives a cutoff of
                // 10:04, so the token is reused. A timestamp of 10:03 triggers a refresh.
                Instant instant = ZonedDateTime.now().plusMinutes(4L).toInstant();
                if (Instant.ofEpochMilli(date.getTime()).isAfter(instant)) {
                    return m6.q_2.m("Bearer ".concat(str));
                }
            }
        }
        VaultRepository vaultRepository = this.repository;
        // Passes false here; ForceRefreshTrigger passes true.
        x6.a_2 credentials = vaultRepository.loadCredentials(false);
        m6.q_2 source;
        if (credentials instanceof t6.d_2) {
            source = ((t6.d_2) credentials).b();
        } else {
            source = new x6.n_2<>(credentials);
        }
        TokenRequestHandler tokenRequestHandler = new TokenRequestHandler(vaultRepository);
        m6.q_2 authenticated = source.k(new MappingFunction(2, tokenRequestHandler));
        TokenResponseHandler tokenResponseHandler = new TokenResponseHandler(vaultRepository);
        // Order matters: credentials, then device authentication, then storing the token and
        // adding the prefix.
        m6.q_2 result = authenticated.k(new LockMapperAdapter(1, tokenResponseHandler));
        Z6.k_2.e(result, "flatMap(...)");
        return result;
    }
}
