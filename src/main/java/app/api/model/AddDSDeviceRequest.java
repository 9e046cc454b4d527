/*
 * Wraps a single activation code in a traits object, so that it serializes as a nested JSON object
 * under "traits" with the key dsActivationCode. The outer request's equality and hash are those of
 * its traits.
 */
package app.api.model;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class AddDSDeviceRequest {
    @SerializedName("traits")
    private final AddDSDeviceTraits traits;

    public AddDSDeviceRequest(AddDSDeviceTraits addDSDeviceTraits) {
        traits = addDSDeviceTraits;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof AddDSDeviceRequest)) {
            return false;
        }

        AddDSDeviceRequest addDSDevice = (AddDSDeviceRequest) obj;
        // AddDSDeviceTraits keeps Object's equals, so two requests match only when they hold the
        // very same traits instance or both hold null.
        if (!Intrinsics.areEqual(traits, addDSDevice.traits)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the identity hash of the traits instance and throws if traits is null, although the
        // constructor accepts null.
        return traits.hashCode();
    }

    @Override
    public final String toString() {
        return "AddDSDeviceRequest(traits=" + traits + ')';
    }

    public static final class AddDSDeviceTraits {
        @SerializedName("dsActivationCode")
        private final String dsActivationCode;

        public AddDSDeviceTraits(String activationCode) {
            Intrinsics.checkNotNullParameter(activationCode, "dsActivationCode");

            dsActivationCode = activationCode;
        }
    }
}
