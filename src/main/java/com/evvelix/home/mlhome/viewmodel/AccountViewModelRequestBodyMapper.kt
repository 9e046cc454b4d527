/*
 * Turns each upstream string into a JSON POST through the API service, sent with a fixed content
 * type, a fixed version string and the held request body.
 */
package com.evvelix.home.mlhome.viewmodel

import app.api.model.ApiResponse
import io.reactivex.functions.Function
import io.reactivex.ObservableSource
import o.RequestBody

class AccountViewModelRequestBodyMapper(private val viewModel: AccountViewModel,private val body: RequestBody): Function<String, ObservableSource<ApiResponse>> {
    override fun apply(it: String): ObservableSource<ApiResponse> {
        return viewModel.api.service.post("application/json;charset=UTF-8", it, "1.4.0.2", body)
    }
}
