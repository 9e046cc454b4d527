/*
 * Reports whether the device is rooted, serialized under the key isRootedDevice; the no-argument
 * constructor reports false.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

public final class DeviceIntegrity {
    @SerializedName("isRootedDevice")
    private final boolean rootedDevice;

    public DeviceIntegrity() {
        this(false);
    }

    public DeviceIntegrity(boolean rootedDevice) {
        this.rootedDevice = rootedDevice;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeviceIntegrity)) {
            return false;
        }
        // Equality and hash depend only on that one flag, so any two instances built with the same
        // flag are interchangeable.
        return rootedDevice == ((DeviceIntegrity) obj).rootedDevice;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(rootedDevice);
    }

    @Override
    public final String toString() {
        return "DeviceIntegrity(isRootedDevice=" + rootedDevice + ')';
    }
}
