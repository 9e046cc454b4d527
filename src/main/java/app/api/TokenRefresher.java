/*
 * Produces a Bearer authorization header from the stored token string, refreshing the token when
 * needed. A usable, parseable token is wrapped and emitted at once. Otherwise credentials are
 * loaded from the repository and sent through TokenRequestHandler for device authentication. The
 * resulting response goes to TokenResponseHandler, which stores the new token and emits the
 * header. The handlers run in that order because the second consumes the first's ApiResponse.
 */
package app.api;

import app.api.model.TimestampedPair;

import app.lock.query.Decryptor;

import app.home.callbacks.MappingFunction;

import app.lock.callbacks2.LockMapperAdapter;

import java.time.Instant;
import java.time.ZonedDateTime;
import java.util.Date;

public final class TokenRefresher extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final /* synthetic */ VaultRepository repository;

    public TokenRefresher(VaultRepository vaultRepository) {
        super(1);
        this.repository = vaultRepository;
    }

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "vhapiToken");
        // Reuse the stored token unless it expires within the next four minutes.
        if (!kotlin.text.StringsKt.isBlank(str)) {
            TimestampedPair pair = Decryptor.Companion.parseToken(str);
            if (pair != null) {
                Date date = new Date(pair.timestamp);
                Instant instant = ZonedDateTime.now().plusMinutes(4L).toInstant();
                // The parsed timestamp is read as epoch milliseconds and compared strictly. An
                // expiry at now plus 5 minutes reuses the token, while an expiry at now plus 3
                // minutes, or exactly 4, refreshes it. A blank or unparseable token also
                // refreshes.
                if (Instant.ofEpochMilli(date.getTime()).isAfter(instant)) {
                    return io.reactivex.Observable.just("Bearer ".concat(str));
                }
            }
        }
        VaultRepository vaultRepository = this.repository;
        io.reactivex.Maybe credentials = vaultRepository.loadCredentials(false);
        io.reactivex.Observable source;
        // Uses the Maybe's fused Observable form when it is offered, and the plain conversion
        // otherwise. Either way at most one credential string is emitted.
        if (credentials instanceof io.reactivex.internal.fuseable.FuseToObservable) {
            source = ((io.reactivex.internal.fuseable.FuseToObservable) credentials).fuseToObservable();
        } else {
            source = credentials.toObservable();
        }
        TokenRequestHandler tokenRequestHandler = new TokenRequestHandler(vaultRepository);
        io.reactivex.Observable authenticated = source.flatMap(new MappingFunction(2, tokenRequestHandler));
        TokenResponseHandler tokenResponseHandler = new TokenResponseHandler(vaultRepository);
        io.reactivex.Observable result = authenticated.flatMap(new LockMapperAdapter(1, tokenResponseHandler));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "flatMap(...)");
        return result;
    }
}
