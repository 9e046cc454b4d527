/*
 * Uploads device and encounter audit trails to per-region telemetry services and caches one API
 * token per region. getClient lazily builds a single shared instance, and its constructor creates
 * a service for each licensed region that has a URL. The send methods hand the work to AsyncJob,
 * and the upload then gets a token from getApiToken. That method reuses a cached token or
 * authenticates, retrying a few times. The request is enqueued with a callback that asks for a
 * token again when the upload fails.
 */
package com.evvelix.mlbluetoothsdk.online;


import com.evvelix.mlbluetoothsdk.MLCommandCallback;
import com.evvelix.mlbluetoothsdk.commands.Protocol.ServiceFactory;
import com.evvelix.mlbluetoothsdk.enums.MLRegion;
import com.evvelix.mlbluetoothsdk.license.ApiAuthModel;
import com.evvelix.mlbluetoothsdk.license.LicenseManager;
import com.evvelix.mlbluetoothsdk.online.apis.VETelemetryAPI;
import com.evvelix.mlbluetoothsdk.online.models.AuthRequest;
import com.evvelix.mlbluetoothsdk.online.models.AuthResponse;
import com.evvelix.mlbluetoothsdk.online.models.DeviceAuditTrail;
import com.evvelix.mlbluetoothsdk.online.models.EncounterAuditTrail;
import com.evvelix.mlbluetoothsdk.utility.AsyncJob;
import com.evvelix.mlbluetoothsdk.utility.DateUtility;

import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

@SuppressWarnings("WeakerAccess")
public class VETelemetryClient {
    private  HashMap<MLRegion, AuthResponse> tokens;
    private static volatile HashMap<MLRegion, ApiAuthModel> authModels;
    private static volatile HashMap<MLRegion, VETelemetryAPI> apis;

    private long skew = 1 * 1000;
    /**
     * A cached token is reused only if it expires more than this 2000 ms after now.
     */
    private long margin = 2 * skew;

    private static volatile VETelemetryClient instance;

    private VETelemetryClient() {
        // Both static maps are replaced whenever an instance is built, which getClient does once.
        authModels = new HashMap<>(LicenseManager.getApiAuthModels());
        tokens = new HashMap<>();
        apis = new HashMap<>();

//       create and store an api in a hashmap that is
//       keyed by the region
        for(ApiAuthModel model : authModels.values()){
            // Models with no URL get no service, so apis.get returns null for their region later.
            if(model.Url != null){
                VETelemetryAPI api = ServiceFactory.forUrl(model.Url).create(VETelemetryAPI.class);
                MLRegion region = MLRegion.fromString(model.region);
                apis.put(region, api);
            }
        }
    }

    /**
     * Returns null if the region has no credentials, the request throws, or Retrofit gives no body
     * because the response was not successful.
     */
    private static AuthResponse authenticate(MLRegion region){
        Call<AuthResponse> tokenCall;
        AuthResponse dto = null;
        AuthRequest authRequest = new AuthRequest();
        try{
            authRequest.license = authModels.get(region).Li;
            authRequest.password = authModels.get(region).Pw;
        }catch(Exception ignored){
            return null;
        }

        try {
            tokenCall =  apis.get(region).authenticate(authRequest);
            Response<AuthResponse> response = tokenCall.execute();
            dto = response.body();
        }
        catch(Exception ignored) {
        }

        return dto;
    }

    public static synchronized VETelemetryClient getClient(){
        if (instance == null){
            instance = new VETelemetryClient();
        }
        else if (instance.tokens == null){
            instance.tokens = new HashMap<>();
        }
        return instance;
    }

    private synchronized String getApiToken(MLRegion region){

        if(isTokenValid(tokens.get(region))){
            return tokens.get(region).apiToken;
        }

        AuthResponse auth = null;
        int tries = 0;

        // Makes up to five authenticate calls and sleeps 500 ms after each failure, so a region
        // that always fails costs about 2.5 s before null is returned.
        while(auth == null){
            if(tries < 5){
                auth = authenticate(region);
                tries++;
                if(auth == null){
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                }
                }else{
                    tokens.put(region,auth);
                }
            }
            else
            {
                break;
            }
        }

        if(auth != null){
            return auth.apiToken;
        }
        return null;
    }

    /**
     * Delegates to getApiToken, so a cached token that is still valid is kept, and authentication
     * happens only when the token is missing or near expiry.
     */
    public static String resetToken(VETelemetryClient client, MLRegion region){
        return client.getApiToken(region);
    }

    private boolean isTokenValid(AuthResponse auth){
        if(auth == null)
            return false;

        Date exp;
        try {
            // An expiry that cannot be parsed counts as expired, which forces authentication.
            exp = DateUtility.dateFromString(auth.tokenExpires);
        } catch (ParseException e) {
            return false;
        }

        // Example: a token expiring 1500 ms from now fails because it is not after now + 2000 ms,
        // while one expiring 3000 ms from now passes.
        Date dkim = new Date(new Date().getTime()+ margin);

        return exp.after(dkim);
    }

    public void sendEncounterEvents(MLRegion region, EncounterAuditTrail trail, MLCommandCallback<MLRegion> result) {
        // The upload can block on synchronous authentication and retry sleeps, so it is passed to
        // AsyncJob.doInBackground instead of running inline.
        AsyncJob.doInBackground(() -> uploadEncounterTrail(region, trail, result));
    }

    public void sendAuditTrail(MLRegion region, DeviceAuditTrail model, MLCommandCallback<String> result) {
        AsyncJob.doInBackground(() -> uploadAuditTrail(region, model, result));
    }

    private void uploadAuditTrail(MLRegion region, DeviceAuditTrail model, final MLCommandCallback<String> result) {
            String token = getApiToken(region);
            // A null token means every authentication attempt failed, so nothing is sent.
            if(token != null){
                try {
                    // Exceptions thrown while building or enqueuing the request, such as a null
                    // service for the region, go to the callback. The server's answer arrives
                    // later through AuditUploadCallback.
                    apis.get(region).uploadEvents(token, model).enqueue(new AuditUploadCallback(this, region, result));
                }catch (Exception e){
                    result.result(null, e);
                }
            } else {
                result.result(null, new Exception("Online Services Unavailable"));
            }
    }

    private void uploadEncounterTrail(MLRegion region, EncounterAuditTrail model, final MLCommandCallback<MLRegion> result) {
        String token = getApiToken(region);
        if(token != null){
            try {
                apis.get(region).uploadEncounterEvents(token, model)
                        .enqueue(new EncounterUploadCallback(this, region, result));
            }catch (Exception e){
                result.result(null, e);
            }
        } else {
            result.result(null, new Exception("Online Services Unavailable"));
        }
    }
}
