/*
 * Guarded section that hands an event context back to the session's retry scheduler for its next
 * attempt.
 */
package transport.scheduling;

import sync.Guard;
import transport.EventContext;

public final class RescheduleTask implements Guard.Section
{
    public final EventContext event;
    public final LockSession uploader;
    public final int attempt;

    public RescheduleTask(final LockSession uploader, final EventContext event, final int attempt)
    {
        this.uploader = uploader;
        this.event = event;
        this.attempt = attempt;
    }

    @Override
    public Object execute()
    {
        // reschedule
        {
            // The scheduler receives the following attempt number, so attempt 2 is scheduled as 3.
            final int next = attempt + 1;
            uploader.retryScheduler.schedule(event, next);
        }
        return null;
    }
}
