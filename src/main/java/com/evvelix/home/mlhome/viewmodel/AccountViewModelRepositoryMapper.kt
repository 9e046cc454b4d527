package com.evvelix.home.mlhome.viewmodel

import com.evvelix.home.mlhome.data.model.enums.ResponseStatus
import com.evvelix.home.mlhome.data.model.enums.VaultAppErrorType
import app.api.model.Account
import app.api.model.ApiResponse
import io.reactivex.functions.Function
import io.reactivex.ObservableSource
import app.api.model.VaultAppError

class AccountViewModelRepositoryMapper(private val viewModel: AccountViewModel,private val account: Account): Function<Any, ObservableSource<Any?>> {
    override fun apply(it: Any): ObservableSource<Any?> {
        // Casts the item to ApiResponse. On success it fetches the account captured at
        // construction.
        if (ResponseStatus.fromInt((it as ApiResponse).status) == ResponseStatus.STATUS_SUCCESS) {
            return viewModel.repository.fetch(account)
        }
        // Every non-success status becomes a VaultAppError tagged UNKNOWN_ERROR.
        throw VaultAppError(VaultAppErrorType.UNKNOWN_ERROR, null, null, 6)
    }

}
