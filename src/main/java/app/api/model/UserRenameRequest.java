/*
 * Carries a guest rename to users/update as two JSON fields, userId and displayName, both set once
 * in the constructor and read back only through the getters.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of users/update: the guest's new display name.
 */
public final class UserRenameRequest {
    @SerializedName("userId")
    private final String userId;

    @SerializedName("displayName")
    private final String displayName;

    public UserRenameRequest(String userId, String displayName) {
        this.userId = userId;
        this.displayName = displayName;
    }

    public final String getUserId() {
        return userId;
    }

    public final String getDisplayName() {
        return displayName;
    }
}
