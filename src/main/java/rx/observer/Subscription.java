/*
 * Handle a subscriber uses to request a number of items or to cancel.
 */
package rx.observer;

public interface Subscription {
    void cancel();

    void request(long j);
}
