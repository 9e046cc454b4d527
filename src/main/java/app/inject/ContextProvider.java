/*
 * Provider that returns, on each get call, the Context given to its constructor, cast to T without
 * a check.
 */
package app.inject;

import android.content.Context;

public final class ContextProvider<T> implements Provider<T> {
  public final T context;

  public ContextProvider(Context context) {
    this.context = (T) context;
  }

  @Override public final T get() {
    return context;
  }
}
