/*
 * Turns the result of an audit trail upload into an MLCommandCallback call. HTTP 204 yields
 * "Success". A network failure or any other status first gets a token for the region through the
 * telemetry client, then reports an exception.
 */
package com.evvelix.mlbluetoothsdk.online;


import com.evvelix.mlbluetoothsdk.MLCommandCallback;
import com.evvelix.mlbluetoothsdk.enums.MLRegion;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class AuditUploadCallback implements Callback<String> {
    private VETelemetryClient client;
    private MLRegion region;
    private MLCommandCallback callback;

    public AuditUploadCallback(VETelemetryClient client, MLRegion region, MLCommandCallback callback) {
        this.client = client;
        this.region = region;
        this.callback = callback;
    }

    @Override
    public final void onFailure(Call<String> call, Throwable t) {
        // The token request runs before the callback, so the error is reported only after any
        // re-authentication has finished.
        VETelemetryClient.resetToken(client, region);
        callback.result(null, new Exception(t.getLocalizedMessage()));
    }

    @Override
    public final void onResponse(Call<String> call, Response<String> responses) {
        // Only 204 counts as success, so a 200 is reported as "Http Error code 200".
        if(responses.raw().code() != 204) {
            VETelemetryClient.resetToken(client, region);
            callback.result(null, new Exception("Http Error code " + responses.raw().code()));
            return;
        }
        callback.result("Success", null);
    }
}
