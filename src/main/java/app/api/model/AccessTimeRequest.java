/*
 * Request body asking for access time on one device, pairing a device identifier with a requested
 * access time string under the JSON keys shown. Equality and hash cover both fields.
 */
package app.api.model;

public final class AccessTimeRequest {
    @com.google.gson.annotations.SerializedName("kmsDeviceIdentifier")
    private String kmsDeviceIdentifier;
    @com.google.gson.annotations.SerializedName("requestedAccessTime")
    private String requestedAccessTime;

    /**
     * Neither argument is checked for null here, and both fields stay non-final.
     */
    public AccessTimeRequest(String kmsDeviceIdentifier, String requestedAccessTime) {
        this.kmsDeviceIdentifier = kmsDeviceIdentifier;
        this.requestedAccessTime = requestedAccessTime;
    }

    public final String getKmsDeviceIdentifier() {
        return this.kmsDeviceIdentifier;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AccessTimeRequest)) {
            return false;
        }
        AccessTimeRequest accessTimeRequest = (AccessTimeRequest) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.kmsDeviceIdentifier, accessTimeRequest.kmsDeviceIdentifier)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.requestedAccessTime, accessTimeRequest.requestedAccessTime)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Computes 31 * hash(kmsDeviceIdentifier) + hash(requestedAccessTime); for the one-letter
        // strings "a" (97) and "b" (98) that is 97*31 + 98 = 3105.
        return this.requestedAccessTime.hashCode() + (this.kmsDeviceIdentifier.hashCode() * 31);
    }

    public final String toString() {
        return "AccessTimeRequest(kmsDeviceIdentifier=" + this.kmsDeviceIdentifier + ", requestedAccessTime=" + this.requestedAccessTime + ")";
    }
}
