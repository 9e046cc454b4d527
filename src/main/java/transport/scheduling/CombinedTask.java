/*
 * Pairs two values and reads them differently for each interface. Run as a guarded section, they
 * are a session and its failed events. Used as a listener, they are two signal listeners.
 */
package transport.scheduling;

import signals.Signal;
import signals.Signals;
import sync.Guard;

public final class CombinedTask implements Guard.Section, Signals.Listener
{
    public final Object first;
    public final Object second;

    public CombinedTask(final Object first, final Object second)
    {
        this.first = first;
        this.second = second;
    }

    @Override
    public Object execute()
    {
        final LockSession uploader = (LockSession) first;
        final Iterable events = (Iterable) second;
        uploader.eventStore.recordFailure(events);
        return null;
    }

    @Override
    public void onSignal(final Signal signal)
    {
        final Signals.Listener left = (Signals.Listener) first;
        final Signals.Listener right = (Signals.Listener) second;
        // The left listener is notified before the right one, and an exception from the left one
        // keeps the right one from being called.
        left.onSignal(signal);
        right.onSignal(signal);
    }
}
