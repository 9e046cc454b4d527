/*
 * Exercises Decryptor inside a Robolectric application in three ways: static token parsing,
 * clearing stored data while credentials stay, and decrypting values marked with an "enc:" prefix.
 * The decryption test seals a value itself with AES-GCM and stores the key Base64-encoded under
 * DecryptorSupport.KEY_NAME, where Decryptor reads it back.
 */
package app.lock.query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.util.Base64;

import org.robolectric.RuntimeEnvironment;

import app.api.model.TimestampedPair;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import support.DecryptorSupport;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DecryptorTest {
    private final Decryptor decryptor = new Decryptor(RuntimeEnvironment.getApplication(), new DecryptorSupport());

    /**
     * Encodes the way a JWT segment is encoded: URL-safe alphabet, no padding and no line breaks.
     */
    private static String b64url(String s) {
        return Base64.encodeToString(s.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }

    @Test
    public void parsesTheServerTokenIntoExpiryAndClient() {
        String token = b64url("{\"alg\":\"HS256\"}") + "." + b64url("{\"unique_name\":\"client-7\",\"exp\":1700000000}") + ".sig";
        TimestampedPair pair = Decryptor.Companion.parseToken(token);
        // exp is in seconds and the pair holds milliseconds, so 1700000000 × 1000 gives
        // 1700000000000.
        assertEquals(1700000000000L, pair.timestamp);
        assertEquals("client-7", pair.first);
        assertEquals(token, pair.second);
        // A string with no dot-separated segments yields null instead of throwing.
        assertNull(Decryptor.Companion.parseToken("not-a-token"));
    }

    @Test
    public void keepsCredentialsWhenClearingTheOpenCount() {
        // commit() writes synchronously, so clearData sees both entries.
        decryptor.editor.putString("client_jwt", "jwt-1").putInt("open_count1", 12).commit();
        decryptor.clearData();
        assertEquals("jwt-1", decryptor.prefs.getString("client_jwt", null));
        assertEquals(0, decryptor.preferences.getInt("open_count1", 0));
    }

    @Test
    public void decryptsStoredValues() throws Exception {
        byte[] key = new byte[16];
        key[0] = 7;
        decryptor.editor.putString(DecryptorSupport.KEY_NAME, Base64.encodeToString(key, Base64.NO_WRAP)).commit();
        byte[] iv = new byte[12];
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
        byte[] sealed = cipher.doFinal("guest@example.org".getBytes(StandardCharsets.UTF_8));
        // The stored layout is a 12-byte IV prefix followed by the ciphertext and tag; the prefix
        // stays zeros, the same bytes as iv.
        byte[] data = new byte[12 + sealed.length];
        System.arraycopy(sealed, 0, data, 12, sealed.length);
        assertEquals("guest@example.org", decryptor.decrypt("enc:" + Base64.encodeToString(data, Base64.NO_WRAP)));
        // A value without the enc: prefix comes back unchanged.
        assertEquals("plain", decryptor.decrypt("plain"));
        assertNull(decryptor.decrypt(null));
        // Byte 20 lies inside the sealed part (offset 12 + 8), so flipping one bit fails the GCM
        // tag check and decrypt returns null.
        data[20] ^= 1;
        assertNull(decryptor.decrypt("enc:" + Base64.encodeToString(data, Base64.NO_WRAP)));
    }
}
