/*
 * One entry of an account list, pairing an account id with its display name, both filled by Gson.
 * Only the id has a getter, while equality and hash use both fields.
 */
package app.api.model;

public final class AccountListResponse {
    @com.google.gson.annotations.SerializedName("accountId")
    private String accountId;
    @com.google.gson.annotations.SerializedName("displayName")
    private String displayName;

    public final String getAccountId() {
        return this.accountId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AccountListResponse)) {
            return false;
        }
        AccountListResponse accountListResponse = (AccountListResponse) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.accountId, accountListResponse.accountId)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.displayName, accountListResponse.displayName)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Computes 31 * hash(accountId) + hash(displayName), so the same two strings in swapped
        // fields give a different hash.
        return this.displayName.hashCode() + (this.accountId.hashCode() * 31);
    }

    public final String toString() {
        return "AccountListResponse(accountId=" + this.accountId + ", displayName=" + this.displayName + ")";
    }
}
