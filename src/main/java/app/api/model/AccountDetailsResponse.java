package app.api.model;

/**
 * Read through getters only. isRegistrationComplete has no getter but still takes part in equals,
 * hashCode and toString.
 */
public final class AccountDetailsResponse {
    @O4.b_2("accountId")
    private String accountId;
    @O4.b_2("email")
    private String email;
    @O4.b_2("displayName")
    private String displayName;
    @O4.b_2("locale")
    private String locale;
    @O4.b_2("phone")
    private String phone;
    @O4.b_2("country")
    private String country;
    @O4.b_2("marketingOptIn")
    private boolean marketingOptIn;
    @O4.b_2("isRegistrationComplete")
    private boolean isRegistrationComplete;
    @O4.b_2("termsPrivacyAccept")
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
        if (!Z6.k_2.a(this.accountId, accountDetailsResponse.accountId)) {
            return false;
        }
        if (!Z6.k_2.a(this.email, accountDetailsResponse.email)) {
            return false;
        }
        if (!Z6.k_2.a(this.displayName, accountDetailsResponse.displayName)) {
            return false;
        }
        if (!Z6.k_2.a(this.locale, accountDetailsResponse.locale)) {
            return false;
        }
        if (!Z6.k_2.a(this.phone, accountDetailsResponse.phone)) {
            return false;
        }
        if (!Z6.k_2.a(this.country, accountDetailsResponse.country)) {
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
        // Fields are folded in the same order that equals compares them. Each flag goes through
        // combineBooleanHash, so marketingOptIn false adds 1237 before the *31. termsPrivacyAccept
        // is added last without multiplying. A null accountId makes this throw
        // NullPointerException.
        return Boolean.hashCode(this.termsPrivacyAccept) + BuilderHelpers.combineBooleanHash(isRegistrationComplete, BuilderHelpers.combineBooleanHash(marketingOptIn, hashing.HashCombiner.addStringHash(this.country, hashing.HashCombiner.addStringHash(this.phone, hashing.HashCombiner.addStringHash(this.locale, hashing.HashCombiner.addStringHash(this.displayName, hashing.HashCombiner.addStringHash(this.email, this.accountId.hashCode() * 31, 31), 31), 31), 31), 31), 31), 31);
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
        // displayName is printed as accountName and locale as language, so these labels differ
        // from the field and getter names.
        StringBuilder builder = text.StringBuilderHelper.newBuilder("AccountDetailsResponse(accountId=", accountId, ", email=", email, ", accountName=");
        // Each call writes a value, a label, the next value, then the next label, keeping values
        // and labels alternating.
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
}
