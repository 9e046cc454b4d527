/*
 * Turns an emitted token into an account update call on the repository's API client. The request
 * carries the account id and four fields taken from the given details: country, terms acceptance,
 * marketing opt-in and display name. Boolean details are sent in string form, so an accepted terms
 * flag becomes "true".
 */
package com.evvelix.home.mlhome.viewmodel

import com.evvelix.home.mlhome.data.model.enums.AccountUpdateType
import o.AccountDetails
import o.AccountUpdateField
import o.AccountUpdateRequest
import o.ApiClient
import o.ResultMapper

class AccountViewModelStartIntentSenderForResult<T, R>(private val viewModel: AccountViewModel, private val details: AccountDetails) : ResultMapper<T, R> {
    /**
     * The token must be a String at runtime, and the call's result is returned unchecked as R.
     */
    override fun map(token: T): R = ApiClient.update(
        viewModel.repository.apiClient,
        token as String,
        AccountUpdateRequest(
            details.accountId,
            listOf(
                AccountUpdateField(
                    AccountUpdateType.Country,
                    details.country
                ),
                AccountUpdateField(
                    AccountUpdateType.TermsOfUse,
                    details.acceptTou.toString()
                ),
                AccountUpdateField(
                    AccountUpdateType.MarketingOptIn,
                    details.optIn.toString()
                ),
                AccountUpdateField(
                    AccountUpdateType.DisplayName,
                    details.name
                )
            )
        ),
        null
    ) as R
}
