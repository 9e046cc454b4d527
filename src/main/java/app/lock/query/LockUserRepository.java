package app.lock.query;

import app.api.ResultMapper;
import app.api.VaultRepository;
import app.api.model.DeviceListItem;
import app.api.model.DeviceUser;
import app.api.model.LockSchedule;
import app.api.model.LockUserEntry;
import app.api.model.UserRequest;
import app.home.callbacks.MappingFunction;
import app.injection.MobileApiHolder;
import app.lock.util.AppNavigator;
import com.evvelix.home.mlhome.data.model.enums.InviteStatus;
import com.evvelix.home.mlhome.data.model.enums.UserLockStatus;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class LockUserRepository {

    public final DeviceUserDao api;

    public final LockUserDao dao;

    public final MobileApiHolder apiService;

    public final VaultRepository tokenStore;

    public LockUserRepository(DeviceUserDao DeviceUserTable, LockUserDao LockUserTable, MobileApiHolder mobileApiHolder, VaultRepository VaultPreferences) {
        this.api = DeviceUserTable;
        this.dao = LockUserTable;
        this.apiService = mobileApiHolder;
        this.tokenStore = VaultPreferences;
    }

    /**
     * Gets a token, sends the add-user request and retries through performApiRefreshAndRetry. The
     * response is then mapped to a DeviceUser, stored locally as INVITATION_REQUIRED.
     */
    public final io.reactivex.Observable<DeviceUser> observeInvite(UserRequest userRequest) {
        io.reactivex.Observable tokenSingle = this.tokenStore.getToken("");
        InviteRequestFunction inviteRequestFunction = new InviteRequestFunction(userRequest, this);
        io.reactivex.Observable requestSingle = tokenSingle.flatMap(new ResultMapper(1, inviteRequestFunction));
        Intrinsics.checkNotNullExpressionValue(requestSingle, "flatMap(...)");
        // The retry wraps only the token and request steps. The local insert in
        // InviteResultFunction runs after it, on the response that comes through.
        io.reactivex.Observable retriedSingle = AppNavigator.retryWithDelay(requestSingle, null, 2L, 0L);
        InviteResultFunction inviteResultFunction = new InviteResultFunction(userRequest, this);
        io.reactivex.Observable resultSingle = retriedSingle.flatMap(new MappingFunction(3, inviteResultFunction));
        Intrinsics.checkNotNullExpressionValue(resultSingle, "flatMap(...)");
        return resultSingle;
    }

    /**
     * Converts a server lock-list user into a LockUserEntry for the given lock GUID. The entry is
     * written by LockSyncApplier, not directly here.
     */
    public final void saveLockUser(String guid, DeviceListItem.DeviceListUser user) {
        Intrinsics.checkNotNullParameter(guid, "lockGuid");
        Intrinsics.checkNotNullParameter(user, "lockListUser");
        Map<String, Boolean> currentPermissions = user.getPermissions();
        // Null or empty permissions are replaced with a new empty LinkedHashMap, so the entry
        // built below receives a map.
        if (currentPermissions == null || currentPermissions.isEmpty()) {
            user.setPermissions(new LinkedHashMap());
        }
        UserLockStatus userLockStatus = UserLockStatus.Companion.fromInt(user.getUserLockStatus());
        InviteStatus inviteStatus;
        // RESTRICTED maps to ACCEPTED. An unrecognised or UNKNOWN status becomes
        // INVITATION_REQUIRED.
        if (userLockStatus == null) {
            inviteStatus = InviteStatus.INVITATION_REQUIRED;
        } else {
            switch (userLockStatus) {
                case INVITATION_REQUIRED:
                    inviteStatus = InviteStatus.INVITATION_REQUIRED;
                    break;
                case PENDING:
                    inviteStatus = InviteStatus.PENDING;
                    break;
                case EXPIRED:
                    inviteStatus = InviteStatus.EXPIRED;
                    break;
                case ACCEPTED:
                    inviteStatus = InviteStatus.ACCEPTED;
                    break;
                case RESTRICTED:
                    inviteStatus = InviteStatus.ACCEPTED;
                    break;
                case UNKNOWN:
                    inviteStatus = InviteStatus.INVITATION_REQUIRED;
                    break;
                default:
                    inviteStatus = InviteStatus.INVITATION_REQUIRED;
                    break;
            }
        }
        DeviceUser deviceUser = new DeviceUser(user.getUserId(), user.getDisplayName(), inviteStatus);
        LockSchedule schedule = user.getSchedule();
        // A missing schedule defaults to new LockSchedule(0).
        if (schedule == null) {
            schedule = new LockSchedule();
        }
        LockSchedule LockSchedule = schedule;
        Map permissions = user.getPermissions();
        UserLockStatus entryStatus = UserLockStatus.Companion.fromInt(user.getUserLockStatus());
        // The fallbacks differ: here an unrecognised status becomes PENDING, while the invite
        // status above falls back to INVITATION_REQUIRED.
        if (entryStatus == null) {
            entryStatus = UserLockStatus.PENDING;
        }
        // The entry's user ID comes from the DeviceUser above, which is user.getUserId().
        LockUserEntry LockUserTable = new LockUserEntry(deviceUser.getUserId(), guid, LockSchedule, permissions, entryStatus);
        // The entry goes to LockSyncApplier only after the getAll read. Failure and
        // completion go to SaveLockUserOnError and SaveLockUserOnComplete.
        io.reactivex.Flowable all = this.dao.getAll();
        io.reactivex.Observable firstUsers = all.firstOrError().toObservable().subscribeOn(io.reactivex.schedulers.Schedulers.io());
        LockSyncApplier onSuccess = new LockSyncApplier(this, LockUserTable);
        io.reactivex.rxkotlin.SubscribersKt.subscribeBy(firstUsers, SaveLockUserOnError.INSTANCE, SaveLockUserOnComplete.INSTANCE, onSuccess);
    }
}
