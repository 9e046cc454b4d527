package app.lock.callbacks;

import util.AppendOnlyList;
import util.NotificationLite;

import reactive.GuestRevokeListener;

import disposables.Disposable;

import plugins.ErrorPlugins;

/**
 * A Subject variant which coordinates multiple source Observers to a single-threaded, serialized
 * access required to the downstream subscriber.
 *
 * <p>Once onError or onComplete has been called, the Subject rejects further calls to
 * onNext, onError and onComplete.
 *
 * @param <T> the value type
 */
@SuppressWarnings("rawtypes")
public final class SerializedSubject<T> extends Subject<T> implements AppendOnlyList.NotifyPredicate<Object> {
    /** The actual subject. */
    public final Subject<T> downstream;
    /** Set while a thread is emitting to the downstream. */
    public boolean emitting;
    /** The fast-path queue to avoid emitting to the downstream if there is a concurrency. */
    public AppendOnlyList<Object> queue;
    /**
     * volatile so the lock-free fast checks see termination. Every check is repeated inside the
     * lock.
     */
    public volatile boolean done;

    /**
     * Constructs a SerializedSubject wrapping an actual subject and coordinating
     * access to it.
     * @param downstream the subject to wrap, not-null (not verified)
     */
    public SerializedSubject(PublishSubject<T> downstream) {
        this.downstream = downstream;
    }

    @Override
    public void subscribeActual(GuestRevokeListener<? super T> observer) {
        downstream.subscribe(observer);
    }

    @Override
    public void onSubscribe(Disposable d) {
        boolean cancel;
        if (done) {
            cancel = true;
        } else {
            synchronized (this) {
                if (done) {
                    cancel = true;
                } else
                if (emitting) {
                    // Another thread is emitting, so the disposable is queued and that thread
                    // delivers it in drainLoop.
                    AppendOnlyList<Object> q = queue;
                    if (q == null) {
                        q = new AppendOnlyList<>();
                        queue = q;
                    }
                    q.add(new NotificationLite.DisposableNotification(d));
                    return;
                } else {
                    emitting = true;
                    cancel = false;
                }
            }
        }
        if (cancel) {
            d.dispose();
            return;
        }

        downstream.onSubscribe(d);

        drainLoop();
    }

    /**
     * Drain the queued up Notifications.
     * <p>This method is invoked by the current thread only
     * but different threads can call it over time.
     */
    public void drainLoop() {
        // emitting is cleared only under the lock when the queue is null, so anything queued
        // during a pass is drained by the next pass and not lost.
        for (;;) {
            AppendOnlyList<Object> q;
            synchronized (this) {
                q = queue;
                if (q == null) {
                    emitting = false;
                    return;
                }
                queue = null;
            }

            q.forEachWhile(this);
        }
    }

    @Override
    public boolean test(Object o) {
        return NotificationLite.accept(downstream, o);
    }

    @Override
    public void onNext(T t) {
        if (done) {
            return;
        }
        synchronized (this) {
            if (done) {
                return;
            }
            if (emitting) {
                AppendOnlyList<Object> q = queue;
                if (q == null) {
                    q = new AppendOnlyList<>();
                    queue = q;
                }
                q.add(t);
                return;
            }
            emitting = true;
        }

        downstream.onNext(t);

        drainLoop();
    }

    @Override
    public void onError(Throwable t) {
        // After termination, errors go to ErrorPlugins and never downstream.
        if (done) {
            ErrorPlugins.onError(t);
            return;
        }
        boolean reportError;
        synchronized (this) {
            if (done) {
                reportError = true;
            } else {
                reportError = false;
                done = true;
                if (emitting) {
                    AppendOnlyList<Object> q = queue;
                    if (q == null) {
                        q = new AppendOnlyList<>();
                        queue = q;
                    }

                    // The error overwrites the first queued slot
                    q.head[0] = new NotificationLite.ErrorNotification(t);
                    // The emitting thread delivers the error when it drains.
                    return;
                }
                emitting = true;
            }
        }
        if (reportError) {
            ErrorPlugins.onError(t);
            return;
        }
        // emitting stays true. Since done is set nothing more can be queued, so no drain follows.
        downstream.onError(t);
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        synchronized (this) {
            if (done) {
                return;
            }
            done = true;
            if (emitting) {
                AppendOnlyList<Object> q = queue;
                if (q == null) {
                    q = new AppendOnlyList<>();
                    queue = q;
                }
                // Queued behind pending items, so the emitting thread delivers them before
                // completion.
                q.add(NotificationLite.COMPLETE);
                return;
            }
            emitting = true;
        }
        downstream.onComplete();
    }
}
