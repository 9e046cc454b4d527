package com.evvelix.mlbluetoothsdk.online.apis;

import J7.Call;

import M7.Header;

import com.evvelix.mlbluetoothsdk.online.models.AuthRequest;
import com.evvelix.mlbluetoothsdk.online.models.AuthResponse;
import com.evvelix.mlbluetoothsdk.online.models.DeviceAuditTrail;
import com.evvelix.mlbluetoothsdk.online.models.EncounterAuditTrail;
import com.evvelix.mlbluetoothsdk.online.models.VirtualAuditTrail;

/**
 * Upload endpoints return the raw response body as a String.
 */
public interface VETelemetryAPI {

    /**
     * This is the same authentication path as VESdkWebAPI, resolved against this API's own base
     * URL.
     */
    @M7.POST("authentication")
    Call<AuthResponse> authenticate(@M7.Body AuthRequest request);

    @M7.POST("deviceAuditTrail/uploadAuditEvents")
    Call<String> uploadEvents(@Header("X-APIToken") String token, @M7.Body DeviceAuditTrail deviceAuditTrail);

    @M7.POST("deviceAuditTrail/uploadVirtualAuditEvents")
    Call<String> uploadVirtualAuditEvents(@Header("X-APIToken") String token, @M7.Body VirtualAuditTrail virtualAuditTrail);

    @M7.POST("deviceEncounter/uploadEncounterEvents")
    Call<String> uploadEncounterEvents(@Header("X-APIToken") String token, @M7.Body EncounterAuditTrail encounterAuditTrail);
}
