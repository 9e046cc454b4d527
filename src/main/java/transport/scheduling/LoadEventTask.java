/*
 * Guarded section that loads the stored events for one event context from the session's event
 * store and returns them to the guard's caller.
 */
package transport.scheduling;

import sync.Guard;
import transport.EventContext;

public final class LoadEventTask implements Guard.Section
{
    public final EventContext event;
    public final LockSession uploader;

    public LoadEventTask(final LockSession uploader, final EventContext event)
    {
        this.uploader = uploader;
        this.event = event;
    }

    @Override
    public Object execute()
    {
        final LockSession uploader = this.uploader;
        return uploader.eventStore.loadEvents(event);
    }
}
