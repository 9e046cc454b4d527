/*
 * Builds a request naming one device and the updates to apply to it, each update pairing an
 * UpdateType with its new value as a string. Both classes are immutable once constructed, and Gson
 * writes them under the keys deviceId, deviceUpdates, deviceUpdateType and newValue. Equality and
 * hashing cover both fields of each class.
 */
package app.api.model;

import com.evvelix.home.mlhome.data.model.enums.UpdateType;

import java.util.List;

public final class DeviceUpdateRequest2 {
    @com.google.gson.annotations.SerializedName("deviceId")
    private final String deviceId;
    @com.google.gson.annotations.SerializedName("deviceUpdates")
    private final List<DeviceUpdate> deviceUpdates;

    /**
     * The deviceGuid argument becomes deviceId. The list is stored as passed, not copied, so later
     * changes to it alter what gets serialized.
     */
    public DeviceUpdateRequest2(String deviceGuid, List<DeviceUpdate> deviceUpdates) {
        this.deviceId = deviceGuid;
        this.deviceUpdates = deviceUpdates;
    }

    public final List<DeviceUpdate> getDeviceUpdates() {
        return this.deviceUpdates;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DeviceUpdateRequest2)) {
            return false;
        }
        DeviceUpdateRequest2 request = (DeviceUpdateRequest2) o;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.deviceId, request.deviceId)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.deviceUpdates, request.deviceUpdates)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Requires a non-null deviceId and deviceUpdates. For deviceId "a" and an empty list the
        // result is 97 * 31 + 1 = 3008, since an empty List hashes to 1.
        return this.deviceUpdates.hashCode() + (this.deviceId.hashCode() * 31);
    }

    @Override
    public final String toString() {
        // Prints the name DeviceUpdateRequest and the label deviceGuid rather than the class and
        // field names.
        return "DeviceUpdateRequest(deviceGuid=" + this.deviceId + ", deviceUpdates=" + this.deviceUpdates + ")";
    }

    public static final class DeviceUpdate {
        @com.google.gson.annotations.SerializedName("deviceUpdateType")
        private final UpdateType updateType;
        @com.google.gson.annotations.SerializedName("newValue")
        private final String newValue;

        public DeviceUpdate(UpdateType updateType, String newValue) {
            this.updateType = updateType;
            this.newValue = newValue;
        }

        public final String getNewValue() {
            return this.newValue;
        }

        public final UpdateType getUpdateType() {
            return this.updateType;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof DeviceUpdate)) {
                return false;
            }
            DeviceUpdate update = (DeviceUpdate) o;
            // updateType is compared by reference with !=.
            if (this.updateType != update.updateType) {
                return false;
            }
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.newValue, update.newValue)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // updateType must be non-null. A null newValue adds 0, so the result is then
            // updateType's hash times 31.
            int hash = this.updateType.hashCode() * 31;
            String newValue = this.newValue;
            return hash + (newValue == null ? 0 : newValue.hashCode());
        }

        @Override
        public final String toString() {
            UpdateType updateType = this.updateType;
            String newValue = this.newValue;
            return "Update(updateType=" + updateType + ", newValue=" + newValue + ")";
        }

    }

}
