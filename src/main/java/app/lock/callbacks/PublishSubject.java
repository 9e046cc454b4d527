package app.lock.callbacks;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import reactive.GuestRevokeListener;

import disposables.Disposable;

import internal.NullChecks;

import plugins.ErrorPlugins;

/**
 * Represents a hot Observable, also an Observer that multicasts events to multiple other
 * observers.
 *
 * @param <T> the value type
 */
@SuppressWarnings("rawtypes")
public final class PublishSubject<T> extends Subject<T> {
    /**
     * Constructs an empty PublishSubject.
     */
    @SuppressWarnings("unchecked")
    public PublishSubject() {
        // Starts at EMPTY_UNSUBSCRIBED, not EMPTY. Both are zero-length arrays but are told apart
        // by identity: EMPTY means terminated, EMPTY_UNSUBSCRIBED means open with no subscribers.
        subscribers = new AtomicReference<PublishSubscriber<T>[]>(EMPTY_UNSUBSCRIBED);
    }

    /**
     * The array is swapped instead of updating a final array.
     */
    public final AtomicReference<PublishSubscriber<T>[]> subscribers;

    /** Set once the subject has terminated. */
    public static final PublishSubscriber[] EMPTY = new PublishSubscriber[0];
    /** No subscribers yet. */
    public static final PublishSubscriber[] EMPTY_UNSUBSCRIBED = new PublishSubscriber[0];

    /**
     * Set before the array is swapped to EMPTY. A late subscriber gets this error, or onComplete
     * when it is null.
     */
    public Throwable error;

    /**
     * The AtomicBoolean value is the disposed flag.
     */
    public static final class PublishSubscriber<T> extends AtomicBoolean implements Disposable {

        private static final long serialVersionUID = 3562861878281475070L;

        public final GuestRevokeListener<? super T> actual;
        public final PublishSubject<T> parent;

        public PublishSubscriber(GuestRevokeListener<? super T> actual, PublishSubject<T> parent) {
            this.actual = actual;
            this.parent = parent;
        }

        @Override
        public void dispose() {
            // compareAndSet makes remove run only once, even if dispose is called again or
            // concurrently.
            if (compareAndSet(false, true)) {
                parent.remove(this);
            }
        }

        @Override
        public boolean isDisposed() {
            return get();
        }

    }

    @Override
    public void subscribeActual(GuestRevokeListener<? super T> observer) {
        PublishSubscriber<T> ps = new PublishSubscriber<>(observer, this);
        // onSubscribe runs before add so the observer can dispose at once. If it did, the
        // just-added entry is removed again.
        observer.onSubscribe(ps);
        if (add(ps)) {
            if (ps.isDisposed()) {
                remove(ps);
            }
        } else {
            Throwable ex = error;
            if (ex != null) {
                observer.onError(ex);
            } else {
                observer.onComplete();
            }
        }
    }

    /**
     * Tries to add the given subscriber to the subscribers array atomically
     * or returns false if the subject has terminated.
     * @param ps the subscriber to add
     * @return true if successful, false if the subject has terminated
     */
    boolean add(PublishSubscriber<T> ps) {
        // Copy-on-write: each change publishes a new array, for example 2 subscribers become a new
        // array of 3. The loop retries if another thread swapped the array meanwhile.
        for (;;) {
            PublishSubscriber<T>[] a = subscribers.get();
            if (a == EMPTY) {
                return false;
            }

            int n = a.length;

            @SuppressWarnings("unchecked")
            PublishSubscriber<T>[] b = new PublishSubscriber[n + 1];
            System.arraycopy(a, 0, b, 0, n);
            b[n] = ps;

            if (subscribers.compareAndSet(a, b)) {
                return true;
            }
        }
    }

    /**
     * Atomically removes the given subscriber if it is subscribed to the subject.
     * @param ps the subscriber to remove
     */
    @SuppressWarnings("unchecked")
    public void remove(PublishSubscriber<T> ps) {
        for (;;) {
            PublishSubscriber<T>[] a = subscribers.get();
            if (a == EMPTY || a == EMPTY_UNSUBSCRIBED) {
                return;
            }

            int n = a.length;
            int j = -1;

            // Find index of item to remove
            for (int i = 0; i < n; i++) {
                if (a[i] == ps) {
                    j = i;
                    break;
                }
            }

            if (j < 0) {
                return;
            }

            PublishSubscriber<T>[] b;

            // Removing the last subscriber goes back to the shared EMPTY_UNSUBSCRIBED instance so
            // identity checks keep working.
            if (n == 1) {
                b = EMPTY_UNSUBSCRIBED;
            } else {
                b = new PublishSubscriber[n - 1];
                // Example with n=4 and j=1: a[0] goes to b[0], then a[2..3] go to b[1..2].
                System.arraycopy(a, 0, b, 0, j);
                System.arraycopy(a, j + 1, b, j, n - j - 1);
            }

            if (subscribers.compareAndSet(a, b)) {
                return;
            }
        }
    }

    @Override
    public void onSubscribe(Disposable s) {
        // An already terminated subject rejects the upstream
        if (subscribers.get() == EMPTY) {
            s.dispose();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onNext(T t) {
        NullChecks.requireNonNull(t, "onNext called with null. Null values are generally not allowed in 2.x operators and sources.");
        // Iterates the array current at this moment and skips disposed subscribers.
        for (PublishSubscriber<T> s : subscribers.get()) {
            if (!s.get()) {
                s.actual.onNext(t);
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onError(Throwable t) {
        NullChecks.requireNonNull(t, "onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        // A second termination reports the error to ErrorPlugins instead of dropping it.
        if (subscribers.get() == EMPTY) {
            ErrorPlugins.onError(t);
            return;
        }
        error = t;

        // getAndSet ensures only one caller gets the old array. Subscribers disposed meanwhile
        // have the error routed to ErrorPlugins.
        for (PublishSubscriber<T> ps : subscribers.getAndSet(EMPTY)) {
            if (ps.get()) {
                ErrorPlugins.onError(t);
            } else {
                ps.actual.onError(t);
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onComplete() {
        if (subscribers.get() == EMPTY) {
            return;
        }
        for (PublishSubscriber<T> ps : subscribers.getAndSet(EMPTY)) {
            if (!ps.get()) {
                ps.actual.onComplete();
            }
        }
    }
}
