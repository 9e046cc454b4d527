package transport.scheduling;

import android.content.SharedPreferences;

import com.evvelix.home.mlhome.data.model.enums.VaultAppErrorType;

import app.api.model.VHClientModel;
import app.api.model.VaultAppError;
import app.lock.query.Decryptor;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

/**
 * Stores the client credentials (token, expiry, user) in the app's preferences and emits the
 * bearer token. (The build merged a library's event-store check into this class; nothing of the
 * program uses it, so it is left out.)
 */
public final class StoreCredentialsTask implements SingleOnSubscribe
{
    public final Object owner;
    public final Object model;

    public StoreCredentialsTask(final Object owner, final Object model)
    {
        this.owner = owner;
        this.model = model;
    }

    @Override
    public void subscribe(final SingleEmitter result)
    {
        final Decryptor decryptor = (Decryptor) owner;
        final VHClientModel vhClientModel = (VHClientModel) model;
        final SharedPreferences.Editor editor = decryptor.editor;
        final String jwt = vhClientModel.token;
        try
        {
            // Each commit runs only if the previous one succeeded. A failed commit leaves earlier
            // keys written and reports no stored credential.
            if (editor.putString("client_jwt", jwt).commit() && editor.putLong("expires", vhClientModel.expires).commit()
                    && editor.putString("user_guid", vhClientModel.user).commit())
                result.onSuccess("Bearer " + jwt);
            else
                result.onError(new VaultAppError(VaultAppErrorType.NO_STORED_CREDENTIAL_ERROR, null, null, 6));
        }
        catch (final Exception exception)
        {
            // Any exception while writing is reported as a keystore failure instead of
            // propagating.
            result.onError(new VaultAppError(VaultAppErrorType.KEYSTORE_FAILURE_ERROR, null, null, 6));
        }
    }
}
