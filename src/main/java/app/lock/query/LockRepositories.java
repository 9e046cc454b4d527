package app.lock.query;

import app.injection.MobileApiHolder;

/**
 * Holds the two DAOs, the Decryptor and the API holder used by sync. The field names differ from
 * their types, so go by the type.
 */
public final class LockRepositories {

    public final SettingsDao lockRepo;

    public final CountryDao userRepo;

    public final Decryptor inviteRepo;

    public final MobileApiHolder apiService;

    public LockRepositories(SettingsDao dao, CountryDao userLockDao, Decryptor inviteAcceptanceService, MobileApiHolder mobileApiHolder) {
        this.lockRepo = dao;
        this.userRepo = userLockDao;
        this.inviteRepo = inviteAcceptanceService;
        this.apiService = mobileApiHolder;
    }

    /** The home screen's name for [lockRepo]: the time zone table. */
    public final SettingsDao getTimeZoneDao() {
        return lockRepo;
    }

    /** The home screen's name for [userRepo]: the country table (each country with its default time zone). */
    public final CountryDao getDefaultTimeZoneDao() {
        return userRepo;
    }
}
