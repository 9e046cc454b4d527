/*
 * Request body that sends one accountId under the JSON key "accountId", with equality, hash and
 * text form built from that id alone. The constructor's Kotlin check throws on null, so hashCode
 * can use the id without a null test.
 */
package app.api.model;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class DetailsRequest {
    @SerializedName("accountId")
    private final String accountId;

    public DetailsRequest(String accountId) {
        Intrinsics.checkNotNullParameter(accountId, "accountId");
        this.accountId = accountId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DetailsRequest)) {
            return false;
        }
        if (!Intrinsics.areEqual(accountId, ((DetailsRequest) other).accountId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return accountId.hashCode();
    }

    @Override
    public final String toString() {
        return "DetailsRequest(accountId=" + accountId + ")";
    }
}
