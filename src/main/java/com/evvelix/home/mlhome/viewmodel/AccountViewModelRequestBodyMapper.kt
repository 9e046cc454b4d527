package com.evvelix.home.mlhome.viewmodel

import o.ApiResponse
import o.Mapper
import o.ObservableSource
import o.RequestBody

class AccountViewModelRequestBodyMapper(private val viewModel: AccountViewModel,private val body: RequestBody): Mapper<String, ObservableSource<ApiResponse>> {
    override fun apply(it: String): ObservableSource<ApiResponse> {
        // The incoming string goes in as the second argument. The version literal matches the
        // other post mappers.
        return viewModel.api.service.post("application/json;charset=UTF-8", it, "1.4.0.2", body)
    }
}
