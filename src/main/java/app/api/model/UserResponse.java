package app.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Payload of users/add: the id the server gave the new guest.
 */
public final class UserResponse {
    @SerializedName("userId")
    private final String userId;

    public UserResponse(String userId) {
        this.userId = userId;
    }

    public final String getUserId() {
        return userId;
    }
}
