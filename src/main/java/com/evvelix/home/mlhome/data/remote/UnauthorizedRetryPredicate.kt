/*
 * Decides whether a failed token request is retried. UNAUTHORIZED clears the stored client and
 * stops, INTERNET_NOT_AVAILABLE stops, and every other error type is retried.
 */
package com.evvelix.home.mlhome.data.remote

import com.evvelix.home.mlhome.data.model.enums.VaultAppErrorType

import core.ErrorHandler

internal class UnauthorizedRetryPredicate(private val owner: ClientTokenMapper) : Function1<Throwable, Boolean> {
     override fun invoke(it: Throwable): Boolean {
        val errorResponse = ErrorHandler.toAppException(ErrorHandler(it))
        return when (errorResponse.type) {
            VaultAppErrorType.UNAUTHORIZED -> {
                // owner.owner reaches the AuthenticationSvc through the mapper that created this
                // predicate.
                owner.owner.sharedPreferences.clearVhClient()
                false
            }
            VaultAppErrorType.INTERNET_NOT_AVAILABLE -> {
                false
            }
            else -> true
        }
    }
}
