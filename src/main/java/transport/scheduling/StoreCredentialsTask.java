package transport.scheduling;

import android.content.SharedPreferences;

import com.evvelix.home.mlhome.data.model.enums.VaultAppErrorType;

import app.api.model.VHClientModel;
import app.api.model.VaultAppError;
import app.lock.query.Decryptor;
import reactive.SingleTask;
import singles.SingleCreator;
import sync.Guard;
import transport.EventContext;

/**
 * owner and model are read as different types by each method, so only the method matching the
 * constructed pair may be called.
 */
public final class StoreCredentialsTask implements Guard.Section, SingleTask
{
    public final Object owner;
    public final Object model;

    public StoreCredentialsTask(final Object owner, final Object model)
    {
        this.owner = owner;
        this.model = model;
    }

    @Override
    public Object execute()
    {
        final LockSession owner = (LockSession) this.owner;
        final EventContext model = (EventContext) this.model;

        // Returns whether the store still holds pending events for this context.
        return owner.eventStore.hasPendingEventsFor(model);
    }

    @Override
    public void subscribe(final SingleCreator.Emitter result)
    {
        final Decryptor decryptor = (Decryptor) owner;
        final VHClientModel vhClientModel = (VHClientModel) model;
        final SharedPreferences.Editor editor = decryptor.editor;
        final String jwt = vhClientModel.clientJwt;
        try
        {
            // Each commit runs only if the previous one succeeded. A failed commit leaves earlier
            // keys written and reports no stored credential.
            if (editor.putString("client_jwt", jwt).commit() && editor.putLong("expires", vhClientModel.expires).commit()
                    && editor.putString("user_guid", vhClientModel.userGuid).commit())
                result.success("Bearer " + jwt);
            else
                result.error(new VaultAppError(VaultAppErrorType.NO_STORED_CREDENTIAL_ERROR, null, null, 6));
        }
        catch (final Exception exception)
        {
            // Any exception while writing is reported as a keystore failure instead of
            // propagating.
            result.error(new VaultAppError(VaultAppErrorType.KEYSTORE_FAILURE_ERROR, null, null, 6));
        }
    }
}
