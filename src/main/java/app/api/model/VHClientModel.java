/*
 * Immutable holder of a user, a token and an expiry time as a long; equality and hash cover all
 * three.
 */
package app.api.model;

public final class VHClientModel {
    public final String user;
    public final String token;
    public final long expires;

    /**
     * The constructor takes expires first, while fields, equals, hash and text form order them
     * user, token, expires; user and token must be non-null.
     */
    public VHClientModel(long expires, String user, String token) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(user, "user");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(token, "token");
        this.user = user;
        this.token = token;
        this.expires = expires;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VHClientModel)) {
            return false;
        }
        VHClientModel vHClientModel = (VHClientModel) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.user, vHClientModel.user)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.token, vHClientModel.token)) {
            return false;
        }
        return this.expires == vHClientModel.expires;
    }

    public final int hashCode() {
        // Computes (hash(user)*31 + hash(token))*31 + Long.hashCode(expires).
        int withToken = (this.user.hashCode() * 31 + this.token.hashCode()) * 31;
        return Long.hashCode(this.expires) + withToken;
    }

    public final String toString() {
        return "VHClientModel(user=" + this.user + ", token=" + this.token + ", expires=" + this.expires + ")";
    }
}
