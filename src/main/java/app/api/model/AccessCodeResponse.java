/*
 * Deserialised response for an access code on a device: the code itself plus the times it becomes
 * valid and expires, all kept as strings. Gson fills the four private fields from the keys in the
 * annotations. The class adds read-only getters, value equality over all four fields in
 * declaration order, and a text form. It implements Serializable, so instances can also go through
 * Java serialization.
 */
package app.api.model;

import java.io.Serializable;

public final class AccessCodeResponse implements Serializable {
    @com.google.gson.annotations.SerializedName("kmsDeviceIdentifier")
    private String kmsDeviceIdentifier;
    @com.google.gson.annotations.SerializedName("code")
    private String code;
    @com.google.gson.annotations.SerializedName("validOn")
    private String validOn;
    @com.google.gson.annotations.SerializedName("expiresOn")
    private String expiresOn;

    public final String getCode() {
        return this.code;
    }

    public final String getExpiresOn() {
        return this.expiresOn;
    }

    public final String getKmsDeviceIdentifier() {
        return this.kmsDeviceIdentifier;
    }

    public final String getValidOn() {
        return this.validOn;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AccessCodeResponse)) {
            return false;
        }
        AccessCodeResponse accessCodeResponse = (AccessCodeResponse) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.kmsDeviceIdentifier, accessCodeResponse.kmsDeviceIdentifier)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.code, accessCodeResponse.code)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.validOn, accessCodeResponse.validOn)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.expiresOn, accessCodeResponse.expiresOn)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // A 31-based chain over kmsDeviceIdentifier, code, validOn and expiresOn in that order,
        // written with the last term first: ((k*31 + c)*31 + v)*31 + e.
        return this.expiresOn.hashCode() + ((this.kmsDeviceIdentifier.hashCode() * 31 + this.code.hashCode()) * 31 + this.validOn.hashCode()) * 31;
    }

    public final String toString() {
        String kmsDeviceIdentifier = this.kmsDeviceIdentifier;
        String code = this.code;
        String validOn = this.validOn;
        String expiresOn = this.expiresOn;
        StringBuilder builder = new StringBuilder("AccessCodeResponse(kmsDeviceIdentifier=").append(kmsDeviceIdentifier).append(", code=").append(code).append(", validOn=");
        builder.append(validOn);
        builder.append(", expiresOn=");
        builder.append(expiresOn);
        builder.append(")");
        return builder.toString();
    }
}
