package com.evvelix.mlbluetoothsdk.online.apis;

import J7.Call;

import M7.Body;
import M7.Header;

import com.evvelix.mlbluetoothsdk.online.models.AuditEventIndexRequest;
import com.evvelix.mlbluetoothsdk.online.models.AuditEventIndexResponse;
import com.evvelix.mlbluetoothsdk.online.models.AuthRequest;
import com.evvelix.mlbluetoothsdk.online.models.AuthResponse;
import com.evvelix.mlbluetoothsdk.online.models.DeviceUpdateRequest;
import com.evvelix.mlbluetoothsdk.online.models.UpdateCommandResponse;
import com.evvelix.mlbluetoothsdk.online.models.UpdateCompleteAcknowledgement;

/**
 * Paths are relative to the Retrofit base URL. Every call except authenticate sends the token in
 * the X-APIToken header.
 */
public interface VESdkWebAPI {

    @M7.POST("authentication")
    Call<AuthResponse> authenticate(@M7.Body AuthRequest request);

    @M7.POST("device/getLatestAuditEventIndex")
    public Call<AuditEventIndexResponse> getLatestAuditEventIndex(@Header("X-APIToken") String token, @M7.Body AuditEventIndexRequest request);

    /**
     * Factory reset and firmware update share the same request and response shapes.
     */
    @M7.POST("device/factoryreset")
    public Call<UpdateCommandResponse> getFactoryReset(@Header("X-APIToken") String token, @Body DeviceUpdateRequest deviceUpdateRequest);

    /**
     * The acknowledgement type is both the body sent and the body returned.
     */
    @M7.POST("device/confirmfactoryreset")
    public Call<UpdateCompleteAcknowledgement> confirmFactoryResetComplete(@Header("X-APIToken") String token, @M7.Body UpdateCompleteAcknowledgement request);

    @M7.POST("device/firmware")
    public Call<UpdateCommandResponse> getFirmwareUpdate(@Header("X-APIToken") String token, @M7.Body DeviceUpdateRequest deviceUpdateRequest);

    @M7.POST("device/firmware/validate")
    public Call<UpdateCompleteAcknowledgement> postFirmwareUpdatecomplete(@Header("X-APIToken") String token, @M7.Body UpdateCompleteAcknowledgement request);

}
