/*
 * Checks a response for success and, when it carries account details whose language differs from
 * the app's current language, sends a locale update before passing the original response on;
 * otherwise it emits the response unchanged.
 */
package com.evvelix.home.mlhome.viewmodel

import com.evvelix.home.mlhome.MLHomeApp
import com.evvelix.home.mlhome.data.model.enums.AccountUpdateType
import com.evvelix.home.mlhome.data.model.enums.ResponseStatus
import com.evvelix.home.mlhome.data.model.enums.VaultAppErrorType
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

/**
 * Update locale if needed, and resolve Api response Observable
 */
class LocaleUpdateMapper(private val parent: SignInStatusMapper) : Function<ApiResponse, ObservableSource<ApiResponse>> {
    override fun apply(item: ApiResponse): ObservableSource<ApiResponse> {
        if (item.status != ResponseStatus.STATUS_SUCCESS.value) {
            throw VaultAppException(VaultAppErrorType.UNKNOWN_ERROR)
        }
        val current = MLHomeApp.currentLanguage()
        // A null payload gives a null account, which skips the update.
        val account = item.payload as AccountDetails?
        val lang = account?.language

        return if (account != null && current != lang) {
            val api = AccountViewModel.api(parent.model).apiService
            val token = parent.token
            val id = (item.payload!! as AccountDetails).accountId
            val updates = listOf(AccountUpdateItem(AccountUpdateType.Locale, current))
            // The update's own result is dropped: JustApiDetailsAction re-emits the original
            // details response each time the update emits.
            AccountUpdater.update(api, token, AccountUpdateBody(id, updates), null)
                .flatMap(JustApiDetailsAction(item))
        }
        else Observable.just(item)
    }
}
