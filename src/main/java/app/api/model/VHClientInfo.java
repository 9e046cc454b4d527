/*
 * Body carrying a display name plus a username field under the key username, of which the
 * constructor sets only the display name. Equality, hash and text form use both fields.
 */
package app.api.model;

public final class VHClientInfo {
    @com.google.gson.annotations.SerializedName("displayName")
    private final String displayName;
    /**
     * Starts as null; the constructor never assigns it and no code here writes another value.
     */
    @com.google.gson.annotations.SerializedName("username")
    private final String userName = null;

    public VHClientInfo(String displayName) {
        this.displayName = displayName;
    }

    public final String getDisplayName() {
        return this.displayName;
    }

    public final String getUserName() {
        return this.userName;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VHClientInfo)) {
            return false;
        }
        VHClientInfo vHClientInfo = (VHClientInfo) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.displayName, vHClientInfo.displayName)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.userName, vHClientInfo.userName)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        String displayName = this.displayName;
        int i = 0;
        // Both fields may be null and then count as 0, so an instance with neither set hashes to
        // 0*31 + 0 = 0.
        int hashCode = (displayName == null ? 0 : displayName.hashCode()) * 31;
        String userName = this.userName;
        if (userName != null) {
            i = userName.hashCode();
        }
        return hashCode + i;
    }

    public final String toString() {
        return "VHClientInfo(displayName=" + this.displayName + ", userName=" + this.userName + ")";
    }
}
