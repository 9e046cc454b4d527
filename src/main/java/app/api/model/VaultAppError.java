/*
 * Throwable carrying an error type, an optional message and a mutable request id, so it can be
 * thrown or passed along as a failure value. Its getMessage overrides Throwable's and returns this
 * class's own message field, since the superclass is built with no message. Equality and hash use
 * all three fields.
 */
package app.api.model;

import com.evvelix.home.mlhome.data.model.enums.VaultAppErrorType;

public final class VaultAppError extends Throwable {
    public final VaultAppErrorType type;
    public final String message;
    public String requestId;

    // Bit 2 of mask drops the message, bit 4 drops the request id
    public VaultAppError(VaultAppErrorType type, String message, String requestId, int mask) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "type");
        this.type = type;
        // Example: mask 6 sets both bits, so the given message and request id are discarded, while
        // mask 0 keeps both; other bits are ignored.
        this.message = (mask & 2) != 0 ? null : message;
        this.requestId = (mask & 4) != 0 ? null : requestId;
    }

    // Only the type: message and request id stay null
    public VaultAppError(VaultAppErrorType type) {
        this(type, null, null, 6);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VaultAppError)) {
            return false;
        }
        VaultAppError vaultAppError = (VaultAppError) obj;
        if (this.type != vaultAppError.type) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.message, vaultAppError.message)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.requestId, vaultAppError.requestId)) {
            return false;
        }
        return true;
    }

    /**
     * Throwable.getLocalizedMessage calls getMessage by default, so it also returns this field.
     */
    public final String getMessage() {
        return this.message;
    }

    public final int hashCode() {
        int hashCode = this.type.hashCode() * 31;
        String message = this.message;
        int i = 0;
        // Null message or request id counts as 0, so an error built from the type alone hashes to
        // hash(type)*31*31.
        int withMessage = (hashCode + (message == null ? 0 : message.hashCode())) * 31;
        String requestId = this.requestId;
        if (requestId != null) {
            i = requestId.hashCode();
        }
        return withMessage + i;
    }

    public final String toString() {
        String requestId = this.requestId;
        return "VaultAppError(type=" + this.type + ", message=" + this.message + ", requestId=" + requestId + ")";
    }
}
