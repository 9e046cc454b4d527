/*
 * Adapts one stored value to three callback interfaces and reads it as a different type in each.
 * An instance must only be invoked through the interface that matches the value it was built with,
 * or the cast throws ClassCastException.
 */
package transport.scheduling;

import com.evvelix.mlbluetoothsdk.database.EncounterData;
import com.evvelix.mlbluetoothsdk.utility.AsyncJob;

import maybes.MaybeCreator;
import app.lock.query.Decryptor;
import reactive.MaybeTask;
import store.EventStore;
import sync.Guard;
import text.StringChecks;

public final class BackgroundTask implements Guard.Section, MaybeTask, AsyncJob.OnBackgroundJob
{
    public final Object value;

    public BackgroundTask(final Object value)
    {
        this.value = value;
    }

    @Override
    public Object execute()
    {
        // As a guarded section, it runs the store's cleanup and returns its result to the guard's
        // caller.
        final EventStore store = (EventStore) value;
        return store.cleanUp();
    }

    @Override
    public void subscribe(final MaybeCreator.Emitter result)
    {
        final Decryptor decryptor = (Decryptor) value;
        final String guid = decryptor.prefs.getString("user_guid", null);
        // Emits the stored guid only when it is present and not blank. Otherwise the Maybe
        // completes empty.
        if (guid != null && !StringChecks.isBlank(guid))
            result.success(guid);
        else
            result.complete();
    }

    @Override
    public void doOnBackground()
    {
        final String serialNumber = (String) value;
        EncounterData.removeEncountersForDevice(serialNumber);
    }
}
