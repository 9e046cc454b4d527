/*
 * Wraps the licensed web service for device updates, audit counters and update acknowledgements
 * behind a lazily created singleton. Each public request method builds its request object and
 * hands the network work to a background job, which reports through the caller's callback with
 * either a result or an exception. Every network call first obtains a bearer token from the shared
 * cached AuthResponse, authenticating again with the license credentials only when that token is
 * missing or near expiry. After a failed call, the worker triggers another token fetch before
 * reporting the error.
 */
package com.evvelix.mlbluetoothsdk.online;


import com.evvelix.mlbluetoothsdk.MLCommandCallback;
import com.evvelix.mlbluetoothsdk.commands.Protocol.WebServiceFactory;
import com.evvelix.mlbluetoothsdk.license.LicenseManager;
import com.evvelix.mlbluetoothsdk.online.apis.VESdkWebAPI;
import com.evvelix.mlbluetoothsdk.online.enums.UpdateType;
import com.evvelix.mlbluetoothsdk.online.models.AuditEventIndexRequest;
import com.evvelix.mlbluetoothsdk.online.models.AuditEventIndexResponse;
import com.evvelix.mlbluetoothsdk.online.models.AuthRequest;
import com.evvelix.mlbluetoothsdk.online.models.AuthResponse;
import com.evvelix.mlbluetoothsdk.online.models.DeviceUpdateRequest;
import com.evvelix.mlbluetoothsdk.online.models.UpdateCommandResponse;
import com.evvelix.mlbluetoothsdk.online.models.UpdateCompleteAcknowledgement;
import com.evvelix.mlbluetoothsdk.utility.AsyncJob;
import com.evvelix.mlbluetoothsdk.utility.DateUtility;

import java.io.IOException;
import java.text.ParseException;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Response;

public class VESdkWebClient {
    /**
     * A token counts as expired this many milliseconds before its stated expiry, so it is
     * refreshed before any request can outlive it.
     */
    private long tokenRefreshMarginMs = 60000L;
    private VESdkWebAPI webApi;
    /**
     * Holds the last successful authentication; the token fetch on any background job may read or
     * replace it.
     */
    private AuthResponse cachedAuth;
    private static volatile VESdkWebClient instance = null;

    private static void prefetchToken() {
        instance.fetchToken();
    }

    private VESdkWebClient() {
        String licServer = LicenseManager.getWebApiLicense().Url;
        webApi = WebServiceFactory.forBaseUrl(licServer + "v1/").create(VESdkWebAPI.class);
    }

    /**
     * The instance is assigned before the background prefetch is queued, because that prefetch
     * reads it through prefetchToken. Synchronization ensures only one client and one prefetch are
     * ever created.
     */
    public static synchronized VESdkWebClient getClient() {
        if (instance == null) {
            instance = new VESdkWebClient();
            AsyncJob.doInBackground(() -> VESdkWebClient.b());
        }
        return instance;
    }

    /**
     * Runs on the background job queued by getClient to warm the token cache.
     */
    public static void b() {
        prefetchToken();
    }

    /**
     * mem is forwarded as the second argument of DeviceUpdateRequest; type selects the firmware or
     * factory-reset endpoint in requestUpdate.
     */
    public void getUpdateData(String updateID, int mem, UpdateType type, MLCommandCallback<UpdateCommandResponse> onComplete) {
        var req = new DeviceUpdateRequest(updateID, mem);
        AsyncJob.doInBackground(() -> runUpdate(onComplete, type, req));
    }

    public void getWebsAuditCounter(String deviceIdentifier, MLCommandCallback<AuditEventIndexResponse> callback) {
        var aic = new AuditEventIndexRequest();
        aic.deviceIdentifier = deviceIdentifier;
        AsyncJob.doInBackground(() -> {
            fetchAuditCounter(aic, callback);
        });
    }

    private void fetchAuditCounter(AuditEventIndexRequest dr, MLCommandCallback<AuditEventIndexResponse> callback) {
        var token = fetchToken();
        if (token == null) {
            // A null token means all authentication attempts failed, so no request is sent.
            callback.result(null, new Exception("Online Service Unavailable"));
            return;
        }
        Call<AuditEventIndexResponse> call = webApi.getLatestAuditEventIndex(token, dr);
        try {
            AuditEventIndexResponse union = call.execute().body();
            if (union == null) {
                // The result is discarded; this only re-authenticates if the cached token is
                // missing or within the refresh margin.
                fetchToken();
                callback.result(null, new Exception("Failed to get Audit Ctr"));
                return;
            }
            callback.result(union, null);
        } catch (Exception e) {
            fetchToken();
            callback.result(null, e);
        }
    }

    public void acknowledgeUpdateComplete(String updateId, int lastMem, UpdateType type, MLCommandCallback<Boolean> callback) {
        UpdateCompleteAcknowledgement req = new UpdateCompleteAcknowledgement(updateId, lastMem);
        AsyncJob.doInBackground(() -> acknowledgeUpdate(type, req, callback));
    }

    /**
     * Uses five attempts with retry enabled, so authentication errors are absorbed and failures
     * return null rather than throwing.
     */
    private String fetchToken() {
        try {
            return fetchTokenWithRetry(5, true);
        } catch (IOException e) {
            return null;
        }
    }

    private AuthResponse authenticate() throws IOException {
        var req = new AuthRequest();
        req.license = LicenseManager.getWebApiLicense().Li;
        req.password = LicenseManager.getWebApiLicense().Pw;
        return webApi.authenticate(req).execute().body();
    }

    /**
     * Returns the cached token while it is still valid, otherwise authenticates again.
     * When retryOnError is false, the first failure is thrown instead of retried.
     */
    private String fetchTokenWithRetry(int maxAttempt, boolean retryOnError) throws IOException {
        // Serves the cache without any network call when the token is valid.
        if (isTokenValid(cachedAuth)) {
            return cachedAuth.apiToken;
        }
        AuthResponse response = null;
        int attempt = 0;
        // The loop stops at the first non-null body or after maxAttempt tries; a call that returns
        // a null body also counts as a failed attempt.
        while (response == null && attempt < maxAttempt) {
            try {
                response = authenticate();
            } catch (Exception e) {
                if (!retryOnError) throw e;
                response = null;
            }
            attempt++;
            try {
                // The pause follows every attempt, including a successful one. With maxAttempt 5,
                // each pause is 2500 ms, so five failures take about 12.5 s; with 1, there is a
                // single 500 ms pause.
                Thread.sleep(maxAttempt * 500L);
            } catch (InterruptedException ex) {
                // An interrupted pause discards the response, so that attempt is treated as
                // failed.
                response = null;
            }
        }
        if (response != null) {
            cachedAuth = response;
            return response.apiToken;
        }
        return null;
    }

    private void runUpdate(MLCommandCallback<UpdateCommandResponse> callback, UpdateType type,
                           DeviceUpdateRequest dr) {
        String token;
        try {
            // One attempt without retry, so an IOException from authentication reaches the
            // callback as-is.
            token = fetchTokenWithRetry(1, false);
        } catch (IOException e) {
            callback.result(null, e);
            return;
        }
        if (token == null) {
            // Reached when authentication returned no body.
            callback.result(null, new Exception("UnexpectedError"));
            return;
        }
        Call<UpdateCommandResponse> call = requestUpdate(type, dr, token);
        try {
            UpdateCommandResponse t = call.execute().body();
            if (t == null) {
                fetchToken();
                callback.result(null, new Exception("Failed to get Firmware Update"));
                return;
            }
            callback.result(t, null);
        } catch (Exception e) {
            fetchToken();
            callback.result(null, e);
        }
    }

    private void acknowledgeUpdate(UpdateType type, UpdateCompleteAcknowledgement req,
                                   MLCommandCallback<Boolean> callback) {
        var token = fetchToken();
        if (token != null) {
            Call<UpdateCompleteAcknowledgement> call = postAcknowledgement(type, req, token);
            try {
                Response<UpdateCompleteAcknowledgement> res = call.execute();
                // Success is judged by the HTTP status rather than the body, so an empty 2xx reply
                // still reports TRUE.
                if (!res.raw().isSuccessful()) {
                    fetchToken();
                    callback.result(null, new Exception("Failed to validate " + type.name() +
                            "; Code: " + res.raw().code()));
                    return;
                }
                callback.result(Boolean.TRUE, null);
            } catch (Exception e) {
                fetchToken();
                callback.result(null, e);
            }
        } else {
            callback.result(null, new Exception("Online Service Unavailable"));
        }
    }

    private boolean isTokenValid(AuthResponse auth) {
        if (auth == null) return false;
        Date dt;
        try {
            dt = DateUtility.dateFromString(auth.tokenExpires);
        } catch (ParseException e) {
            return false;
        }
        // Valid only if expiry is later than now plus the margin. For example, a token expiring 30
        // s from now fails this test against the 60 s margin and is renewed. An expiry string that
        // cannot be parsed also forces re-authentication.
        return dt.after(new Date(new Date().getTime() + tokenRefreshMarginMs));
    }

    private Call<UpdateCompleteAcknowledgement> postAcknowledgement(UpdateType type,
                                                                   UpdateCompleteAcknowledgement req,
                                                                   String token) {
        // Only Firmware and FactoryReset have endpoints; any other UpdateType throws
        // UnsupportedOperationException.
        if (type == UpdateType.Firmware) {
            return webApi.postFirmwareUpdatecomplete(token, req);
        }
        if (type != UpdateType.FactoryReset) {
            throw new UnsupportedOperationException();
        }
        return webApi.confirmFactoryResetComplete(token, req);
    }

    private Call<UpdateCommandResponse> requestUpdate(UpdateType type, DeviceUpdateRequest dr,
                                                     String token) {
        // The routing matches postAcknowledgement: Firmware and FactoryReset each map to their own
        // fetch endpoint, and other types throw.
        if (type == UpdateType.Firmware) {
            return webApi.getFirmwareUpdate(token, dr);
        }
        if (type != UpdateType.FactoryReset) {
            throw new UnsupportedOperationException();
        }
        return webApi.getFactoryReset(token, dr);
    }
}
