/*
 * Coordinates guest users for locks by combining the server API, reached with a token from the
 * VaultRepository, with two local tables, device users and per-lock user entries, plus the stored
 * locks. Invites and list fetches read the token first and then call the API; the list fetch
 * prunes and rewrites the device users table, while saveLockUser and syncUsersForLock keep the
 * per-lock entries in line. Table reads are reactive, and getUsersForLock joins the two tables by
 * user id.
 */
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

    /**
     * The device users table: written by invites and by getDeviceUsers, read by getUsersForLock.
     */
    public final DeviceUserDao api;

    /**
     * The per-lock user entries, each tying a user id to a lock GUID with schedule, permissions
     * and status.
     */
    public final LockUserDao dao;

    public final MobileApiHolder apiService;

    /**
     * Each server call here starts from getToken("") on this store.
     */
    public final VaultRepository tokenStore;

    /** The stored locks, from which a sync emits its lock. */
    public final LockDao lockDao;

    public LockUserRepository(DeviceUserDao DeviceUserTable, LockUserDao LockUserTable, MobileApiHolder mobileApiHolder, VaultRepository VaultPreferences, LockDao lockDao) {
        this.api = DeviceUserTable;
        this.dao = LockUserTable;
        this.apiService = mobileApiHolder;
        this.tokenStore = VaultPreferences;
        this.lockDao = lockDao;
    }

    /**
     * Runs token, then InviteRequestFunction's add-user call, then InviteResultFunction's status
     * check and insert. retryWithDelay wraps only the first two steps, so failures in the token
     * fetch or request reach it, while a non-success status raised afterwards does not.
     */
    public final io.reactivex.Observable<DeviceUser> observeInvite(UserRequest userRequest) {
        io.reactivex.Observable tokenSingle = this.tokenStore.getToken("");
        InviteRequestFunction inviteRequestFunction = new InviteRequestFunction(userRequest, this);
        io.reactivex.Observable requestSingle = tokenSingle.flatMap(new ResultMapper(1, inviteRequestFunction));
        Intrinsics.checkNotNullExpressionValue(requestSingle, "flatMap(...)");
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
        // Null or empty permissions are replaced with a new empty LinkedHashMap on the server user
        // object itself, before the entry reads them back below.
        Map<String, Boolean> currentPermissions = user.getPermissions();
        if (currentPermissions == null || currentPermissions.isEmpty()) {
            user.setPermissions(new LinkedHashMap());
        }
        // RESTRICTED counts as an accepted invite; UNKNOWN, an unmapped value and any other
        // constant fall back to INVITATION_REQUIRED. For example, a status that fromInt maps to
        // EXPIRED gives InviteStatus.EXPIRED.
        UserLockStatus userLockStatus = UserLockStatus.Companion.fromInt(user.getUserLockStatus());
        InviteStatus inviteStatus;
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
        // Only its user id is used below; this DeviceUser is not stored here.
        DeviceUser deviceUser = new DeviceUser(user.getUserId(), user.getDisplayName(), inviteStatus);
        LockSchedule schedule = user.getSchedule();
        // A missing schedule becomes a default LockSchedule, so the entry gets a non-null
        // schedule.
        if (schedule == null) {
            schedule = new LockSchedule();
        }
        LockSchedule LockSchedule = schedule;
        Map permissions = user.getPermissions();
        UserLockStatus entryStatus = UserLockStatus.Companion.fromInt(user.getUserLockStatus());
        // The entry's own status defaults to PENDING when the int does not map, unlike the invite
        // status above, which defaults to INVITATION_REQUIRED.
        if (entryStatus == null) {
            entryStatus = UserLockStatus.PENDING;
        }
        LockUserEntry LockUserTable = new LockUserEntry(deviceUser.getUserId(), guid, LockSchedule, permissions, entryStatus);
        // The entry goes to LockSyncApplier only after the getAll read. Failure and
        // completion go to SaveLockUserOnError and SaveLockUserOnComplete.
        io.reactivex.Flowable all = this.dao.getAll();
        // firstOrError takes one snapshot of the table and emits an error if the table completes
        // without emitting; subscribeOn moves the read to the io scheduler, so this method returns
        // before the entry is written.
        io.reactivex.Observable firstUsers = all.firstOrError().toObservable().subscribeOn(io.reactivex.schedulers.Schedulers.io());
        LockSyncApplier onSuccess = new LockSyncApplier(this, LockUserTable);
        io.reactivex.rxkotlin.SubscribersKt.subscribeBy(firstUsers, SaveLockUserOnError.INSTANCE, SaveLockUserOnComplete.INSTANCE, onSuccess);
    }

    /**
     * The server's user list replaces the device_users rows: listed users are inserted or updated,
     * stored users it no longer lists are deleted. Emits the list as stored.
     */
    public final io.reactivex.Observable<java.util.List<DeviceUser>> getDeviceUsers() {
        // Each stage runs inside the token's flatMap, so nothing happens until the returned
        // Observable is subscribed.
        return this.tokenStore.getToken("").flatMap(token -> this.apiService.mobileApiClient
                .listUsers("application/json;charset=UTF-8", (String) token, "1.15.0.2", new app.api.model.GetListRequest()))
                .flatMap(response -> {
                    if (!response.isSuccess()) {
                        // A failed response becomes a stream error carrying the first error mapped
                        // from its errors and request id.
                        return io.reactivex.Observable.error(app.lock.util.VaultErrorMapper.toErrors(response.getErrors(), false, response.getRequestId()).get(0));
                    }
                    // blockingFirst waits on the current thread for the table's first emission,
                    // which the deletes and inserts below are compared against.
                    java.util.List<DeviceUser> stored = this.api.getAll().blockingFirst();
                    java.util.List<DeviceUser> listed = new java.util.ArrayList<>();
                    java.util.List<app.api.model.DeviceUserResponse> data = response.getData();
                    if (data != null) {
                        for (app.api.model.DeviceUserResponse item : data) {
                            // An invite status int that does not map is stored as
                            // INVITATION_REQUIRED.
                            InviteStatus status = InviteStatus.Companion.fromInt(item.getInviteStatus());
                            listed.add(new DeviceUser(item.getUserId(), item.getDisplayName(), status == null ? InviteStatus.INVITATION_REQUIRED : status));
                        }
                    }
                    // Compares user ids one by one: with stored users A and B and listed users B
                    // and C, only A is deleted, and B and C are then passed to insert.
                    for (DeviceUser user : stored) {
                        boolean kept = false;
                        for (DeviceUser item : listed) {
                            if (Intrinsics.areEqual(item.getUserId(), user.getUserId())) {
                                kept = true;
                                break;
                            }
                        }
                        if (!kept) {
                            this.api.deleteByUserId(user.getUserId());
                        }
                    }
                    for (DeviceUser item : listed) {
                        this.api.insert(item);
                    }
                    // Emits the list built from the response, not a re-read of the table.
                    return io.reactivex.Observable.just(listed);
                });
    }

    /** The lock's guests from the stored tables: each user with its status on this lock. */
    public final io.reactivex.Flowable<Map<DeviceUser, UserLockStatus>> getUsersForLock(String lockGuid) {
        io.reactivex.Flowable<java.util.List<DeviceUser>> users = this.api.getAll();
        io.reactivex.Flowable<java.util.List<LockUserEntry>> entries = this.dao.findByGuid(lockGuid);
        // combineLatest emits once both tables have emitted and again whenever either changes,
        // rebuilding the map each time.
        return io.reactivex.Flowable.combineLatest(users, entries, (userList, entryList) -> {
            Map<DeviceUser, UserLockStatus> result = new LinkedHashMap<>();
            // Order follows the entries; an entry whose user id matches no stored user is left
            // out, and a null lock status is reported as PENDING.
            for (LockUserEntry entry : entryList) {
                for (DeviceUser user : userList) {
                    if (Intrinsics.areEqual(user.getUserId(), entry.getUserId())) {
                        result.put(user, entry.lockStatus == null ? UserLockStatus.PENDING : entry.lockStatus);
                    }
                }
            }
            return result;
        });
    }

    /** Sends the user an invitation (or a new one): the server's answer carries the magic link. */
    public final io.reactivex.Observable<app.api.model.ApiResponse<app.api.model.UserInviteResponse>> createInvitation(DeviceUser deviceUser, boolean isReinvite) {
        app.api.model.DeviceUserInviteRequest request = new app.api.model.DeviceUserInviteRequest(deviceUser.getUserId());
        // isReinvite picks reinviteUser instead of inviteUser; both get the same request built
        // from the user id.
        return this.tokenStore.getToken("").flatMap(token -> isReinvite
                ? this.apiService.mobileApiClient.reinviteUser("application/json;charset=UTF-8", (String) token, "1.15.0.2", request)
                : this.apiService.mobileApiClient.inviteUser("application/json;charset=UTF-8", (String) token, "1.15.0.2", request));
    }

    /** A profile stored before Bluetooth unlock was a permission gets it, allowed as the default has it. */
    public final Map<String, Boolean> normalizePermissions(Map<String, Boolean> permissions) {
        // Works on a copy, leaving the argument unchanged; an existing BluetoothUnlockPrimary
        // value, even false, is kept. For example {A=false} becomes {A=false,
        // BluetoothUnlockPrimary=true}.
        Map<String, Boolean> result = new LinkedHashMap<>(permissions);
        if (!result.containsKey(com.evvelix.home.mlhome.data.model.enums.DevicePermissionType.BluetoothUnlockPrimary.name())) {
            result.put(com.evvelix.home.mlhome.data.model.enums.DevicePermissionType.BluetoothUnlockPrimary.name(), true);
        }
        return result;
    }

    /**
     * Brings the lock's stored access profiles in line with the stored users: a profile whose user
     * is gone is deleted. Then emits the lock as stored.
     */
    public final io.reactivex.Observable<com.evvelix.home.mlhome.data.model.Lock> syncUsersForLock(String lockGuid, java.util.List<DeviceUser> users, java.util.List<LockUserEntry> profiles) {
        // fromCallable defers the pruning until subscription and runs it once per subscriber.
        return io.reactivex.Observable.fromCallable(() -> {
            for (LockUserEntry profile : profiles) {
                // Profiles of other locks are skipped, so the users list only decides removals for
                // this lock.
                if (!Intrinsics.areEqual(profile.getDeviceId(), lockGuid)) {
                    continue;
                }
                boolean known = false;
                for (DeviceUser user : users) {
                    if (Intrinsics.areEqual(user.getUserId(), profile.getUserId())) {
                        known = true;
                        break;
                    }
                }
                if (!known) {
                    // Deletes the (lock, user) row: device id first, user id second.
                    this.dao.updateStatus(lockGuid, profile.getUserId());
                }
            }
            return kotlin.Unit.INSTANCE;
        }).flatMapSingle(done -> (io.reactivex.Single<com.evvelix.home.mlhome.data.model.Lock>) this.lockDao.findLockById(lockGuid));
    }

    /** The guest list's name for {@link #tokenStore}. */
    public final VaultRepository getAuthRepository() {
        return this.tokenStore;
    }

    /** The guest-name screen's name for {@link #tokenStore}. */
    public final VaultRepository getSource() {
        return this.tokenStore;
    }

    /** The guest-name screen's name for {@link #observeInvite(UserRequest)}: the guest is created under the new name. */
    public final io.reactivex.Observable<DeviceUser> updateUser(UserRequest userRequest) {
        return observeInvite(userRequest);
    }
}
