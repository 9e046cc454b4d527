/*
 * Maps a stored credential string to a token request on api.client, sending the saved
 * "rooted_device" flag in TokenRequest. Failures are retried through RetryWhenHandler for as long
 * as UnauthorizedRetryPredicate allows. fetchBearerToken uses it as its first mapping step.
 */
package com.evvelix.home.mlhome.data.remote

import core.Envelope
import core.RetryWhenHandler
import core.TokenPayload
import core.TokenRequest

import o.getSavedStateRegistry
import o.getTargetCheckedState
import o.onItemClicked
import o.setAppSearchData
import o.updateSearchAutoComplete
import o.updateSubmitArea

internal class ClientTokenMapper(val owner: AuthenticationSvc) : onItemClicked<String, updateSearchAutoComplete<Envelope<TokenPayload>>> {

        override fun write(credentialString: String): updateSearchAutoComplete<Envelope<TokenPayload>> {
            val client = owner.api.client
            // The second argument is the value used when the key is absent.
            val rooted = owner.sharedPreferences.prefs.getBoolean("rooted_device", false)
            val t: updateSubmitArea<Envelope<TokenPayload>> = client.requestToken(
                "application/json;charset=UTF-8",
                credentialString,
                TokenRequest(rooted)
            )
            // The predicate receives this mapper so that, on UNAUTHORIZED, it can reach
            // owner.sharedPreferences and clear the stored client.
            val predicate: (Throwable) -> Boolean = UnauthorizedRetryPredicate(this)
            // retries the token request with a delay while the predicate allows it
            val handler: onItemClicked<updateSubmitArea<Throwable>, updateSearchAutoComplete<*>> = RetryWhenHandler(predicate, 3500L, 5L)
            setAppSearchData.RemoteActionCompatParcelizer(handler, "handler is null")
            var retried: updateSubmitArea<Envelope<TokenPayload>> = getTargetCheckedState(t, handler)
            val hook = getSavedStateRegistry.PlaybackStateCompat
            if (hook != null) {
                retried = getSavedStateRegistry.IconCompatParcelizer(hook, retried) as updateSubmitArea<Envelope<TokenPayload>>
            }
            return retried
        }

    }
