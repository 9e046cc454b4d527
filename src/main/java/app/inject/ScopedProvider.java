package app.inject;

import dagger.internal.Factory;

/**
 * A {@link Factory} implementation which only calls the factory method once and then
 * returns the same instance on successive calls.
 */
@SuppressWarnings("rawtypes")
public final class ScopedProvider<T> implements Factory<T> {
  /**
   * Sentinel for "not computed yet". It is distinct from null, so a delegate that returns null
   * still has its result cached.
   */
  public static final Object UNSET = new Object();

  public volatile Object instance;
  public volatile Factory<T> delegate;

  @SuppressWarnings("unchecked")
  public static Factory of(Provider delegate) {
    // An already scoped delegate is returned as is instead of being wrapped a second time.
    if ((Object) delegate instanceof ScopedProvider) {
      return delegate;
    }
    ScopedProvider scoped = new ScopedProvider<>();
    scoped.instance = UNSET;
    scoped.delegate = delegate;
    return scoped;
  }

  @Override public final T get() {
    Object local = instance;

    // Double-checked locking. Once the value is set, the volatile read alone returns it with no
    // lock taken.
    if (local == UNSET) {
      synchronized (this) {
        local = instance;
        if (local == UNSET) {
          local = delegate.get();
          // The delegate may have called back into this provider and stored a value already.
          Object current = instance;
          // A recursive call that stored the same instance is accepted. Only a different instance
          // is rejected.
          if (current != UNSET && current != local) {
            throw new IllegalStateException("Scoped provider was invoked recursively returning different results: "
                + current + " & " + local + ". This is likely due to a circular dependency.");
          }
          instance = local;
          // The delegate is never read again after the value is stored, so releasing it lets it be
          // collected.
          delegate = null;
        }
      }
    }

    return (T) local;
  }
}
