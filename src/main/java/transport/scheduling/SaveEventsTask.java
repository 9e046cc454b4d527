/*
 * Guarded section that marks the given events as successful in the event store, then records when
 * the event context may next be called.
 */
package transport.scheduling;

import store.EventStore;
import sync.Guard;
import transport.EventContext;

public final class SaveEventsTask implements Guard.Section
{
    public final LockSession uploader;
    public final Iterable events;
    public final EventContext event;
    public final long delay;

    public SaveEventsTask(final LockSession uploader, final Iterable events, final EventContext event, final long delay)
    {
        this.uploader = uploader;
        this.events = events;
        this.event = event;
        this.delay = delay;
    }

    @Override
    public Object execute()
    {
        final LockSession uploader = this.uploader;
        final EventStore store = uploader.eventStore;
        store.recordSuccess(events);

        // The next call time is the clock's current time plus the delay. For example, 1000 + 500
        // gives 1500, in the clock's own units.
        final long time = uploader.clock.getTime() + delay;
        store.recordNextCallTime(time, event);

        return null;
    }
}
