/*
 * Given a token, requests it from the API, zips the response with the token itself, then runs
 * SignInStatusMapper and AccountDetailsMapper in turn to yield the account-loading observable.
 */
package com.evvelix.home.mlhome.viewmodel

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.zipWith

/**
 * Handle new token
 */
class TokenHandler(private val model: AccountViewModel) : Function<String, ObservableSource<*>> {
    override fun apply(token: String): ObservableSource<*> =
        AccountViewModel.api(model).apiService.requestToken(token, "1.4.0.2").zipWith(
            Observable.just(token)
        ).flatMap(
            SignInStatusMapper(model, token)
        ).flatMap(
            AccountDetailsMapper(model)
        )
}
