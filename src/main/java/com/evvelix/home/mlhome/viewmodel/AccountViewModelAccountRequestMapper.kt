/*
 * Turns each upstream string into an account request sent through the API service, pairing the
 * current account's id with the held token.
 */
package com.evvelix.home.mlhome.viewmodel

import o.AccountRequest
import app.api.model.ApiResponse
import io.reactivex.functions.Function
import io.reactivex.ObservableSource

class AccountViewModelAccountRequestMapper(private val viewModel: AccountViewModel, private val accountToken: String): Function<String, ObservableSource<ApiResponse>> {
    override fun apply(it: String): ObservableSource<ApiResponse> {
        // Throws a NullPointerException if the user state, its value or its account is null.
        return viewModel.api.service.send(it, AccountRequest(viewModel.userState!!.value!!.account!!.accountId, accountToken))
    }
}
