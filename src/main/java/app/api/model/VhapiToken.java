/*
 * Immutable pair of an int token id and a non-null token value string. Equality, hash and text
 * form use both, and the text form labels them id and value.
 */
package app.api.model;

public final class VhapiToken {
    public final int tokenId;
    public final String tokenValue;

    public VhapiToken(int id, String value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "value");
        this.tokenId = id;
        this.tokenValue = value;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VhapiToken)) {
            return false;
        }
        VhapiToken vhapiToken = (VhapiToken) obj;
        if (this.tokenId != vhapiToken.tokenId) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.tokenValue, vhapiToken.tokenValue)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Integer.hashCode is the int itself, so this is 31 * id + hash(value); id 2 with value
        // "a" gives 2*31 + 97 = 159.
        return this.tokenValue.hashCode() + (Integer.hashCode(this.tokenId) * 31);
    }

    public final String toString() {
        return "VhapiToken(id=" + this.tokenId + ", value=" + this.tokenValue + ")";
    }
}
