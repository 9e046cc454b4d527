/*
 * Request body that names a device by displayName; the constructor fixes note to null and never
 * sets traits, whose type has no fields. Equality, hash and text form cover displayName and note
 * and treat traits as null.
 */
package app.api.model;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class AddMechDeviceRequest {
    @SerializedName("displayName")
    private final String displayName;
    @SerializedName("note")
    private final String note;
    @SerializedName("traits")
    private AddMechDeviceTraits traits;

    public AddMechDeviceRequest(String displayName) {
        Intrinsics.checkNotNullParameter(displayName, "displayName");
        this.displayName = displayName;
        this.note = null;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AddMechDeviceRequest)) {
            return false;
        }
        AddMechDeviceRequest addMechDeviceRequest = (AddMechDeviceRequest) other;
        if (!Intrinsics.areEqual(displayName, addMechDeviceRequest.displayName)) {
            return false;
        }
        if (!Intrinsics.areEqual(note, addMechDeviceRequest.note)) {
            return false;
        }
        // This check stands for traits but compares null with null, so it never returns false.
        if (!Intrinsics.areEqual((Object) null, (Object) null)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hash = displayName.hashCode() * 31;
        String noteValue = note;
        // E.g. displayName "a" (hash 97) with a null note gives (97*31 + 0)*31 + 0 = 93217.
        return ((hash + (noteValue == null ? 0 : noteValue.hashCode())) * 31) + 0;
    }

    @Override
    public final String toString() {
        return "AddMechDeviceRequest(displayName=" + displayName + ", note=" + note + ", traits=null)";
    }

    public static final class AddMechDeviceTraits {
    }
}
