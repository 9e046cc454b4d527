/*
 * Runs one upload attempt for an event context. It first runs the store's cleanup inside the
 * session's guard, then uploads when a network is connected and otherwise hands the context to the
 * retry scheduler. A SynchronizationException from that path also schedules the next attempt. The
 * completion callback runs in every case.
 */
package transport.scheduling;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

import store.EventStore;
import sync.Guard;
import transport.EventContext;
import transport.EventContextImpl;

public final class UploadRunnable implements Runnable
{
    public final EventContext event;
    public final LockSession uploader;
    public final Runnable onComplete;
    public final int attempt;

    public UploadRunnable(final LockSession uploader, final EventContextImpl event, final int attempt, final Runnable onComplete)
    {
        this.uploader = uploader;
        this.event = event;
        this.attempt = attempt;
        this.onComplete = onComplete;
    }

    @Override
    public void run()
    {
        final EventContext event = this.event;
        final int attempt = this.attempt;
        final Runnable onComplete = this.onComplete;
        final LockSession uploader = this.uploader;
        final Guard dispatcher = uploader.guard;
        try
        {
            {
                final EventStore store = uploader.eventStore;
                dispatcher.runGuarded(new BackgroundTask(store));
            }
            // upload right away when online, otherwise only schedule the next attempt
            {
                // getActiveNetworkInfo returns null when no network is active, and that case is
                // treated like being offline.
                final NetworkInfo info = ((ConnectivityManager)uploader.context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                if (info != null && info.isConnected())
                    uploader.upload(event, attempt);
                else
                    dispatcher.runGuarded(new RescheduleTask(uploader, event, attempt));
            }
        }
        catch (final SynchronizationException exception)
        {
            // retry
            {
                // Scheduled directly rather than through the guard, using the next attempt number,
                // for example 4 after attempt 3.
                final RetryScheduler retryHandler = uploader.retryScheduler;
                final int next = attempt + 1;
                retryHandler.schedule(event, next);
            }
        }
        finally
        {
            // Runs even when an exception other than SynchronizationException escapes, so the
            // caller is notified on every exit path.
            onComplete.run();
        }
    }
}
