package app.lock.callbacks;

import reactive.Observable;

import reactive.GuestRevokeListener;

/**
 * Represents an Observer and an Observable at the same time, allowing multicasting events from a
 * single source to multiple child Subscribers.
 *
 * @param <T> the item value type
 */
public abstract class Subject<T> extends Observable<T> implements GuestRevokeListener<T> {

}
