/*
 * Holds the deviceId returned after a device is added; nothing in the class assigns it, so its
 * value comes only from the "deviceId" JSON key when the response is read.
 */
package app.api.model;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class AddDeviceResponse {
    @SerializedName("deviceId")
    private String deviceId;

    public final String getDeviceId() {
        return deviceId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AddDeviceResponse)) {
            return false;
        }
        if (!Intrinsics.areEqual(deviceId, ((AddDeviceResponse) other).deviceId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Dereferences deviceId, so hashing a response with no id throws, while equals treats two
        // nulls as equal.
        return deviceId.hashCode();
    }

    @Override
    public final String toString() {
        return "AddDeviceResponse(deviceId=" + deviceId + ")";
    }


}
