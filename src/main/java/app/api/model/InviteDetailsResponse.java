/*
 * Response read by Gson that carries either a ValidationError or the display name of the account
 * behind an invite. Both fields may be null.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class InviteDetailsResponse {
    @SerializedName("validationError")
    private ValidationError validationError;
    @SerializedName("accountDisplayName")
    private String accountDisplayName;

    public final String getAccountDisplayName() {
        return this.accountDisplayName;
    }

    public final ValidationError getValidationError() {
        return this.validationError;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof InviteDetailsResponse)) return false;
        InviteDetailsResponse idr = (InviteDetailsResponse) other;
        // ValidationError is compared with !=, meaning by identity rather than through equals.
        if (this.validationError != idr.validationError) return false;
        return Intrinsics.areEqual(this.accountDisplayName, idr.accountDisplayName);
    }

    public int hashCode() {
        ValidationError validationError = this.validationError;
        // A null field contributes 0, so a response with both fields null hashes to 0.
        int result = (validationError == null ? 0 : validationError.hashCode()) * 31;
        String str = this.accountDisplayName;
        return result + (str != null ? str.hashCode() : 0);
    }

    public String toString() {
        return "InviteDetailsResponse(validationError=" + this.validationError + ", displayName=" + this.accountDisplayName + ")";
    }
}
