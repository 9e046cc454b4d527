package app.api.model;

public final class VHClientInfo {
    @O4.b_2("displayName")
    private final String displayName;
    /**
     * No constructor sets userName, so getUserName returns null for any instance built with the
     * constructor.
     */
    @O4.b_2("username")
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
        if (!Z6.k_2.a(this.displayName, vHClientInfo.displayName)) {
            return false;
        }
        if (!Z6.k_2.a(this.userName, vHClientInfo.userName)) {
            return false;
        }
        return true;
    }

    /**
     * Both fields may be null here, each adding 0, so this hashCode never throws, unlike most
     * classes in this package.
     */
    public final int hashCode() {
        String displayName = this.displayName;
        int i = 0;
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
