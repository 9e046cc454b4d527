package app.api.model;

/**
 * nbf, exp and iat take part in equality as exact long values, with no unit conversion here.
 */
public final class UserJwtModel {
    @O4.b_2("unique_name")
    private String userName;
    @O4.b_2("nbf")
    private long nbf;
    @O4.b_2("exp")
    private long exp;
    @O4.b_2("iat")
    private long iat;
    @O4.b_2("iss")
    private String iss;
    @O4.b_2("aud")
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
        if (!Z6.k_2.a(this.userName, userJwtModel.userName)) {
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
        if (!Z6.k_2.a(this.iss, userJwtModel.iss)) {
            return false;
        }
        if (!Z6.k_2.a(this.aud, userJwtModel.aud)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // userName, iss and aud are dereferenced, so a model missing any of them makes hashCode
        // throw NullPointerException.
        return this.aud.hashCode() + hashing.HashCombiner.addStringHash(this.iss, hashing.HashCombiner.addLongHash(this.iat, hashing.HashCombiner.addLongHash(this.exp, hashing.HashCombiner.addLongHash(this.nbf, this.userName.hashCode() * 31, 31), 31), 31), 31);
    }

    public final String toString() {
        // exp is printed under the label "expires", so logs show that label rather than the field
        // name.
        return "UserJwtModel(userName=" + this.userName + ", nbf=" + this.nbf + ", expires=" + this.exp + ", iat=" + this.iat + ", iss=" + this.iss + ", aud="
                + this.aud + ")";
    }
}
