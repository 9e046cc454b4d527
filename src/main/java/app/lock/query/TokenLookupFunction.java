/*
 * Adapts a token lookup into a one-argument function: the argument, cast to String, goes with the
 * stored config and the repository's API client to VaultApi.TokenLookupService.lookup, whose
 * result is returned.
 */
package app.lock.query;

import app.api.VaultApi;
import model.TokenRequestConfig;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TokenLookupFunction extends Lambda implements Function1 {
    public final LockRepository session;
    public final TokenRequestConfig config;

    public TokenLookupFunction(LockRepository lockRepository, TokenRequestConfig tokenRequestConfig) {
        super(1);
        this.session = lockRepository;
        this.config = tokenRequestConfig;
    }

    @Override
    public final Object invoke(Object obj) {
        // A non-String argument makes this cast throw ClassCastException.
        String token = (String) obj;
        return VaultApi.TokenLookupService.lookup(this.session.apiService.client, token, this.config);
    }
}
