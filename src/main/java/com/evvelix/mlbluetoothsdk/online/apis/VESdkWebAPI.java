/*
 * Declares the Retrofit endpoints of the SDK web service for device audit index lookup, factory
 * reset and firmware update. authenticate yields the apiToken, and every other method sends that
 * token in the X-APIToken header with a JSON body. Paths are relative to the Retrofit base URL.
 * Each method returns a Call that the caller must execute or enqueue.
 */
package com.evvelix.mlbluetoothsdk.online.apis;



import com.evvelix.mlbluetoothsdk.online.models.AuditEventIndexRequest;
import com.evvelix.mlbluetoothsdk.online.models.AuditEventIndexResponse;
import com.evvelix.mlbluetoothsdk.online.models.AuthRequest;
import com.evvelix.mlbluetoothsdk.online.models.AuthResponse;
import com.evvelix.mlbluetoothsdk.online.models.DeviceUpdateRequest;
import com.evvelix.mlbluetoothsdk.online.models.UpdateCommandResponse;
import com.evvelix.mlbluetoothsdk.online.models.UpdateCompleteAcknowledgement;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;

public interface VESdkWebAPI {

    /**
     * This is the only endpoint here without a token header, so it is how a token is obtained in
     * the first place.
     */
    @retrofit2.http.POST("authentication")
    Call<AuthResponse> authenticate(@retrofit2.http.Body AuthRequest request);

    /**
     * Answers with the latest audit event index the server holds for the device named in the
     * request.
     */
    @retrofit2.http.POST("device/getLatestAuditEventIndex")
    public Call<AuditEventIndexResponse> getLatestAuditEventIndex(@Header("X-APIToken") String token, @retrofit2.http.Body AuditEventIndexRequest request);

    /**
     * Returns an UpdateCommandResponse that has a firmware version and command list.
     * confirmFactoryResetComplete then posts the device and version back as an acknowledgement.
     */
    @retrofit2.http.POST("device/factoryreset")
    public Call<UpdateCommandResponse> getFactoryReset(@Header("X-APIToken") String token, @Body DeviceUpdateRequest deviceUpdateRequest);

    @retrofit2.http.POST("device/confirmfactoryreset")
    public Call<UpdateCompleteAcknowledgement> confirmFactoryResetComplete(@Header("X-APIToken") String token, @retrofit2.http.Body UpdateCompleteAcknowledgement request);

    /**
     * Uses the same request and reply shapes as the factory reset call. postFirmwareUpdatecomplete
     * posts the acknowledgement for it.
     */
    @retrofit2.http.POST("device/firmware")
    public Call<UpdateCommandResponse> getFirmwareUpdate(@Header("X-APIToken") String token, @retrofit2.http.Body DeviceUpdateRequest deviceUpdateRequest);

    @retrofit2.http.POST("device/firmware/validate")
    public Call<UpdateCompleteAcknowledgement> postFirmwareUpdatecomplete(@Header("X-APIToken") String token, @retrofit2.http.Body UpdateCompleteAcknowledgement request);

}
