/*
 * Request holding the single userId of a user to invite, written by Gson under the key userId,
 * with equality and hashing on that id.
 */
package app.api.model;

public final class DeviceUserInviteRequest {
    @com.google.gson.annotations.SerializedName("userId")
    private final String userId;

    public DeviceUserInviteRequest(String userId) {
        this.userId = userId;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DeviceUserInviteRequest)) {
            return false;
        }
        DeviceUserInviteRequest request = (DeviceUserInviteRequest) o;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.userId, request.userId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Equal to userId's own hash, for example 97 for "a"; a null userId throws
        // NullPointerException.
        return this.userId.hashCode();
    }

    @Override
    public final String toString() {
        return "DeviceUserInviteRequest(userId=" + this.userId + ")";
    }
}
