package app.api;

import android.content.SharedPreferences;
import android.os.Build;

import androidx.room.RoomDatabase;

import app.api.model.ApiResponse;
import app.api.model.VHClientInfo;
import app.injection.MobileApiHolder;
import app.lock.query.Decryptor;
import app.lock.query.DeviceUserDao;
import app.lock.query.VhapiTokenDao;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

/**
 * Tokens and sign-in state over VaultApi. A call is sent with the session token kept in vhapi_token
 * while it is valid; otherwise the client credentials kept in the encrypted preferences
 * (client_jwt, expires, user_guid), or new ones from Authentication/Generate, are exchanged for a
 * new session token at Authentication/Authenticate. The fields are filled by MainComponent.
 */
public final class VaultRepository {
    public MobileApiHolder api;
    public Decryptor decryptor;
    public VhapiTokenDao vhapiTokenDAO;
    public RoomDatabase database;
    public DeviceUserDao keyDao;

    public final Decryptor getDecryptor() {
        Decryptor decryptor = this.decryptor;
        if (decryptor != null) {
            return decryptor;
        }
        Intrinsics.throwUninitializedPropertyAccessException("decryptor");
        throw null;
    }

    /**
     * "Bearer <session token>" for one call. storedToken stands in for the stored token when
     * vhapi_token holds no row ("" when there is none).
     */
    public final Observable<String> getToken(String storedToken) {
        VhapiTokenDao vhapiTokenDao = this.vhapiTokenDAO;
        if (vhapiTokenDao == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vhapiTokenDAO");
            throw null;
        }
        Single<String> token = vhapiTokenDao.observeToken().map(row -> (String) BodyExtractor.INSTANCE.invoke(row));
        TokenRefresher tokenRefresher = new TokenRefresher(this);
        // An empty vhapi_token table ends the read in an error: the stand-in token is used then.
        return token.onErrorReturnItem(storedToken).toObservable().flatMap(value -> (Observable<String>) tokenRefresher.invoke(value));
    }

    /**
     * "Bearer <client token>": the stored client credentials while they have not expired, unless
     * forceRefresh; else a client newly registered through createAuthSource.
     */
    public final Maybe<String> loadCredentials(boolean forceRefresh) {
        SharedPreferences preferences = getDecryptor().preferences;
        String clientJwt = preferences.getString("client_jwt", null);
        long expires = preferences.getLong("expires", 0L);
        if (!forceRefresh && clientJwt != null && expires > System.currentTimeMillis()) {
            return Maybe.just("Bearer " + clientJwt);
        }
        return Maybe.defer(new ProviderCallable(this));
    }

    /**
     * Registers this device as a client (Authentication/Generate) and stores the credentials the
     * answer carries (AuthGenerator).
     */
    public final Observable<String> createAuthSource() {
        MobileApiHolder mobileApiHolder = this.api;
        if (mobileApiHolder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("api");
            throw null;
        }
        AuthGenerator authGenerator = new AuthGenerator(this);
        Observable<ApiResponse<app.api.model.AuthResponse2>> generated = mobileApiHolder.mobileApiClient.generateVhClientAuth("application/json;charset=UTF-8", new VHClientInfo(deviceName()));
        return generated.flatMapSingle(response -> (Single<String>) authGenerator.invoke(response));
    }

    /**
     * "Manufacturer Model", or the model alone when it already starts with the manufacturer.
     */
    private static String deviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.toLowerCase(Locale.ROOT).startsWith(manufacturer.toLowerCase(Locale.ROOT))) {
            return model;
        }
        return manufacturer + " " + model;
    }

    /** The add-lock screens' name for getToken. */
    public final Observable<String> observeSession(String storedToken) {
        return getToken(storedToken);
    }

    /** The screens' name for {@link #getToken(String)}. */
    public final Observable<String> fetchToken(String storedToken) {
        return getToken(storedToken);
    }

    /** The push token registration's name for {@link #getToken(String)} (InstallEventProvider). */
    public final Observable<String> observeEvent(String storedToken) {
        return getToken(storedToken);
    }

    /** The guest-name screen's name for {@link #getToken(String)}. */
    public final Observable<String> query(String storedToken) {
        return getToken(storedToken);
    }
}
