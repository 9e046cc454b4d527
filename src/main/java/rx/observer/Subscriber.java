/*
 * Callbacks through which a source delivers items, an error, completion and its Subscription.
 */
package rx.observer;

public interface Subscriber<T> {
    void onComplete();

    void onError(Throwable th);

    void onNext(T t);

    void onSubscribe(Subscription subscription);
}
