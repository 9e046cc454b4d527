/*
 * Request body that carries one deviceId under the JSON key "deviceId", with equality, hash and
 * text form built from that id alone. Because the constructor's Kotlin check throws on null,
 * hashCode calls deviceId.hashCode() without a null test.
 */
package app.api.model;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class DeviceDetailsRequest {
    @SerializedName("deviceId")
    private final String deviceId;

    public DeviceDetailsRequest(String deviceId) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        this.deviceId = deviceId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DeviceDetailsRequest)) {
            return false;
        }
        if (!Intrinsics.areEqual(deviceId, ((DeviceDetailsRequest) other).deviceId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return deviceId.hashCode();
    }

    @Override
    public final String toString() {
        return "DeviceDetailsRequest(deviceId=" + deviceId + ")";
    }
}
