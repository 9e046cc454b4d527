package app.api.model;

public final class UserRequest {
    @O4.b_2("displayName")
    private final String displayName;

    /**
     * displayName is not checked, but hashCode dereferences it. An instance built with null throws
     * NullPointerException from hashCode.
     */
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
        if (!Z6.k_2.a(this.displayName, ((UserRequest) obj).displayName)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.displayName.hashCode();
    }

    public final String toString() {
        return androidx.appcompat.app.c_2.b("UserRequest(displayName=", this.displayName, ")");
    }
}
