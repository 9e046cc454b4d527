package security;

import android.util.Base64;

import app.lock.query.Decryptor;

import java.security.GeneralSecurityException;

import javax.crypto.KeyGenerator;

import support.DecryptorSupport;

/**
 * Makes the app's preference key: the AES key with which Decryptor reads the values stored
 * encrypted, made once and kept in the app's private preferences.
 */
public final class KeystoreManager {
    private KeystoreManager() {
    }

    /** Makes and stores the key unless the preferences already hold one. */
    public static void setKey(Decryptor decryptor) throws GeneralSecurityException {
        if (decryptor.preferences.getString(DecryptorSupport.KEY_NAME, null) != null) {
            return;
        }
        KeyGenerator generator = KeyGenerator.getInstance("AES");
        generator.init(256);
        String key = Base64.encodeToString(generator.generateKey().getEncoded(), Base64.NO_WRAP);
        if (!decryptor.preferences.edit().putString(DecryptorSupport.KEY_NAME, key).commit()) {
            throw new GeneralSecurityException("The key could not be stored");
        }
    }
}
