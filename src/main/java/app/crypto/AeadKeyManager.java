/*
 * Key manager that turns a PrimitiveSet of Aead keys into one PrefixedAead. Encryption always uses
 * the set's primary key and prefixes its identifier to the output. Decryption first tries keys
 * whose identifier matches the first five bytes, then raw keys on the whole input. A single shared
 * instance is the one CryptoRegistration registers.
 */
package app.crypto;

import primitives.Aead;
import primitives.CryptoFormat;
import primitives.KeyManager;
import primitives.PrimitiveSet;

import internal.MonitoringRegistry;
import internal.MonitoringUtil;

import monitoring.MonitoringClient;

import util.Bytes;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.logging.Logger;

public final class AeadKeyManager implements KeyManager {
  /**
   * Receives one info line each time a prefix-matched key fails to decrypt.
   */
  public static final Logger logger =
      Logger.getLogger(AeadKeyManager.class.getName());

  public static final AeadKeyManager instance = new AeadKeyManager();

  @Override
  public final Class<Aead> getPrimitiveClass() {
    return Aead.class;
  }

  @Override
  public final Object getPrimitive(PrimitiveSet primitiveSet) throws GeneralSecurityException {
    return new PrefixedAead(primitiveSet);
  }

  @Override
  public final Class<Aead> getKeyClass() {
    return Aead.class;
  }

  public static final class PrefixedAead implements Aead {

    public final MonitoringClient.Logger encryptMonitor;
    public final MonitoringClient.Logger decryptMonitor;
    public final PrimitiveSet<Aead> primitiveSet;

    public PrefixedAead(PrimitiveSet<Aead> primitiveSet) {
      this.primitiveSet = primitiveSet;

      // Only a set that carries annotations goes through MonitoringUtil.initialize; both branches
      // end with no-op encrypt and decrypt monitors.
      if (!primitiveSet.annotations.entries.isEmpty()) {
        MonitoringClient client = MonitoringRegistry.GLOBAL_INSTANCE.monitoringClient.get();
        if (client == null) client = MonitoringRegistry.DEFAULT;

        MonitoringUtil.initialize(primitiveSet);
        encryptMonitor = MonitoringUtil.NO_OP_LOGGER;
        decryptMonitor = MonitoringUtil.NO_OP_LOGGER;
      } else {
        encryptMonitor = MonitoringUtil.NO_OP_LOGGER;
        decryptMonitor = MonitoringUtil.NO_OP_LOGGER;
      }
    }

    /**
     * Encrypts with the primary key and puts a copy of its identifier in front of the ciphertext.
     */
    @Override public final byte[] encrypt(final byte[] plaintext, final byte[] associatedData)
        throws GeneralSecurityException {
      byte[][] parts = new byte[2][];
      // The output is the primary identifier followed by the primary primitive's ciphertext.
      // decrypt relies on this layout, splitting off the first five bytes as the identifier.
      byte[] identifier = primitiveSet.primary.identifier;
      parts[0] = identifier == null ? null : Arrays.copyOf(identifier, identifier.length);
      parts[1] = primitiveSet.primary.primitive.encrypt(plaintext, associatedData);
      return Bytes.concat(parts);
    }

    /**
     * Tries the keys whose identifier matches the first five bytes, then the raw keys.
     */
    @Override public final byte[] decrypt(final byte[] ciphertext, final byte[] associatedData) throws GeneralSecurityException {
      // The test is strictly greater than 5, so an input of five bytes or fewer skips prefix
      // matching. For a 20-byte input, bytes 0–4 select candidate keys and bytes 5–19 are
      // decrypted.
      if (ciphertext.length > 5) {
        byte[] copyOfRange = Arrays.copyOfRange(ciphertext, 0, 5);
        byte[] copyOfRange2 = Arrays.copyOfRange(ciphertext, 5, ciphertext.length);
        for (PrimitiveSet.Entry<Aead> entry : primitiveSet.getPrimitive(copyOfRange)) {
          try {
            return entry.primitive.decrypt(copyOfRange2, associatedData);
          } catch (GeneralSecurityException e) {
            logger.info("ciphertext prefix matches a key, but cannot decrypt: " + e);
          }
        }
      }
      // Raw keys write no prefix, so they get the full ciphertext. This loop also runs after every
      // prefixed candidate has failed.
      for (PrimitiveSet.Entry<Aead> entry : primitiveSet.getPrimitive(CryptoFormat.RAW)) {
        try {
          return entry.primitive.decrypt(ciphertext, associatedData);
        } catch (GeneralSecurityException ignored) {}
      }
      // Reached only when no candidate succeeded; the individual causes are not attached.
      throw new GeneralSecurityException("decryption failed");
    }
  }
}
