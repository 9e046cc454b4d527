/*
 * Builds the Completable that syncs local users with the server. It fetches a token, requests the
 * user list with it, and retries that request through AppNavigator.retryWithDelay. Each response
 * then goes to InviteResponseMapper together with the local users.
 */
package app.lock.query;

import app.lock.callbacks2.LockFieldAdapter;
import app.lock.util.AppNavigator;
import app.api.model.DeviceUser;
import app.lock.functions.FunctionAdapter;
import io.reactivex.Completable;
import io.reactivex.Observable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

import java.util.List;

    public final class UserSyncMapper extends Lambda implements Function1 {

        public final LockUserRepository repo;

        public UserSyncMapper(LockUserRepository userRepository) {
            super(1);
            repo = userRepository;
        }

        @Override
        public final Object invoke(Object value) {
            // InviteResponseMapper captures the local list and compares it with each server
            // response by user id.
            List<DeviceUser> dbUsers = (List<DeviceUser>) value;
            Intrinsics.checkNotNullParameter(dbUsers, "dbUsers");
            Observable tokenObservable = repo.tokenStore.getToken("");
            FunctionAdapter tokenMapper = new FunctionAdapter(0,new TokenRequestMapper(repo));
            Observable flatMapped = tokenObservable.flatMap(tokenMapper);
            Intrinsics.checkNotNullExpressionValue(flatMapped, "flatMap(...)");

            Observable retried = AppNavigator.retryWithDelay(flatMapped,null, 2L, 0L);
            InviteResponseMapper responseMapper = new InviteResponseMapper(dbUsers,repo);
            LockFieldAdapter adapter = new LockFieldAdapter(2,responseMapper);
            // Each emitted response yields its own Completable, and the result completes when the
            // source and all of those have completed.
            Completable multiObservable = retried.flatMapCompletable(adapter);
            return multiObservable;
        }
    }
