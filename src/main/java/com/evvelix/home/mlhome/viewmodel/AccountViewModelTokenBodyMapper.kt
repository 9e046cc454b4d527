/*
 * Turns each upstream string into an account POST that wraps the held account's id in a token
 * body, using the same fixed content type and version string as the other post mappers.
 */
package com.evvelix.home.mlhome.viewmodel

import app.api.model.Account
import app.api.model.ApiResponse
import io.reactivex.functions.Function
import io.reactivex.ObservableSource
import o.TokenBody

class AccountViewModelTokenBodyMapper(private val viewModel: AccountViewModel,private val account: Account): Function<String, ObservableSource<ApiResponse>> {
    override fun apply(it: String): ObservableSource<ApiResponse> {
        return viewModel.api.service.postAccount("application/json;charset=UTF-8", it, "1.4.0.2", TokenBody(account.accountId))
    }
}
