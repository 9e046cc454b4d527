package app.api.model;

public final class UserInviteIdRequest {
    @O4.b_2("ProtectedInvitationId")
    private String protectedInvitationId;

    /**
     * The invite id is stored as protectedInvitationId, but toString labels it inviteId, so log
     * text and the field name differ.
     */
    public UserInviteIdRequest(String inviteId) {
        Z6.k_2.f(inviteId, "inviteId");
        this.protectedInvitationId = inviteId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserInviteIdRequest)) {
            return false;
        }
        if (!Z6.k_2.a(this.protectedInvitationId, ((UserInviteIdRequest) obj).protectedInvitationId)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.protectedInvitationId.hashCode();
    }

    public final String toString() {
        return androidx.appcompat.app.c_2.b("UserInviteIdRequest(inviteId=", this.protectedInvitationId, ")");
    }
}
