package app.api.model;

/**
 * Only a getter is provided, so magicLink is never set in this class. hashCode throws
 * NullPointerException while it is null.
 */
public final class UserInviteResponse {
    @O4.b_2("magicLink")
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
        if (!Z6.k_2.a(this.magicLink, ((UserInviteResponse) obj).magicLink)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.magicLink.hashCode();
    }

    public final String toString() {
        return androidx.appcompat.app.c_2.b("UserInviteResponse(magicLink=", this.magicLink, ")");
    }
}
