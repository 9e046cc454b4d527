/*
 * Turns a successful account-details response into the observable from
 * AccountViewModel.loadAccount for the model; any other status ends the stream with
 * ACCOUNT_DETAILS_ERROR.
 */
package com.evvelix.home.mlhome.viewmodel

import com.evvelix.home.mlhome.data.model.enums.ResponseStatus
import com.evvelix.home.mlhome.data.model.enums.VaultAppErrorType
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

/**
 * Update view model state with account details
 */
class AccountDetailsMapper(private val model: AccountViewModel) : Function<ApiResponse, ObservableSource<*>> {
    override fun apply(it: ApiResponse): ObservableSource<*> {
        if (ResponseStatus.fromInt(it.status) == ResponseStatus.STATUS_SUCCESS) {
            // The payload is force-cast, so a success without AccountDetails fails the stream with
            // an exception.
            return AccountViewModel.loadAccount(model, it.payload!! as AccountDetails)
        }
        else throw VaultAppException(VaultAppErrorType.ACCOUNT_DETAILS_ERROR)
    }
}
