/*
 * Deserialised account profile: ids and contact fields as strings, plus three booleans for
 * marketing opt-in, registration completion and terms acceptance. Gson fills the private fields
 * from the annotated keys. The class exposes getters, two alias getters, value equality over all
 * nine fields, and a text form that labels two fields by the alias names. hashCode and toString
 * hand part of their work to BuilderHelpers.
 */
package app.api.model;

public final class AccountDetailsResponse {
    @com.google.gson.annotations.SerializedName("accountId")
    private String accountId;
    @com.google.gson.annotations.SerializedName("email")
    private String email;
    @com.google.gson.annotations.SerializedName("displayName")
    private String displayName;
    @com.google.gson.annotations.SerializedName("locale")
    private String locale;
    @com.google.gson.annotations.SerializedName("phone")
    private String phone;
    @com.google.gson.annotations.SerializedName("country")
    private String country;
    /**
     * No constructor here sets the booleans, so each stays false when its key is absent from the
     * JSON.
     */
    @com.google.gson.annotations.SerializedName("marketingOptIn")
    private boolean marketingOptIn;
    /**
     * isRegistrationComplete has no getter; it takes part only in equals, hashCode and toString.
     */
    @com.google.gson.annotations.SerializedName("isRegistrationComplete")
    private boolean isRegistrationComplete;
    @com.google.gson.annotations.SerializedName("termsPrivacyAccept")
    private boolean termsPrivacyAccept;

    public final String getAccountId() {
        return this.accountId;
    }

    public final String getDisplayName() {
        return this.displayName;
    }

    public final String getCountry() {
        return this.country;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getLocale() {
        return this.locale;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AccountDetailsResponse)) {
            return false;
        }
        AccountDetailsResponse accountDetailsResponse = (AccountDetailsResponse) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.accountId, accountDetailsResponse.accountId)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.email, accountDetailsResponse.email)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.displayName, accountDetailsResponse.displayName)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.locale, accountDetailsResponse.locale)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.phone, accountDetailsResponse.phone)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.country, accountDetailsResponse.country)) {
            return false;
        }
        if (this.marketingOptIn != accountDetailsResponse.marketingOptIn) {
            return false;
        }
        if (this.isRegistrationComplete != accountDetailsResponse.isRegistrationComplete) {
            return false;
        }
        if (this.termsPrivacyAccept != accountDetailsResponse.termsPrivacyAccept) {
            return false;
        }
        return true;
    }

    public final boolean getMarketingOptIn() {
        return this.marketingOptIn;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final boolean getTermsPrivacyAccept() {
        return this.termsPrivacyAccept;
    }

    public final int hashCode() {
        // Chains the six strings with the usual 31 multiplier, then folds in marketingOptIn and
        // isRegistrationComplete through combineBooleanHash, which adds Boolean.hashCode (1231 for
        // true, 1237 for false) and multiplies by 31. termsPrivacyAccept's hash is added last
        // without a multiply. Example: with s for the string chain, marketingOptIn true and the
        // other two false, the result is ((s*31 + 1231)*31 + 1237)*31 + 1237.
        return Boolean.hashCode(this.termsPrivacyAccept) + BuilderHelpers.combineBooleanHash(isRegistrationComplete, BuilderHelpers.combineBooleanHash(marketingOptIn, (((((this.accountId.hashCode() * 31 + this.email.hashCode()) * 31 + this.displayName.hashCode()) * 31 + this.locale.hashCode()) * 31 + this.phone.hashCode()) * 31 + this.country.hashCode()) * 31, 31), 31);
    }

    public final String toString() {
        String accountId = this.accountId;
        String email = this.email;
        String displayName = this.displayName;
        String locale = this.locale;
        String phone = this.phone;
        String country = this.country;
        boolean marketingOptIn = this.marketingOptIn;
        boolean registrationComplete = this.isRegistrationComplete;
        boolean termsPrivacyAccept = this.termsPrivacyAccept;
        // displayName is printed as accountName and locale as language, matching the alias getters
        // below; each appendStrings call adds a value, the next label, another value and the label
        // after it.
        StringBuilder builder = new StringBuilder("AccountDetailsResponse(accountId=").append(accountId).append(", email=").append(email).append(", accountName=");
        BuilderHelpers.appendStrings(builder, displayName, ", language=", locale, ", phone=");
        BuilderHelpers.appendStrings(builder, phone, ", country=", country, ", marketingOptIn=");
        builder.append(marketingOptIn);
        builder.append(", registrationComplete=");
        builder.append(registrationComplete);
        builder.append(", termsPrivacyAccept=");
        builder.append(termsPrivacyAccept);
        builder.append(")");
        return builder.toString();
    }

    /** AccountViewModel's name for {@link #getDisplayName()}. */
    public final String getAccountName() {
        return getDisplayName();
    }

    /** AccountViewModel's name for {@link #getLocale()}. */
    public final String getLanguage() {
        return getLocale();
    }
}
