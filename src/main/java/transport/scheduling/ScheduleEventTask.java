/*
 * Guarded section that stores a next call time for one event context without touching any events.
 */
package transport.scheduling;

import store.EventStore;
import sync.Guard;
import transport.EventContext;

public final class ScheduleEventTask implements Guard.Section
{
    public final EventContext event;
    public final LockSession uploader;
    public final long delay;

    public ScheduleEventTask(final LockSession uploader, final EventContext event, final long delay)
    {
        this.uploader = uploader;
        this.event = event;
        this.delay = delay;
    }

    @Override
    public Object execute()
    {
        final LockSession uploader = this.uploader;
        // The stamp is the current clock time plus the delay. With a time of 2000 and a delay of
        // 0, the context becomes callable at 2000.
        final long stamp = uploader.clock.getTime() + delay;
        final EventStore store = uploader.eventStore;
        store.recordNextCallTime(stamp, event);
        return null;
    }
}
