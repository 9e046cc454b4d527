/*
 * Declares the Retrofit endpoints for uploading telemetry, meaning device audit events, virtual
 * audit events and encounter events. authenticate provides the token that each upload sends as
 * X-APIToken. Each upload posts a JSON body, and the reply is read as a plain String.
 */
package com.evvelix.mlbluetoothsdk.online.apis;



import com.evvelix.mlbluetoothsdk.online.models.AuthRequest;
import com.evvelix.mlbluetoothsdk.online.models.AuthResponse;
import com.evvelix.mlbluetoothsdk.online.models.DeviceAuditTrail;
import com.evvelix.mlbluetoothsdk.online.models.EncounterAuditTrail;
import com.evvelix.mlbluetoothsdk.online.models.VirtualAuditTrail;

import retrofit2.Call;
import retrofit2.http.Header;

public interface VETelemetryAPI {

    @retrofit2.http.POST("authentication")
    Call<AuthResponse> authenticate(@retrofit2.http.Body AuthRequest request);

    /**
     * The body carries a device identifier, a first event index and the array of audit events.
     */
    @retrofit2.http.POST("deviceAuditTrail/uploadAuditEvents")
    Call<String> uploadEvents(@Header("X-APIToken") String token, @retrofit2.http.Body DeviceAuditTrail deviceAuditTrail);

    @retrofit2.http.POST("deviceAuditTrail/uploadVirtualAuditEvents")
    Call<String> uploadVirtualAuditEvents(@Header("X-APIToken") String token, @retrofit2.http.Body VirtualAuditTrail virtualAuditTrail);

    /**
     * The encounter upload sits under a separate deviceEncounter path, not under deviceAuditTrail.
     */
    @retrofit2.http.POST("deviceEncounter/uploadEncounterEvents")
    Call<String> uploadEncounterEvents(@Header("X-APIToken") String token, @retrofit2.http.Body EncounterAuditTrail encounterAuditTrail);
}
