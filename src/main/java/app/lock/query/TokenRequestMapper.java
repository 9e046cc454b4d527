/*
 * Maps an auth token to the mobile API's list-users call, sending a JSON content type, the token,
 * a fixed version string and an empty GetListRequest; UserSyncMapper flatMaps the token stream
 * through it.
 */
package app.lock.query;

import app.api.model.GetListRequest;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

    public final class TokenRequestMapper extends Lambda implements Function1 {


        public final LockUserRepository repo;

        public TokenRequestMapper(LockUserRepository userRepository) {
            super(1);
            repo = userRepository;
        }

        @Override
        public final Object invoke(Object value) {
            String token = (String) value;
            Intrinsics.checkNotNullParameter(token, "token");
            return repo.apiService.mobileApiClient.listUsers("application/json;charset=UTF-8",token, "1.15.0.2", new GetListRequest());
        }
    }
