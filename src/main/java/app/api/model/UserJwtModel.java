/*
 * Deserialised claims of a JSON Web Token: the user name from unique_name plus the standard nbf,
 * exp, iat, iss and aud claims. Only the user name and the expiry have getters. Equality, hash and
 * text form cover all six fields.
 */
package app.api.model;

public final class UserJwtModel {
    @com.google.gson.annotations.SerializedName("unique_name")
    private String userName;
    /**
     * nbf, exp and iat are numeric dates, which in JWTs count seconds since the Unix epoch, not
     * milliseconds.
     */
    @com.google.gson.annotations.SerializedName("nbf")
    private long nbf;
    @com.google.gson.annotations.SerializedName("exp")
    private long exp;
    @com.google.gson.annotations.SerializedName("iat")
    private long iat;
    @com.google.gson.annotations.SerializedName("iss")
    private String iss;
    @com.google.gson.annotations.SerializedName("aud")
    private String aud;

    public final long getExp() {
        return this.exp;
    }

    public final String getUserName() {
        return this.userName;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserJwtModel)) {
            return false;
        }
        UserJwtModel userJwtModel = (UserJwtModel) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.userName, userJwtModel.userName)) {
            return false;
        }
        if (this.nbf != userJwtModel.nbf) {
            return false;
        }
        if (this.exp != userJwtModel.exp) {
            return false;
        }
        if (this.iat != userJwtModel.iat) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.iss, userJwtModel.iss)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.aud, userJwtModel.aud)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // A 31-based chain over userName, nbf, exp, iat, iss and aud in declaration order;
        // Long.hashCode folds the high and low 32 bits together with XOR.
        return this.aud.hashCode() + ((((this.userName.hashCode() * 31 + Long.hashCode(this.nbf)) * 31 + Long.hashCode(this.exp)) * 31 + Long.hashCode(this.iat)) * 31 + this.iss.hashCode()) * 31;
    }

    public final String toString() {
        // exp appears under the label expires.
        return "UserJwtModel(userName=" + this.userName + ", nbf=" + this.nbf + ", expires=" + this.exp + ", iat=" + this.iat + ", iss=" + this.iss + ", aud="
                + this.aud + ")";
    }
}
