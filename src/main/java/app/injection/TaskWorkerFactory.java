package app.injection;

import android.content.Context;

import androidx.work.WorkerParameters;

import java.util.Iterator;
import java.util.Map;

/**
 * Creates workers from a map of worker class to creator providers.
 */
public final class TaskWorkerFactory extends U1.z_2 {
    public final Map<Class<? extends androidx.work.d_2>, L6.a_2<c6.a_2<? extends androidx.work.d_2>>> workerCreators;

    public TaskWorkerFactory(G3.n_2 taskWorkerCreators) {
        this.workerCreators = taskWorkerCreators;
    }

    /**
     * An exact class match wins. Returns null when neither an exact nor a subtype match exists. An
     * unknown class name makes Class.forName throw ClassNotFoundException, which is rethrown
     * unchecked.
     */
    @Override
    public final androidx.work.d_2 a(Context appContext, String workerClassName, WorkerParameters workerParams) {
        try {
            Z6.k_2.f(appContext, "appContext");
            Z6.k_2.f(workerClassName, "workerClassName");
            Z6.k_2.f(workerParams, "workerParams");
            Object next;
            Class cls = Class.forName(workerClassName);
            Map map = this.workerCreators;
            L6.a_2 provider = (L6.a_2) map.get(cls);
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
                    // When several registered classes are subtypes, map iteration order decides
                    // which one is used.
                    if (cls.isAssignableFrom((Class<?>) key)) {
                        break;
                    }
                }
                Map.Entry entry = (Map.Entry) next;
                provider = (L6.a_2) (entry != null ? entry.getValue() : null);
                if (provider == null) {
                    return null;
                }
            }

            // provider.get() runs on every call, and its creator builds the worker.
            return ((c6.a_2) provider.get()).a(appContext, workerParams);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions such as ClassNotFoundException without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
