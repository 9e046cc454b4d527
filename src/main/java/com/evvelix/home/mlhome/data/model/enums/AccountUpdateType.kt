/*
 * Seven plain constants with no attached values or lookup helpers.
 */
package com.evvelix.home.mlhome.data.model.enums

enum class AccountUpdateType {
    DisplayName,
    Email,
    Phone,
    MarketingOptIn,
    Country,
    Locale,
    TermsOfUse
}
