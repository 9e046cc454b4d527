/*
 * Gates the view model's state source on an API response: a status that maps to success switches
 * the stream to stateSource, converted to an Observable.
 */
package com.evvelix.home.mlhome.viewmodel

import com.evvelix.home.mlhome.data.model.enums.ResponseStatus
import com.evvelix.home.mlhome.data.model.enums.VaultAppErrorType
import com.evvelix.home.mlhome.viewmodel.AccountViewModel.State
import o.ApiResponse
import o.Mapper
import o.ObservableSource
import o.ResponseException

class AccountViewModelStateMapper(private val viewModel: AccountViewModel): Mapper<Any, ObservableSource<State>> {
    override fun apply(it: Any): ObservableSource<State> {
        // Any input that is not an ApiResponse throws ClassCastException; a non-success status
        // throws ResponseException with UNKNOWN_ERROR, ending the stream with an error.
        if (ResponseStatus.fromInt((it as ApiResponse).status) == ResponseStatus.STATUS_SUCCESS) {
            return viewModel.stateSource.toObservable()
        }
        throw ResponseException(VaultAppErrorType.UNKNOWN_ERROR)
    }

}
