/*
 * Deserialised reply holding one magic link string; no constructor or setter writes it, and
 * equality and hash depend on that string alone.
 */
package app.api.model;

public final class UserInviteResponse {
    @com.google.gson.annotations.SerializedName("magicLink")
    private String magicLink;

    public final String getMagicLink() {
        return this.magicLink;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserInviteResponse)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.magicLink, ((UserInviteResponse) obj).magicLink)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.magicLink.hashCode();
    }

    public final String toString() {
        return "UserInviteResponse(magicLink=" + this.magicLink + ")";
    }
}
