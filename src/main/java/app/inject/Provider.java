/*
 * Interface that extends dagger's Factory and adds no methods, so any Provider can be used as a
 * Factory.
 */
package app.inject;

import dagger.internal.Factory;

public interface Provider<T> extends Factory<T> {}
