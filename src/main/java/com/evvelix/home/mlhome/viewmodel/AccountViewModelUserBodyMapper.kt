package com.evvelix.home.mlhome.viewmodel

import o.ApiResponse
import o.Mapper
import o.ObservableSource
import o.UserBody

class AccountViewModelUserBodyMapper(private val viewModel: AccountViewModel,private val accountId: String): Mapper<String, ObservableSource<ApiResponse>> {
    override fun apply(it: String): ObservableSource<ApiResponse> {
        // Same headers and version literal as the request-body mapper. Only the body differs.
        return viewModel.api.service.post("application/json;charset=UTF-8", it, "1.4.0.2", UserBody(accountId))
    }
}
