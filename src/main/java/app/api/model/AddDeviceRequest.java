/*
 * Builds the body for registering a device: the outer request nests a device identifier,
 * activation code, time zone and primary code under "traits", and Gson writes them with the Kms
 * and TimeZone keys. Getters let callers read the traits and, from them, the identifier and
 * activation code.
 */
package app.api.model;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class AddDeviceRequest {
    @SerializedName("traits")
    private final AddDeviceTraits traits;

    public AddDeviceRequest(AddDeviceTraits addDeviceTraits) {
        this.traits = addDeviceTraits;
    }

    public final AddDeviceTraits getTraits() {
        return traits;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AddDeviceRequest)) {
            return false;
        }
        // AddDeviceTraits keeps Object's equals, so requests compare equal only when they share
        // one traits instance or both hold null; hashCode follows the same identity rule.
        if (!Intrinsics.areEqual(traits, ((AddDeviceRequest) other).traits)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Throws on a null traits, although the constructor accepts one.
        return traits.hashCode();
    }

    @Override
    public final String toString() {
        return "AddDeviceRequest(traits=" + traits + ")";
    }

    public static final class AddDeviceTraits {
        @SerializedName("KmsDeviceIdentifier")
        private final String kmsDeviceIdentifier;
        @SerializedName("KmsActivationCode")
        private final String kmsActivationCode;
        @SerializedName("TimeZone")
        private final String timeZone;
        @SerializedName("KmsPrimaryCode")
        private String kmsPrimaryCode;

        /**
         * The first three arguments are checked by Kotlin and throw if null; kmsPrimaryCode is not
         * checked and may be null.
         */
        public AddDeviceTraits(String kmsDeviceIdentifier, String kmsActivationCode, String timeZone, String kmsPrimaryCode) {
            Intrinsics.checkNotNullParameter(kmsDeviceIdentifier, "kmsDeviceIdentifier");
            Intrinsics.checkNotNullParameter(kmsActivationCode, "kmsActivationCode");
            Intrinsics.checkNotNullParameter(timeZone, "timeZone");

            this.kmsDeviceIdentifier = kmsDeviceIdentifier;
            this.kmsActivationCode = kmsActivationCode;
            this.timeZone = timeZone;
            this.kmsPrimaryCode = kmsPrimaryCode;
        }

        public final String getKmsActivationCode() {
            return this.kmsActivationCode;
        }

        public final String getKmsDeviceIdentifier() {
            return this.kmsDeviceIdentifier;
        }
    }
}
