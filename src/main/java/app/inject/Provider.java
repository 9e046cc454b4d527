package app.inject;

import provider.Factory;

/**
 * Marker subtype of Factory that adds no methods.
 */
public interface Provider<T> extends Factory<T> {}
