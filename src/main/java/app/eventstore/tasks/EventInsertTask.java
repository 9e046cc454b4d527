/*
 * Holds three untyped captured values whose meaning depends on which interface calls it. As an
 * ObservableTask it turns a lock's schedule flags into one GuestScheduleCard visibility state. As
 * an event-store function it inserts one event: it first checks the size limit, then reuses or
 * creates a transport_contexts row. It writes the events row, splits a payload too large for one
 * row into event_payloads chunks, and adds one event_metadata row per metadata entry. It returns
 * the new event id, or -1 when storage is full.
 */
package app.eventstore.tasks;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.view.View;

import com.evvelix.home.mlhome.data.model.Lock;
import com.evvelix.home.mlhome.view.GuestScheduleCard;

import app.ui.binding.CardContentBinding;
import emission.EmissionSource;
import mapping.PriorityMapping;
import metrics.DropReport;
import reactive.ObservableTask;
import runtime.IncomingEvent;
import runtime.TransportContext;
import app.lock.util.ScheduleKt;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

/**
 * Shared callback holder; what the captured arguments are depends on the
 * interface through which it is invoked.
 */
public final class EventInsertTask
implements EventStore.Function,
ObservableTask {
    public final Object first;
    public final Object second;
    public final Object third;

    public EventInsertTask(Object object, Object object2, Object object3) {
        this.first = object;
        this.second = object2;
        this.third = object3;
    }

    /**
     * Branches are tested in order and the first match emits. Every combination of the three flags
     * emits exactly one state. For example, always enabled and all day but not open-ended falls
     * through to ONLY_ENDS_VISIBLE.
     */
    @Override
    public final void updateScheduleVisibility(EmissionSource.Emitter emitter) {
        Lock lock = (Lock)this.first;
        View guestScheduleCard = (GuestScheduleCard)this.second;
        CardContentBinding cardContentBinding = (CardContentBinding)this.third;
        if (ScheduleKt.isAlwaysEnabled(lock) && ScheduleKt.isAllDay(lock) && ScheduleKt.isOpenEnded(lock)) {
            emitter.emit(GuestScheduleCard.GuestScheduleState.INVISIBLE);
        } else if (!ScheduleKt.isAlwaysEnabled(lock) && !ScheduleKt.isAllDay(lock)) {
            emitter.emit(GuestScheduleCard.GuestScheduleState.HOURS_AND_DAYS_VISIBLE);
        } else if (ScheduleKt.isAlwaysEnabled(lock) && !ScheduleKt.isAllDay(lock)) {
            // Only this branch also sets views directly: 0 is View.VISIBLE and 8 is View.GONE, so
            // the card and hours show while days and ends are hidden.
            guestScheduleCard.setVisibility(0);
            cardContentBinding.daysView.setVisibility(8);
            cardContentBinding.hoursView.setVisibility(0);
            cardContentBinding.endsView.setVisibility(8);
            emitter.emit(GuestScheduleCard.GuestScheduleState.ONLY_HOURS_VISIBLE);
        } else if (!ScheduleKt.isAlwaysEnabled(lock) && ScheduleKt.isAllDay(lock)) {
            emitter.emit(GuestScheduleCard.GuestScheduleState.ONLY_DAY_VISIBLE);
        } else if (!ScheduleKt.isOpenEnded(lock)) {
            emitter.emit(GuestScheduleCard.GuestScheduleState.ONLY_ENDS_VISIBLE);
        }
    }

    @Override
    public final Object apply(Object object) {
        EventStore eventStore = (EventStore)this.first;
        IncomingEvent event = (IncomingEvent)this.second;
        TransportContext transportContext = (TransportContext)this.third;
        SQLiteDatabase database = (SQLiteDatabase)object;
        long pageCount = eventStore.getPageCount();
        // Current database size is page size times page count; for example, 4096-byte pages times
        // 1000 pages gives 4,096,000 bytes. This query runs on eventStore.getDatabase() rather
        // than on the database argument.
        long l = eventStore.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount;
        StoreLimits storeLimits = eventStore.limits;
        // At or over the limit, the event is counted as one CACHE_FULL drop and nothing is
        // inserted.
        if (l >= storeLimits.getMaxStorageBytes()) {
            eventStore.recordDroppedEvents(1L, DropReport.Reason.CACHE_FULL, event.getTransportName());
            return -1L;
        }
        // A null id means no row exists yet for this context. The new row starts with
        // next_request_ms 0, and extras are stored Base64-encoded only when present.
        Long contextId = EventStore.getTransportContextId(database, transportContext);
        long n;
        if (contextId != null) {
            n = contextId;
        } else {
            ContentValues contextValues = new ContentValues();
            contextValues.put("backend_name", transportContext.getBackendName());
            contextValues.put("priority", Integer.valueOf(PriorityMapping.toInt(transportContext.getPriority())));
            contextValues.put("next_request_ms", Integer.valueOf(0));
            if (transportContext.getExtras() != null) {
                contextValues.put("extras", Base64.encodeToString(transportContext.getExtras(), 0));
            }
            n = database.insert("transport_contexts", null, contextValues);
        }
        int n2 = storeLimits.getMaxBlobBytesPerRow();
        byte[] byArray = event.getPayload().bytes;
        // Payloads larger than one row are stored in chunks in event_payloads.
        boolean inline = byArray.length <= n2;
        ContentValues values = new ContentValues();
        values.put("context_id", Long.valueOf(n));
        values.put("transport_name", event.getTransportName());
        values.put("timestamp_ms", Long.valueOf(event.getTimestampMillis()));
        values.put("uptime_ms", Long.valueOf(event.getUptimeMillis()));
        values.put("payload_encoding", event.getPayload().encoding.name);
        values.put("code", event.getCode());
        values.put("num_attempts", Integer.valueOf(0));
        values.put("inline", Boolean.valueOf(inline));
        // A chunked event keeps an empty payload in its events row; the bytes live only in
        // event_payloads.
        values.put("payload", inline ? byArray : new byte[0]);
        long l2 = database.insert("events", null, values);
        if (!inline) {
            // For example, a 2500-byte payload with a 1000-byte limit gives ceil(2.5) = 3 chunks:
            // [0,1000), [1000,2000) and [2000,2500), with sequence_num 1 to 3.
            int chunkCount = (int)Math.ceil((double)byArray.length / n2);
            for (int i = 1; i <= chunkCount; ++i) {
                byte[] chunk = Arrays.copyOfRange(byArray, (i - 1) * n2, Math.min(i * n2, byArray.length));
                ContentValues chunkValues = new ContentValues();
                chunkValues.put("event_id", Long.valueOf(l2));
                chunkValues.put("sequence_num", Integer.valueOf(i));
                chunkValues.put("bytes", chunk);
                database.insert("event_payloads", null, chunkValues);
            }
        }
        // Each metadata entry becomes its own row, linked to the event by the new row id.
        for (Map.Entry entry : Collections.unmodifiableMap(event.getMetadata()).entrySet()) {
            ContentValues metadataValues = new ContentValues();
            metadataValues.put("event_id", Long.valueOf(l2));
            metadataValues.put("name", (String)entry.getKey());
            metadataValues.put("value", (String)entry.getValue());
            database.insert("event_metadata", null, metadataValues);
        }
        // The id returned by the events insert becomes the function's result.
        return l2;
    }
}
