package support;

import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The cipher behind Decryptor: AES-GCM with the app's key, which is kept in the app's private
 * preferences. An encrypted value is "enc:" followed by Base64 of the 12-byte IV and the
 * ciphertext; any other value was stored as plain text and is read as it is.
 */
public final class DecryptorSupport {
    public static final String KEY_NAME = "decryptor_key";
    public static final String PREFIX = "enc:";

    /**
     * Returns the plain text of value, or null when an encrypted value does not decrypt with the
     * stored key (no key, another key, or a damaged value).
     */
    public final String decrypt(SharedPreferences preferences, String value) {
        if (!value.startsWith(PREFIX)) {
            return value;
        }
        String key = preferences.getString(KEY_NAME, null);
        if (key == null) {
            return null;
        }
        try {
            byte[] data = Base64.decode(value.substring(PREFIX.length()), Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Base64.decode(key, Base64.NO_WRAP), "AES"),
                    new GCMParameterSpec(128, Arrays.copyOfRange(data, 0, 12)));
            return new String(cipher.doFinal(data, 12, data.length - 12), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }
}
