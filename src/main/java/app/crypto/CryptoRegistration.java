/*
 * Loading this class registers AEAD support with Registry through a static initializer.
 * AeadKeyManager.instance is always registered, and a LegacyAeadKeyManager is added only when
 * FipsSupport.fipsOnly is false. A GeneralSecurityException during registration becomes an
 * ExceptionInInitializerError, so the class fails to load.
 */
package app.crypto;

import primitives.Aead;
import primitives.Registry;

import internal.KeyTypeEntry;

import proto.RegistryConfig;

import config.FipsSupport;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class CryptoRegistration {

  public static final int VERSION = 0;

  /**
   * Maps each entry's primitive class to the entry and returns an unmodifiable view. A second
   * entry for the same class throws IllegalArgumentException; for example, two entries both for
   * Aead.class would fail.
   */
  private static Map<Class<?>, KeyTypeEntry> registerKeyTypes(KeyTypeEntry... entries) {
    Map<Class<?>, KeyTypeEntry> result = new HashMap<>();
    for (KeyTypeEntry entry : entries) {
      if (result.containsKey(entry.primitiveClass)) {
        throw new IllegalArgumentException(
            "KeyTypeManager constructed with duplicate factories for primitive "
                + entry.primitiveClass.getCanonicalName());
      }
      result.put(entry.primitiveClass, entry);
    }

    return Collections.unmodifiableMap(result);
  }

  static {
    registerKeyTypes(new LegacyAeadKeyManager.Entry(Aead.class));
    int configNameField = RegistryConfig.CONFIG_NAME_FIELD_NUMBER;
    try {
      Registry.registerKeyManager(AeadKeyManager.instance);
      if (!FipsSupport.fipsOnly.get())
        Registry.registerKeyManager(new LegacyAeadKeyManager(), true);
    } catch (GeneralSecurityException e) {
      // Rethrown as an Error because a static initializer cannot throw checked exceptions.
      throw new ExceptionInInitializerError(e);
    }
  }
}
