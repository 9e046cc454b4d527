/*
 * Value object for a request body that Gson writes under the keys deviceId, updateHandle and
 * deviceCounters. Equality, hashing and text form are built from all three fields. The device id
 * and the counters are required at construction; the update handle may be null.
 */
package com.evvelix.home.mlhome.data.model;


import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceUpdateAckRequest {

    @SerializedName("deviceId")
    private final String deviceGuid;

    @SerializedName("updateHandle")
    private final String updateHandle;

    @SerializedName("deviceCounters")
    private final Lock.DeviceUpdateCounters deviceCounters;

    public DeviceUpdateAckRequest(String deviceGuid, String updateHandle, Lock.DeviceUpdateCounters deviceUpdateCounters) {
        // A null deviceGuid or null counters throw here; updateHandle is not checked, so the
        // methods below treat it as nullable.
        Intrinsics.checkNotNullParameter(deviceGuid, "deviceGuid");
        Intrinsics.checkNotNullParameter(deviceUpdateCounters, "deviceCounters");
        this.deviceGuid = deviceGuid;
        this.updateHandle = updateHandle;
        this.deviceCounters = deviceUpdateCounters;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeviceUpdateAckRequest)) {
            return false;
        }
        DeviceUpdateAckRequest deviceUpdateAckRequest = (DeviceUpdateAckRequest) obj;
        // areEqual treats two null handles as equal, so requests that differ only by both lacking
        // a handle compare equal.
        return Intrinsics.areEqual(this.deviceGuid, deviceUpdateAckRequest.deviceGuid) && Intrinsics.areEqual(this.updateHandle, deviceUpdateAckRequest.updateHandle) && Intrinsics.areEqual(this.deviceCounters, deviceUpdateAckRequest.deviceCounters);
    }

    @Override
    public final int hashCode() {
        // Folds with 31 as ((guidHash * 31 + handleHash) * 31) + countersHash, using 0 for a null
        // handle.
        int hashCode = this.deviceGuid.hashCode() * 31;
        String handle = this.updateHandle;
        return this.deviceCounters.hashCode() + ((hashCode + (handle == null ? 0 : handle.hashCode())) * 31);
    }

    @Override
    public final String toString() {
        String str = this.deviceGuid;
        String handle = this.updateHandle;
        Lock.DeviceUpdateCounters deviceUpdateCounters = this.deviceCounters;
        StringBuilder builder = new StringBuilder("DeviceUpdateAckRequest(deviceGuid=").append(str).append(", updateHandle=").append(handle).append(", deviceCounters=");
        builder.append(deviceUpdateCounters);
        builder.append(")");
        return builder.toString();
    }
}
