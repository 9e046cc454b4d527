package app.lock.query;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import app.api.model.TimestampedPair;
import app.api.model.UserJwtModel;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;

import support.DecryptorSupport;

/**
 * The app's private preferences ("VHSharedPreferences"): the client credentials (client_jwt,
 * expires, user_guid), the app-open count and the time zone tag. Stored account fields are read
 * back through decrypt.
 */
public final class Decryptor {
    public static final Companion Companion = new Companion();

    public final SharedPreferences preferences;
    /** The same preferences as preferences. */
    public final SharedPreferences prefs;
    public final SharedPreferences.Editor editor;
    public final DecryptorSupport support;

    public Decryptor(Context context, DecryptorSupport support) {
        this.support = support;
        this.preferences = context.getSharedPreferences("vh_shared_preferences", Context.MODE_PRIVATE);
        this.prefs = this.preferences;
        this.editor = this.preferences.edit();
    }

    /** Starts the app-open count anew, so the feedback request waits for more app starts. */
    public final void clearData() {
        editor.remove("open_count1").commit();
    }

    /** A null value stays null; see DecryptorSupport for the rest. */
    public final String decrypt(String value) {
        if (value == null) {
            return null;
        }
        return support.decrypt(preferences, value);
    }

    public static final class Companion {
        /**
         * Reads a JWT's claims: timestamp is its exp in milliseconds, first its unique_name and
         * second the token itself. Null when the token has no readable claims.
         */
        public final TimestampedPair parseToken(String token) {
            String[] parts = token.split("\\.");
            if (parts.length < 2) {
                return null;
            }
            UserJwtModel claims;
            try {
                String json = new String(Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP), StandardCharsets.UTF_8);
                claims = new Gson().fromJson(json, UserJwtModel.class);
            } catch (RuntimeException e) {
                return null;
            }
            if (claims == null || claims.getUserName() == null) {
                return null;
            }
            TimestampedPair pair = new TimestampedPair();
            pair.timestamp = claims.getExp() * 1000L;
            pair.first = claims.getUserName();
            pair.second = token;
            return pair;
        }
    }
}
