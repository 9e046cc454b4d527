/*
 * Request body carrying one invitation id, which Gson writes under the key invitationId; equality,
 * hash and text form all depend on that single value.
 */
package app.api.model;

public final class AcceptInvitationRequest {
    @com.google.gson.annotations.SerializedName("invitationId")
    private final String invitationId;

    public AcceptInvitationRequest(String invitationId) {
        // checkNotNullParameter throws when the id is null, so every constructed instance holds a
        // non-null id.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(invitationId, "invitationId");
        this.invitationId = invitationId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AcceptInvitationRequest)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.invitationId, ((AcceptInvitationRequest) obj).invitationId)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Uses the id's own String hash, so two requests with the same id hash alike.
        return this.invitationId.hashCode();
    }

    public final String toString() {
        return "AcceptInvitationRequest(invitationId=" + this.invitationId + ")";
    }
}
