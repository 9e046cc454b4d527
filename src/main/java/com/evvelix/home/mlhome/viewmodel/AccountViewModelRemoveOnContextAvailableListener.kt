package com.evvelix.home.mlhome.viewmodel

import o.ResultMapper

class AccountViewModelRemoveOnContextAvailableListener<T, R>(private val viewModel: AccountViewModel) : ResultMapper<T, R> {
    /**
     * Ignores its input and returns the view model's current searchResult, cast without a check.
     */
    override fun map(it: T): R = viewModel.searchResult as R
}
