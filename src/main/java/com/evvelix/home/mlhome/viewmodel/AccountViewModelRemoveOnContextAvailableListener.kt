/*
 * RxJava mapper that ignores its input and returns the view model's searchResult, unchecked-cast
 * to R.
 */
package com.evvelix.home.mlhome.viewmodel

import io.reactivex.functions.Function

class AccountViewModelRemoveOnContextAvailableListener<T, R>(private val viewModel: AccountViewModel) : Function<T, R> {
    override fun apply(it: T): R = viewModel.searchResult as R
}
