/*
 * Turns each upstream string into a JSON POST whose body wraps the given account id, using the
 * same fixed content type and version string as the other post mappers.
 */
package com.evvelix.home.mlhome.viewmodel

import app.api.model.ApiResponse
import io.reactivex.functions.Function
import io.reactivex.ObservableSource
import o.UserBody

class AccountViewModelUserBodyMapper(private val viewModel: AccountViewModel,private val accountId: String): Function<String, ObservableSource<ApiResponse>> {
    override fun apply(it: String): ObservableSource<ApiResponse> {
        return viewModel.api.service.post("application/json;charset=UTF-8", it, "1.4.0.2", UserBody(accountId))
    }
}
