package app.api.model

/** The screens' copy of an [Account] with some fields changed (the others as they are). */
fun Account.copy(
    email: String? = this.email,
    country: String? = this.country,
    name: String? = this.name,
    acceptTou: Boolean? = this.acceptTou,
    optIn: Boolean? = this.optIn
): Account = Account(tableId, accountId, email, country, phone, name, acceptTou, lastLanguage, optIn)

/** The screens' name for [Account.optIn]. */
val Account.isOptedIn: Boolean? get() = optIn

/** The screens' name for [Account.accountId]. */
val Account.id: String get() = accountId
