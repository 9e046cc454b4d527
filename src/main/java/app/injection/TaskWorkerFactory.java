/*
 * Creates WorkManager workers by looking up a ChildWorkerFactory provider for the requested worker
 * class in an injected map. createWorker first resolves the class name and tries an exact key
 * match. If that fails, it takes the first registered class that is the requested class or a
 * subclass of it, then calls that factory's create with the context and parameters. Returning null
 * lets WorkManager fall back to its default way of making workers.
 */
package app.injection;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import app.worker.ChildWorkerFactory;

import javax.inject.Provider;

import java.util.Iterator;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class TaskWorkerFactory extends WorkerFactory {
    public final Map<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>> workerCreators;

    public TaskWorkerFactory(Map taskWorkerCreators) {
        this.workerCreators = taskWorkerCreators;
    }

    @Override
    public final ListenableWorker createWorker(Context appContext, String workerClassName, WorkerParameters workerParams) {
        try {
            Intrinsics.checkNotNullParameter(appContext, "appContext");
            Intrinsics.checkNotNullParameter(workerClassName, "workerClassName");
            Intrinsics.checkNotNullParameter(workerParams, "workerParams");
            Object next;
            // An unknown class name makes Class.forName throw, and that exception reaches the
            // caller unchanged through the catch below.
            Class cls = Class.forName(workerClassName);
            Map map = this.workerCreators;
            Provider provider = (Provider) map.get(cls);
            if (provider == null) {
                // Fall back to the first registered worker class that is a subtype of the requested one.
                Iterator it = ((Iterable) map.entrySet()).iterator();
                while (true) {
                    if (!it.hasNext()) {
                        next = null;
                        break;
                    }
                    next = it.next();
                    Object key = ((Map.Entry) next).getKey();
                    // isAssignableFrom is true when key is cls itself or a subclass of it, so a
                    // request for a base worker class can match a registered subclass. When
                    // several keys match, the map's iteration order decides which one wins.
                    if (cls.isAssignableFrom((Class<?>) key)) {
                        break;
                    }
                }
                Map.Entry entry = (Map.Entry) next;
                provider = (Provider) (entry != null ? entry.getValue() : null);
                if (provider == null) {
                    return null;
                }
            }

            return ((ChildWorkerFactory) provider.get()).create(appContext, workerParams);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions such as ClassNotFoundException without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
