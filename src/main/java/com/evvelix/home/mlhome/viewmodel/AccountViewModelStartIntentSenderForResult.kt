package com.evvelix.home.mlhome.viewmodel

import com.evvelix.home.mlhome.data.model.enums.AccountUpdateType
import app.api.model.Account
import o.AccountUpdateField
import app.api.model.AccountUpdateRequest
import app.api.VaultApi
import io.reactivex.functions.Function

class AccountViewModelStartIntentSenderForResult<T, R>(private val viewModel: AccountViewModel, private val details: Account) : Function<T, R> {
    /**
     * The incoming value must be a String token; any other type throws ClassCastException.
     */
    override fun map(token: T): R = VaultApi.update(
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
