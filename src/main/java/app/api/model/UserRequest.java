/*
 * Request body carrying only a display name. The constructor accepts null, and equality and hash
 * depend on the name alone.
 */
package app.api.model;

public final class UserRequest {
    @com.google.gson.annotations.SerializedName("displayName")
    private final String displayName;

    public UserRequest(String displayName) {
        this.displayName = displayName;
    }

    public final String getDisplayName() {
        return this.displayName;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserRequest)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.displayName, ((UserRequest) obj).displayName)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.displayName.hashCode();
    }

    public final String toString() {
        return "UserRequest(displayName=" + this.displayName + ")";
    }
}
