package app.api.model;

import java.io.Serializable;

/**
 * Read-only response with no constructor or setters in this class. validOn and expiresOn stay raw
 * strings and are never parsed here.
 */
public final class AccessCodeResponse implements Serializable {
    @O4.b_2("kmsDeviceIdentifier")
    private String kmsDeviceIdentifier;
    @O4.b_2("code")
    private String code;
    @O4.b_2("validOn")
    private String validOn;
    @O4.b_2("expiresOn")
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
        if (!Z6.k_2.a(this.kmsDeviceIdentifier, accessCodeResponse.kmsDeviceIdentifier)) {
            return false;
        }
        if (!Z6.k_2.a(this.code, accessCodeResponse.code)) {
            return false;
        }
        if (!Z6.k_2.a(this.validOn, accessCodeResponse.validOn)) {
            return false;
        }
        if (!Z6.k_2.a(this.expiresOn, accessCodeResponse.expiresOn)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // kmsDeviceIdentifier and expiresOn are dereferenced directly, so hashCode throws
        // NullPointerException if either is null.
        return this.expiresOn.hashCode() + hashing.HashCombiner.addStringHash(this.validOn, hashing.HashCombiner.addStringHash(this.code, this.kmsDeviceIdentifier.hashCode() * 31, 31), 31);
    }

    public final String toString() {
        String kmsDeviceIdentifier = this.kmsDeviceIdentifier;
        String code = this.code;
        String validOn = this.validOn;
        String expiresOn = this.expiresOn;
        // The builder starts with the first two fields and the validOn label. The rest are
        // appended in the same field order that equals uses.
        StringBuilder builder = text.StringBuilderHelper.newBuilder("AccessCodeResponse(kmsDeviceIdentifier=", kmsDeviceIdentifier, ", code=", code, ", validOn=");
        builder.append(validOn);
        builder.append(", expiresOn=");
        builder.append(expiresOn);
        builder.append(")");
        return builder.toString();
    }
}
