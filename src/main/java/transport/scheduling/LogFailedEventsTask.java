/*
 * Guarded section that reports each entry of a name-to-count map to the session's metrics store as
 * dropped events, all with one fixed reason.
 */
package transport.scheduling;

import metrics.DroppedEvent;
import sync.Guard;

import java.util.HashMap;
import java.util.Map;

public final class LogFailedEventsTask implements Guard.Section
{
    public final LockSession uploader;
    public final Map<String, Integer> failures;

    public LogFailedEventsTask(final LockSession uploader, final HashMap<String, Integer> failures)
    {
        this.uploader = uploader;
        this.failures = failures;
    }

    @Override
    public Object execute()
    {
        final LockSession uploader = this.uploader;

        final Map<String, Integer> failures = this.failures;
        for (Map.Entry<String, Integer> entry : failures.entrySet())
        {
            // The Integer is unboxed and widened to long, so a null count would throw. An empty
            // map records nothing.
            final long count = entry.getValue();
            final DroppedEvent.Reason reason = DroppedEvent.Reason.INVALID_PAYLOD;
            final String key = entry.getKey();
            uploader.metricsStore.recordDropped(count, reason, key);
        }

        return null;
    }
}
