/*
 * Asks for a device's history page by page, sending deviceId, pageId and pageSize. The constructor
 * always sets pageId to 0 and the field is final, so every instance requests the first page.
 * pageSize may be null.
 */
package app.api.model;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class DeviceHistoryRequest {
    @SerializedName("deviceId")
    private final String deviceId;
    @SerializedName("pageId")
    private final int pageId;
    @SerializedName("pageSize")
    private final Integer pageSize;

    public DeviceHistoryRequest(String deviceId, Integer pageSize) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        this.deviceId = deviceId;
        this.pageId = 0;
        this.pageSize = pageSize;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DeviceHistoryRequest)) {
            return false;
        }
        DeviceHistoryRequest deviceHistoryRequest = (DeviceHistoryRequest) other;
        if (!Intrinsics.areEqual(deviceId, deviceHistoryRequest.deviceId)) {
            return false;
        }
        if (pageId != deviceHistoryRequest.pageId) {
            return false;
        }
        if (!Intrinsics.areEqual(pageSize, deviceHistoryRequest.pageSize)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds deviceId, then pageId, then pageSize with factor 31, and a null size adds 0; e.g.
        // id "a" (97), page 0 and size 20 give (97*31+0)*31 + 20 = 93237.
        int hash = (this.deviceId.hashCode() * 31 + pageId) * 31;
        Integer size = pageSize;
        return hash + (size == null ? 0 : size.hashCode());
    }

    @Override
    public final String toString() {
        return "DeviceHistoryRequest(deviceId=" + deviceId + ", pageId=" + pageId + ", pageSize=" + pageSize + ")";
    }
}
