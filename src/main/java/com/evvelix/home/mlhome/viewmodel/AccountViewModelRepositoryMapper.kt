/*
 * Chains a repository fetch after an API call: a response whose status maps to success is replaced
 * by the repository's stream for the held account.
 */
package com.evvelix.home.mlhome.viewmodel

import com.evvelix.home.mlhome.data.model.enums.ResponseStatus
import com.evvelix.home.mlhome.data.model.enums.VaultAppErrorType
import o.AccountData
import o.ApiResponse
import o.Mapper
import o.ObservableSource
import o.ResponseException

class AccountViewModelRepositoryMapper(private val viewModel: AccountViewModel,private val account: AccountData): Mapper<Any, ObservableSource<Any?>> {
    override fun apply(it: Any): ObservableSource<Any?> {
        // Any input that is not an ApiResponse throws ClassCastException; a non-success status
        // throws ResponseException with UNKNOWN_ERROR, which fails the stream.
        if (ResponseStatus.fromInt((it as ApiResponse).status) == ResponseStatus.STATUS_SUCCESS) {
            return viewModel.repository.fetch(account)
        }
        throw ResponseException(VaultAppErrorType.UNKNOWN_ERROR)
    }

}
