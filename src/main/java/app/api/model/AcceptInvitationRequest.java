package app.api.model;

/**
 * Wraps a single invitation id, and equality and hash depend only on that id.
 */
public final class AcceptInvitationRequest {
    @O4.b_2("invitationId")
    private final String invitationId;

    public AcceptInvitationRequest(String invitationId) {
        Z6.k_2.f(invitationId, "invitationId");
        this.invitationId = invitationId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AcceptInvitationRequest)) {
            return false;
        }
        if (!Z6.k_2.a(this.invitationId, ((AcceptInvitationRequest) obj).invitationId)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The hash is taken directly from invitationId, so a null id makes this throw
        // NullPointerException.
        return this.invitationId.hashCode();
    }

    public final String toString() {
        return androidx.appcompat.app.c_2.b("AcceptInvitationRequest(invitationId=", this.invitationId, ")");
    }
}
