/*
 * Takes the token-request response paired with the access token and picks the next step: on
 * success with accounts it marks the model signed in and requests details for the last listed
 * account, chaining LocaleUpdateMapper; on success with an empty list it marks the model signed
 * out and ends in NO_API_ACCOUNT_ERROR; any other status throws UNKNOWN_ERROR.
 */
package com.evvelix.home.mlhome.viewmodel

import com.evvelix.home.mlhome.data.model.enums.ResponseStatus
import com.evvelix.home.mlhome.data.model.enums.VaultAppErrorType
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import kotlin.jvm.internal.Ref

/**
 * Retrieve account details if there is signed in account
 */
class SignInStatusMapper(val model: AccountViewModel, val token: String) : Function<Pair<ApiResponse, Any>, ObservableSource<ApiResponse>> {
    override fun apply(pair: Pair<ApiResponse, Any>): ObservableSource<ApiResponse> {
        var uname: String? = null
        // Holds the error for the empty-list case so ThrowRefErrorAction can raise it later inside
        // the stream.
        val errorSource = Ref.ObjectRef<VaultAppException?>()
        errorSource.element = null

        when (ResponseStatus.fromInt(pair.first.status)) {
            ResponseStatus.STATUS_SUCCESS -> // success
                if ((pair.first.payload as List<AccountListItem>?)?.isEmpty() == true) {
                    // Server says no account is registered to this username
                    model.signInState.set(AccountViewModel.SignInState.NOT_SIGNED_IN)
                    errorSource.element = VaultAppException(VaultAppErrorType.NO_API_ACCOUNT_ERROR)
                } else { // account successfully loaded
                    model.signInState.set(AccountViewModel.SignInState.IS_SIGNED_IN)
                    // With several accounts only the last id is used; ids [a, b] give uname b.
                    uname = (pair.first.payload!! as List<AccountListItem>).last().accountId
                }
            ResponseStatus.STATUS_FAIL -> throw VaultAppException(VaultAppErrorType.UNKNOWN_ERROR) // service error
            else -> Unit
        }

        if (uname != null) {
            // Signed in with account
            val apiRequester = AccountViewModel.api(model)
            val api = apiRequester.apiService
            // The second element is the token added by TokenHandler's zip, so this cast holds on
            // that path.
            val accessToken = pair.second as String
            val request = AccountRequest(uname)

            // Chain calls: get account details, then update the locale if needed
            return api.getAccount("application/json;charset=UTF-8", accessToken, "1.4.0.2", request)
                .flatMap(LocaleUpdateMapper(this))
        }
        else if (errorSource.element != null && errorSource.element!!.type == VaultAppErrorType.NO_API_ACCOUNT_ERROR) {
            // not signed in
            return AccountViewModel.errorSource(model).toObservable<Unit>().flatMap(ThrowRefErrorAction(errorSource))
        }
        else throw VaultAppException(VaultAppErrorType.UNKNOWN_ERROR)
    }
}
