/*
 * Request body wrapping an invitation id, which the constructor takes as inviteId and Gson writes
 * under the key ProtectedInvitationId.
 */
package app.api.model;

public final class UserInviteIdRequest {
    @com.google.gson.annotations.SerializedName("ProtectedInvitationId")
    private String protectedInvitationId;

    public UserInviteIdRequest(String inviteId) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inviteId, "inviteId");
        this.protectedInvitationId = inviteId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserInviteIdRequest)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.protectedInvitationId, ((UserInviteIdRequest) obj).protectedInvitationId)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.protectedInvitationId.hashCode();
    }

    public final String toString() {
        // The text form labels the value inviteId, after the constructor argument rather than the
        // field.
        return "UserInviteIdRequest(inviteId=" + this.protectedInvitationId + ")";
    }
}
