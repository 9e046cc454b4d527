/*
 * Writes a Lock.ProfileUpdate into its locks row. Only lock_guid and the three profile columns are
 * set, and the row is matched by lock_guid at placeholder 5. LockDaoImpl.saveLockSettings calls
 * handle inside a transaction, and OR ABORT turns a constraint failure into an exception that
 * undoes this statement.
 */
package app.lock.query;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evvelix.home.mlhome.data.model.Lock;
import com.evvelix.home.mlhome.data.model.converters.DateTimeConverter;

public final class ProfileAccessUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public ProfileAccessUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `locks` SET `lock_guid` = ?,`profile_access_profile` = ?,`profile_starts_on` = ?,`profile_expires_on` = ? WHERE `lock_guid` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object o) {
        // A non-ProfileUpdate argument throws ClassCastException. An absent access profile stores
        // NULL, clearing the old value instead of keeping it.
        Lock.ProfileUpdate profileAccessUpdate = (Lock.ProfileUpdate) o;
        if (profileAccessUpdate.lockGuid == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, profileAccessUpdate.lockGuid);
        }
        if (profileAccessUpdate.profileAccessProfile == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, profileAccessUpdate.profileAccessProfile);
        }
        // Start and expiry dates are stored as formatIsoTimestamp text, or NULL when that yields
        // null, matching how LockDaoImpl parses profile_starts_on and profile_expires_on.
        final String tmp = DateTimeConverter.Companion.formatIsoTimestamp(profileAccessUpdate.profileStartsOn);
        if (tmp == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, tmp);
        }
        final String tmp_1 = DateTimeConverter.Companion.formatIsoTimestamp(profileAccessUpdate.profileExpiresOn);
        if (tmp_1 == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, tmp_1);
        }
        // A null guid binds NULL here, which no row matches, so nothing is updated.
        if (profileAccessUpdate.lockGuid == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, profileAccessUpdate.lockGuid);
        }
    }
}
