package app.eventstore.tasks;

import android.database.Cursor;
import android.util.Log;

import com.google.android.material.search.SearchBar;
import com.evvelix.home.mlhome.MLHomeApp;
import com.evvelix.home.mlhome.data.model.enums.VaultAppErrorType;

import accessibility.TouchExplorationListener;
import analytics.AnalyticsListener;
import analytics.AnalyticsProxy;
import completion.CompletionSource;
import connector.AnalyticsBridge;
import connector.ListenerHandle;
import deferred.DeferredSource;
import deferred.ValueProvider;
import app.api.model.VaultAppError;
import eventlog.OriginEventLogger;
import events.BlockingEventLogger;
import events.EventReceiver;
import handlers.EventHandler;
import logging.Logger;
import metrics.DropReport;
import reactive.CompletableTask;
import security.KeystoreManager;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Shared callback holder; what the captured argument is depends on the
 * interface through which it is invoked.
 */
public final class AnalyticsRegistrationTask
implements EventStore.Function,
TouchExplorationListener,
DeferredSource.Handler,
CompletableTask {
    public final Object first;

    public AnalyticsRegistrationTask(Object object) {
        this.first = object;
    }

    @Override
    public final void executeCommand(CompletionSource.CompletionListener completionListener) {
        try {
            // The command reports exactly once: onError on failure, otherwise onComplete.
            KeystoreManager.setKey();
        }
        catch (Exception exception) {
            MLHomeApp.Companion.logError("VHSharedPreferences", "Unable to set keystore key! " + exception);
            // Returning here keeps onComplete from also firing after the error.
            completionListener.onError(new VaultAppError(VaultAppErrorType.KEYSTORE_FAILURE_ERROR, null, null, 6));
            return;
        }
        completionListener.onComplete();
    }

    @Override
    public final Object apply(Object object) {
        EventStore eventStore = (EventStore)this.first;
        Cursor cursor = (Cursor)object;
        // Each row is a count in column 0 and a transport name in column 1, reported as dropped
        // for being too old.
        while (cursor.moveToNext()) {
            int n = cursor.getInt(0);
            String string = cursor.getString(1);
            eventStore.recordDroppedEvents(n, DropReport.Reason.MESSAGE_TOO_OLD, string);
        }
        return null;
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean bl) {
        SearchBar.a((SearchBar)this.first, bl);
    }

    @Override
    public final void registerAnalyticsListener(ValueProvider provider) {
        AnalyticsProxy proxy = (AnalyticsProxy)this.first;
        Logger logger = Logger.DEFAULT;
        logger.debug("AnalyticsConnector now available.");
        AnalyticsBridge bridge = (AnalyticsBridge)provider.get();
        OriginEventLogger originEventLogger = new OriginEventLogger(bridge);
        AnalyticsListener listener = new AnalyticsListener();
        // Registration is tried under the "clx" origin first and falls back to "crash" only if
        // that returns null.
        ListenerHandle handle = bridge.registerListener("clx", listener);
        if (handle == null) {
            // Level 3 is Log.DEBUG.
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d((String)"FirebaseCrashlytics", (String)"Could not register AnalyticsConnectorListener with Crashlytics origin.", (Throwable)null);
            }
            handle = bridge.registerListener("crash", listener);
            // Succeeding only through the fallback origin triggers the warning to update the
            // analytics SDK.
            if (handle != null) {
                Log.w((String)"FirebaseCrashlytics", (String)"A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.", (Throwable)null);
            }
        }
        if (handle != null) {
            logger.debug("Registered Firebase Analytics listener.");
            EventReceiver receiver = new EventReceiver();
            BlockingEventLogger blockingLogger = new BlockingEventLogger(originEventLogger, TimeUnit.MILLISECONDS);
            // Holding the proxy lock moves the queued handlers to the receiver and publishes both
            // fields as one step for other code that locks the proxy.
            synchronized (proxy) {
                // Handlers queued before the connector became available are registered here.
                for (EventHandler handler : (ArrayList<EventHandler>)proxy.pendingHandlers) {
                    receiver.register(handler);
                }
                listener.eventReceiver = receiver;
                listener.eventLogger = blockingLogger;
                proxy.eventReceiver = receiver;
                proxy.eventLogger = blockingLogger;
            }
        } else {
            // When both origins fail, the receiver and logger stay unset on both the listener and
            // the proxy.
            logger.warn("Could not register Firebase Analytics listener; a listener is already registered.", null);
        }
    }
}
