/*
 * Mutable account record holding a table id, account id, email and profile fields, with value
 * equality over all nine fields. Its two static copy methods build a new Account from an existing
 * one. An int bit mask picks, field by field, whether the source's value or the supplied argument
 * goes in. The short form lets only country, name, acceptTou and optIn change. getDisplayName and
 * getFirstName both read the single name field.
 */
package app.api.model;

public final class Account {
    /**
     * tableId, country, phone, name, acceptTou, lastLanguage and optIn are public and non-final,
     * so callers may change them after construction; accountId and email are final.
     */
    public String tableId;
    public final String accountId;
    public final String email;
    public String country;
    public String phone;
    public String name;
    public Boolean acceptTou;
    public String lastLanguage;
    public Boolean optIn;

    public Account(String tableId, String accountId, String email, String country, String phone, String name, Boolean acceptTou, String lastLanguage, Boolean optIn) {
        // tableId and accountId must be non-null, or checkNotNullParameter throws; the seven other
        // fields accept null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tableId, "tableId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(accountId, "accountId");
        this.tableId = tableId;
        this.accountId = accountId;
        this.email = email;
        this.country = country;
        this.phone = phone;
        this.name = name;
        this.acceptTou = acceptTou;
        this.lastLanguage = lastLanguage;
        this.optIn = optIn;
    }

    // A set bit in mask keeps the source account's value instead of the given one
    public static Account copy(Account account, String country, String name, Boolean acceptTou, Boolean optIn, int mask) {
        // tableId, accountId, email, phone and lastLanguage always come from the source; only bits
        // 8, 0x20, 0x40 and 0x100 are read. Example: mask 0x28 (8 | 0x20) keeps the source's
        // country and name and takes the given acceptTou and optIn, while mask 0 takes all four
        // arguments.
        String tableId = account.tableId;
        String accountId = account.accountId;
        String email = account.email;
        String newCountry = (mask & 8) != 0 ? account.country : country;
        String phone = account.phone;
        String newName = (mask & 0x20) != 0 ? account.name : name;
        Boolean newAcceptTou = (mask & 0x40) != 0 ? account.acceptTou : acceptTou;
        String lastLanguage = account.lastLanguage;
        Boolean newOptIn = (mask & 0x100) != 0 ? account.optIn : optIn;
        account.getClass();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tableId, "tableId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(accountId, "accountId");
        return new Account(tableId, accountId, email, newCountry, phone, newName, newAcceptTou, lastLanguage, newOptIn);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Account)) {
            return false;
        }
        Account account = (Account) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.tableId, account.tableId)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.accountId, account.accountId)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.email, account.email)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.country, account.country)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.phone, account.phone)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.name, account.name)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.acceptTou, account.acceptTou)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.lastLanguage, account.lastLanguage)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.optIn, account.optIn)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // tableId and accountId are hashed directly, as the constructor rejects null for both;
        // every nullable field adds 0 when null. Each step is (previous + field hash) * 31, and
        // optIn is added last without a multiply.
        int withAccountId = (this.tableId.hashCode() * 31 + this.accountId.hashCode()) * 31;
        int i = 0;
        String email = this.email;
        int withEmail = (withAccountId + (email == null ? 0 : email.hashCode())) * 31;
        String country = this.country;
        int withCountry = (withEmail + (country == null ? 0 : country.hashCode())) * 31;
        String phone = this.phone;
        int withPhone = (withCountry + (phone == null ? 0 : phone.hashCode())) * 31;
        String name = this.name;
        int withName = (withPhone + (name == null ? 0 : name.hashCode())) * 31;
        Boolean acceptTou = this.acceptTou;
        int withAcceptTou = (withName + (acceptTou == null ? 0 : acceptTou.hashCode())) * 31;
        String lastLanguage = this.lastLanguage;
        int withLastLanguage = (withAcceptTou + (lastLanguage == null ? 0 : lastLanguage.hashCode())) * 31;
        Boolean optIn = this.optIn;
        if (optIn != null) {
            i = optIn.hashCode();
        }
        return withLastLanguage + i;
    }

    /**
     * Reads the mutable fields into locals first; the output lists all nine fields in constructor
     * order.
     */
    public final String toString() {
        String tableId = this.tableId;
        String country = this.country;
        String phone = this.phone;
        String name = this.name;
        Boolean acceptTou = this.acceptTou;
        String lastLanguage = this.lastLanguage;
        Boolean optIn = this.optIn;
        StringBuilder builder = new StringBuilder("Account(tableId=").append(tableId).append(", accountId=");
        builder.append(this.accountId);
        builder.append(", email=");
        builder.append(this.email);
        builder.append(", country=");
        builder.append(country);
        builder.append(", phone=");
        builder.append(phone);
        builder.append(", name=");
        builder.append(name);
        builder.append(", acceptTou=");
        builder.append(acceptTou);
        builder.append(", lastLanguage=");
        builder.append(lastLanguage);
        builder.append(", optIn=");
        builder.append(optIn);
        builder.append(")");
        return builder.toString();
    }

    // The full copy: a set bit in mask keeps the source account's value (bit 1 tableId ... bit 0x100
    // optIn, in constructor order) instead of the given one
    public static Account copy(Account account, String tableId, String accountId, String email, String country, String phone, String name, Boolean acceptTou, String lastLanguage, Boolean optIn, int mask) {
        // Each of the nine bits, from 1 up to 0x100, chooses one field. Example: mask 0x1DF sets
        // every bit except 0x20, so the copy matches the source apart from taking the given name;
        // mask 0x1FF yields an account equal to the source.
        return new Account((mask & 1) != 0 ? account.tableId : tableId,
                (mask & 2) != 0 ? account.accountId : accountId,
                (mask & 4) != 0 ? account.email : email,
                (mask & 8) != 0 ? account.country : country,
                (mask & 0x10) != 0 ? account.phone : phone,
                (mask & 0x20) != 0 ? account.name : name,
                (mask & 0x40) != 0 ? account.acceptTou : acceptTou,
                (mask & 0x80) != 0 ? account.lastLanguage : lastLanguage,
                (mask & 0x100) != 0 ? account.optIn : optIn);
    }

    /** The guest list's name for {@link #name} (the account holds one name). */
    public final String getDisplayName() {
        return this.name;
    }

    /** The guest list's other name for {@link #name} (the account holds one name). */
    public final String getFirstName() {
        return this.name;
    }
}
