/*
 * Turns a server user-list response into one Completable that reconciles it with the locally known
 * invites. On a success status, each returned user becomes a DeviceUser. It is queued as an update
 * when its id is already among the invites, or as an insert otherwise. Invites whose id the
 * response omits get two more completables, one from the api object and one from the dao. All
 * queued work is merged, so it completes only when every part has; a non-success status throws
 * instead. UserSyncMapper builds this mapper with the local list and applies it to the retried
 * list request.
 */
package app.lock.query;

import com.evvelix.home.mlhome.data.model.enums.InviteStatus;
import com.evvelix.home.mlhome.data.model.enums.ResponseStatus;
import com.evvelix.home.mlhome.data.model.enums.VaultAppErrorType;

import app.api.model.ApiResponse;
import app.api.model.DeviceUser;
import app.api.model.DeviceUserResponse;
import app.api.model.VaultAppError;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

    public final class InviteResponseMapper extends Lambda implements Function1 {

          /**
           * Local users at the time of the sync; they are compared by user id with the response,
           * which decides update versus insert and which ids count as gone.
           */
          public final List<DeviceUser> invites;
          public final LockUserRepository repo;

        public InviteResponseMapper(List<DeviceUser> invitations, LockUserRepository userRepository) {
            super(1);
            invites =invitations;
            repo = userRepository;
        }

        @Override
        public final Object invoke(Object value) {
            io.reactivex.Completable result;
            boolean stillListed;
            mapping: {
                // The cast and the null check fail fast with an exception when the stream hands in
                // anything but a non-null ApiResponse.
                ApiResponse it = (ApiResponse)value;
                Intrinsics.checkNotNullParameter(it, "it");
                if (ResponseStatus.Companion.fromInt(it.getStatus()) == ResponseStatus.STATUS_SUCCESS) {
                    List publications = new ArrayList<>();
                    List<DeviceUserResponse> userList = (List<DeviceUserResponse>) it.getData();


                    // With no data, publications stays empty, so the merge below completes at once
                    // without touching storage.
                    if (userList != null) {

                        for (DeviceUserResponse item : userList) {
                            DeviceUserResponse response = item;

                            InviteStatus inviteStatus = null;
                            int status = response.getInviteStatus();
                            inviteStatus = InviteStatus.Companion.fromInt(status);
                            // An unknown status code from the server falls back to
                            // INVITATION_REQUIRED, so a new DeviceUser never carries a null
                            // status.
                            if (inviteStatus == null){
                                inviteStatus = InviteStatus.INVITATION_REQUIRED;
                            }

                            DeviceUser newUser = new DeviceUser(response.getUserId(),response.getDisplayName(),inviteStatus);

                            boolean alreadyInvited = false;
                            // This is a linear scan per response user, so the work grows with the
                            // product of the two list sizes; areEqual also counts two null ids as
                            // a match.
                            for (DeviceUser invite : invites) {
                                alreadyInvited = Intrinsics.areEqual(invite.getUserId(), newUser.getUserId());
                                if (alreadyInvited) {
                                    alreadyInvited = true;
                                    break;
                                }
                            }

                            if (alreadyInvited) {
                                publications.add(repo.api.updateAsync(newUser));

                            } else {
                                publications.add(repo.api.insertAsync(newUser));
                            }

                        }

                        // invites that the server no longer lists are removed locally
                        for (DeviceUser invite : invites) {
                            stillListed = false;
                            Iterator iterator = userList.iterator();

                            while (iterator.hasNext()) {
                                // Example: invites A and B with a response of B and C give an
                                // update for B, an insert for C and the two removal completables
                                // for A.
                                if (Intrinsics.areEqual(invite.getUserId(), ((DeviceUserResponse) iterator.next()).getUserId())) {
                                    stillListed = true;
                                    break;
                                }
                            }

                            if (!stillListed) {
                                publications.add(repo.api.findByUserId(invite.getUserId()));
                                publications.add(repo.dao.findAllByGuid(invite.getUserId()));
                            }
                        }
                    }

                    // Completable.merge subscribes to every queued source, and the first error
                    // ends the whole result with that error.
                    result = io.reactivex.Completable.merge(publications);
                    break mapping;
                }

                // Reached only when the status check fails: the server message is wrapped in an
                // UNKNOWN_ERROR VaultAppError.
                VaultAppErrorType errorType = VaultAppErrorType.UNKNOWN_ERROR;
                String message = it.getMessage();
                VaultAppError error = new VaultAppError(errorType, message, null, 4);
                throw sneakyThrow(error);
            }

            return result;
        }

        /**
         * Rethrows any Throwable unchecked by casting to the inferred type parameter, so invoke
         * can throw the checked error without declaring it; the throw at the call site only
         * satisfies flow analysis, as this never returns.
         */
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
