package com.evvelix.home.mlhome.data.model;

import C.e_2;

import O4.b_2;

import Z6.k_2;

/**
 * deviceGuid and deviceCounters are checked when the object is built. updateHandle may be null.
 */
public final class DeviceUpdateAckRequest {

    @b_2("deviceId")
    private final String deviceGuid;

    @b_2("updateHandle")
    private final String updateHandle;

    @b_2("deviceCounters")
    private final Lock.DeviceUpdateCounters deviceCounters;

    public DeviceUpdateAckRequest(String deviceGuid, String updateHandle, Lock.DeviceUpdateCounters deviceUpdateCounters) {
        k_2.f(deviceGuid, "deviceGuid");
        k_2.f(deviceUpdateCounters, "deviceCounters");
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
        // All three fields take part, matching the fields that hashCode uses.
        return k_2.a(this.deviceGuid, deviceUpdateAckRequest.deviceGuid) && k_2.a(this.updateHandle, deviceUpdateAckRequest.updateHandle) && k_2.a(this.deviceCounters, deviceUpdateAckRequest.deviceCounters);
    }

    @Override
    public final int hashCode() {
        // hash = (guid * 31 + handle) * 31 + counters, with a null handle counting as 0. For guid
        // 1, a null handle and counters 2 this gives (31 + 0) * 31 + 2 = 963.
        int hashCode = this.deviceGuid.hashCode() * 31;
        String handle = this.updateHandle;
        return this.deviceCounters.hashCode() + ((hashCode + (handle == null ? 0 : handle.hashCode())) * 31);
    }

    @Override
    public final String toString() {
        String str = this.deviceGuid;
        String handle = this.updateHandle;
        Lock.DeviceUpdateCounters deviceUpdateCounters = this.deviceCounters;
        // The counters are appended separately, after the fixed prefix.
        StringBuilder builder = e_2.e("DeviceUpdateAckRequest(deviceGuid=", str, ", updateHandle=", handle, ", deviceCounters=");
        builder.append(deviceUpdateCounters);
        builder.append(")");
        return builder.toString();
    }
}
