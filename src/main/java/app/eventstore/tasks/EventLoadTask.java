package app.eventstore.tasks;

import android.database.sqlite.SQLiteDatabase;

import com.evvelix.mlbluetoothsdk.MLCommandCallback;
import com.evvelix.mlbluetoothsdk.MLProduct;
import com.evvelix.mlbluetoothsdk.database.LockCounterData;
import com.evvelix.mlbluetoothsdk.database.entities.LockCounter;
import com.evvelix.mlbluetoothsdk.utility.AsyncJob;

import completion.CompletionSource;
import app.lock.callbacks2.ConnectedProduct;
import app.lock.callbacks2.WriteResultCallback;
import reactive.CompletableTask;
import readers.MetadataReader;
import runtime.EventData;
import runtime.TransportContext;
import transport.Priority;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.Set;

/**
 * Shared callback holder; what the captured arguments are depends on the
 * interface through which it is invoked.
 */
public final class EventLoadTask
implements EventStore.Function,
CompletableTask,
AsyncJob.AsyncResultAction {
    public final Object first;
    public final Object second;

    public EventLoadTask(Object object, Object object2) {
        this.first = object;
        this.second = object2;
    }

    @Override
    public final void executeCommand(CompletionSource.CompletionListener completionListener) {
        MLProduct product = (ConnectedProduct)this.first;
        String string = (String)this.second;
        product.writeAuthenticatedCommand(string, new WriteResultCallback(1, completionListener));
    }

    @Override
    public final Object apply(Object object) {
        EventStore eventStore = (EventStore)this.first;
        TransportContext transportContext = (TransportContext)this.second;
        SQLiteDatabase database = (SQLiteDatabase)object;
        StoreLimits storeLimits = eventStore.limits;
        // Events at the context's own priority are loaded first and may fill the whole batch.
        ArrayList list = eventStore.loadEvents(database, transportContext, storeLimits.getLoadBatchSize());
        // Fill the remaining batch with events of the other priorities.
        for (Priority priority : Priority.values()) {
            if (priority == transportContext.getPriority()) continue;
            // Example: with a batch size of 200 and 150 events loaded, the next priority is asked
            // for at most 50.
            int n = storeLimits.getLoadBatchSize() - list.size();
            if (n <= 0) break;
            list.addAll(eventStore.loadEvents(database, transportContext.withPriority(priority), n));
        }
        HashMap map = new HashMap();
        // Builds a filter such as "event_id IN (3,7,9)" from the loaded ids, in list order.
        StringBuilder stringBuilder = new StringBuilder("event_id");
        stringBuilder.append(" IN (");
        for (int i = 0; i < list.size(); ++i) {
            stringBuilder.append(((StoredEvent)list.get(i)).getId());
            if (i >= list.size() - 1) continue;
            stringBuilder.append(',');
        }
        stringBuilder.append(')');
        EventStore.withCursor(database.query("event_metadata", new String[]{"event_id", "name", "value"}, stringBuilder.toString(), null, null, null, null), new MetadataReader(map));
        ListIterator iterator = list.listIterator();
        while (iterator.hasNext()) {
            StoredEvent storedEvent = (StoredEvent)iterator.next();
            // Events without metadata stay in the list as loaded.
            if (!map.containsKey(storedEvent.getId())) continue;
            EventData.Builder builder = storedEvent.getEvent().toBuilder();
            for (EventStore.MetadataEntry entry : (Set<EventStore.MetadataEntry>)map.get(storedEvent.getId())) {
                builder.addMetadata(entry.name, entry.value);
            }
            // Replacing in place keeps the list order while swapping in an event that carries its
            // metadata.
            iterator.set(new LoadedEvent(storedEvent.getId(), storedEvent.getTransportContext(), builder.build()));
        }
        return list;
    }

    @Override
    public final void onResult(Object object) {
        // The lock counter result is passed on together with both captured arguments.
        LockCounterData.getOrCreateLockCounter((MLCommandCallback)this.first, (String)this.second, (LockCounter)object);
    }
}
