/*
 * Error callback for authentication calls that maps the Throwable to a VaultAppError. When the
 * type is UNAUTHORIZED, it logs the event and removes user_guid, expires and client_jwt from the
 * Decryptor's preferences. It then clears every Room table. Other error types cause no change, and
 * Unit is returned in each case, so as a doOnError action the error keeps flowing.
 */
package app.api;

import app.api.model.VaultAppError;

import app.lock.query.Decryptor;

import app.lock.util.VaultErrorMapper;

import android.content.SharedPreferences;

import androidx.room.RoomDatabase;

import com.evvelix.home.mlhome.MLHomeApp;
import com.evvelix.home.mlhome.data.model.enums.VaultAppErrorType;

public final class UnauthorizedHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final /* synthetic */ VaultRepository repository;

    public UnauthorizedHandler(VaultRepository vaultRepository) {
        super(1);
        this.repository = vaultRepository;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNull(th);
        VaultAppError error = VaultErrorMapper.toVaultAppError(new VaultErrorMapper(th));
        VaultAppErrorType vaultAppErrorType = VaultAppErrorType.UNAUTHORIZED;
        // On an unauthorized response, drop the stored credentials and all cached data.
        if (error.type == vaultAppErrorType) {
            MLHomeApp mLHomeApp = MLHomeApp.instance;
            MLHomeApp.AppUtils.logMessage("Auth", "Bad credentials: UNAUTHORIZED");
            VaultRepository vaultRepository = this.repository;
            Decryptor decryptor = vaultRepository.getDecryptor();
            SharedPreferences.Editor editor = decryptor.editor;
            // Each removal is committed synchronously on its own. A failure part way through
            // leaves the earlier keys already deleted.
            editor.remove("user_guid").commit();
            editor.remove("expires").commit();
            editor.remove("client_jwt").commit();
            RoomDatabase database = vaultRepository.database;
            if (database != null) {
                // Room rejects clearAllTables on the main thread, so this handler must run on a
                // background thread.
                database.clearAllTables();
            } else {
                // Reached only when database was never set. By then the credentials above have
                // already been removed.
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("database");
                throw null;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
