// In-memory stand-in for the app's server (tests and tries on this machine): the tokens it signs and the opaque lock
// blobs it mints (settings commands, access profiles, temporary codes, firmware/reset commands) from a lock's secret.
package localserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Formats a Bluetooth lock stand-in shares with this server (the secret comes from LocalServer.registerLock):
 * <ul>
 * <li>command (settings update, firmware, factory reset): {@code text ‖ mac8(secret, text)}, text UTF-8
 * {@code "Name=value"}: {@code AutoRelockDelay=<s>}, {@code PrimaryCode=<code>}, {@code SecondaryCodeN=<code or
 * empty to clear>}, {@code Firmware=<version>;<i>/<n>}, {@code FactoryReset=<i>/<n>}, last reset command
 * {@code DeviceKey=<Base64 new secret>}. Sent to the app as Base64.</li>
 * <li>access profile: {@code profile} = UTF-8 {@code "kmsId;userRef;startsEpochSec;expiresEpochSec;perm,perm"},
 * {@code key} = first 16 bytes of HMAC-SHA256(secret, profile); the app gets {@code b64(key)|b64(profile)}
 * [{@code |b64(LE int last audit index)}].</li>
 * <li>temporary code for window w = floor(epochSec / windowSeconds): from HMAC-SHA256(secret, "tac|" + w),
 * 7 digits or 7 arrows U/R/D/L (see {@link #temporaryCode}).</li>
 * </ul>
 */
final class LockBlobs {
    private static final SecureRandom RANDOM = new SecureRandom();

    private LockBlobs() {
    }

    static byte[] newSecret() {
        byte[] b = new byte[32];
        RANDOM.nextBytes(b);
        return b;
    }

    static String randomCode(int length) {
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) sb.append(alphabet.charAt(RANDOM.nextInt(alphabet.length())));
        return sb.toString();
    }

    static byte[] hmac(byte[] key, byte[] data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return mac.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    static String command(byte[] secret, String text) {
        byte[] t = text.getBytes(StandardCharsets.UTF_8);
        byte[] out = Arrays.copyOf(t, t.length + 8);
        System.arraycopy(hmac(secret, t), 0, out, t.length, 8);
        return Base64.getEncoder().encodeToString(out);
    }

    static String accessProfile(byte[] secret, String profileText, Integer lastAuditIndex) {
        byte[] profile = profileText.getBytes(StandardCharsets.UTF_8);
        byte[] key = Arrays.copyOf(hmac(secret, profile), 16);
        Base64.Encoder b64 = Base64.getEncoder();
        String s = b64.encodeToString(key) + "|" + b64.encodeToString(profile);
        if (lastAuditIndex != null) {
            byte[] idx = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(lastAuditIndex).array();
            s += "|" + b64.encodeToString(idx);
        }
        return s;
    }

    /** Arrow codes for the padlocks whose keypad is a four-way button (4400, 4401, 6400), digits otherwise. */
    static String temporaryCode(byte[] secret, long window, String modelNumber) {
        byte[] h = hmac(secret, ("tac|" + window).getBytes(StandardCharsets.UTF_8));
        boolean arrows = "4400".equals(modelNumber) || "4401".equals(modelNumber) || "6400".equals(modelNumber);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 7; i++) {
            int v = h[i] & 0xFF;
            sb.append(arrows ? "URDL".charAt(v % 4) : (char) ('0' + v % 10));
        }
        return sb.toString();
    }

    // ---- JWT (HS256) for client and session tokens ----

    static String jwt(byte[] key, JsonObject claims) {
        Base64.Encoder enc = Base64.getUrlEncoder().withoutPadding();
        String head = enc.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String body = enc.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8));
        String sig = enc.encodeToString(hmac(key, (head + "." + body).getBytes(StandardCharsets.US_ASCII)));
        return head + "." + body + "." + sig;
    }

    /** The claims of a token this server signed, or null when it is malformed or the signature is wrong. */
    static JsonObject verify(byte[] key, String token) {
        String[] parts = token == null ? new String[0] : token.split("\\.");
        if (parts.length != 3) return null;
        try {
            byte[] want = hmac(key, (parts[0] + "." + parts[1]).getBytes(StandardCharsets.US_ASCII));
            if (!MessageDigest.isEqual(want, Base64.getUrlDecoder().decode(parts[2]))) return null;
            String json = new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8);
            return JsonParser.parseString(json).getAsJsonObject();
        } catch (RuntimeException e) {
            return null;
        }
    }
}
