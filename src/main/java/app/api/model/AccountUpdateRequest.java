/*
 * Request body listing changes to one account: an account id plus a list of AccountUpdate entries.
 * Each entry names what to change by an AccountUpdateType value and carries the new value as a
 * string. The JSON keys are capitalised as the annotations give them. Equality of the whole
 * request compares the id and then the lists element by element through AccountUpdate.equals.
 */
package app.api.model;

import com.evvelix.home.mlhome.data.model.enums.AccountUpdateType;

import java.util.List;

public final class AccountUpdateRequest {
    @com.google.gson.annotations.SerializedName("AccountId")
    private final String accountId;
    @com.google.gson.annotations.SerializedName("AccountUpdates")
    private final List<AccountUpdate> accountUpdates;

    /**
     * One change: the kind of field to update and the value to set; newValue may be null,
     * updateType may not.
     */
    public static final class AccountUpdate {
        @com.google.gson.annotations.SerializedName("AccountUpdateType")
        private final AccountUpdateType updateType;
        @com.google.gson.annotations.SerializedName("NewValue")
        private final String newValue;

        public AccountUpdate(AccountUpdateType updateType, String newValue) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(updateType, "updateType");
            this.updateType = updateType;
            this.newValue = newValue;
        }

        public final String getNewValue() {
            return this.newValue;
        }

        public final AccountUpdateType getUpdateType() {
            return this.updateType;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof AccountUpdate)) {
                return false;
            }
            AccountUpdate accountUpdate = (AccountUpdate) obj;
            // Enum constants are singletons, so an identity comparison is enough.
            if (this.updateType != accountUpdate.updateType) {
                return false;
            }
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.newValue, accountUpdate.newValue)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            // Computes 31 * hash(updateType) + hash(newValue), with a null newValue counting as 0;
            // the enum hash is identity-based, so it can differ between runs.
            int hashCode = this.updateType.hashCode() * 31;
            String newValue = this.newValue;
            return hashCode + (newValue == null ? 0 : newValue.hashCode());
        }

        public final String toString() {
            AccountUpdateType updateType = this.updateType;
            String newValue = this.newValue;
            return "AccountUpdate(updateType=" + updateType + ", newValue=" + newValue + ")";
        }
    }

    public AccountUpdateRequest(String accountId, List<AccountUpdate> accountUpdates) {
        // Only accountId is null-checked; the list reference is stored as given, so later changes
        // to the caller's list show through this request.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(accountId, "accountId");
        this.accountId = accountId;
        this.accountUpdates = accountUpdates;
    }

    public final List<AccountUpdate> getAccountUpdates() {
        return this.accountUpdates;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AccountUpdateRequest)) {
            return false;
        }
        AccountUpdateRequest accountUpdateRequest = (AccountUpdateRequest) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.accountId, accountUpdateRequest.accountId)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.accountUpdates, accountUpdateRequest.accountUpdates)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Computes 31 * hash(accountId) + the list's hash, which List defines from its elements'
        // hashes in order.
        return this.accountUpdates.hashCode() + (this.accountId.hashCode() * 31);
    }

    public final String toString() {
        return "AccountUpdateRequest(accountId=" + this.accountId + ", accountUpdates=" + this.accountUpdates + ")";
    }
}
