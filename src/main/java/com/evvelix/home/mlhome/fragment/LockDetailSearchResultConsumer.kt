/*
 * Observes lock search results and feeds them to the fragment in a fixed order: lock data, the
 * lock matching the fragment's GUID, saved-state restoration, details, then any pending view-model
 * error.
 */
package com.evvelix.home.mlhome.fragment

import android.os.Bundle
import androidx.lifecycle.Observer
import com.evvelix.home.mlhome.data.exception.VaultAppException
import com.evvelix.home.mlhome.viewmodel.LocksViewModel

internal class LockDetailSearchResultConsumer<T>(
    private val fragment: LockDetailFragment,
    private val savedInstanceState: Bundle?
) : Observer<Any?> {
    /**
     * Performs this operation on the given argument.
     *
     * @param searchResults the input argument
     */
    override fun onChanged(
        searchResults: Any?
    ) {
        // Any emitted value of another type throws ClassCastException here.
        val result = searchResults as LocksViewModel.SearchResultReceiver
        LockDetailFragment.showLockData(fragment, result.lockData)
        // This is null when no lock has the fragment's GUID, and selectLock receives that null.
        val selected = result.locks.firstOrNull {
            it.lockGUID == LockDetailFragment.lockGuid(fragment)
        }
        LockDetailFragment.selectLock(fragment, selected)
        LockDetailFragment.restoreLockDetails(fragment, result, savedInstanceState)
        LockDetailFragment.showLockDetails(fragment, result)
        // The error is raised only after the UI has been updated from the result.
        fragment.locksViewModel.errorType()?.let { errorType ->
            fragment.onError(VaultAppException(errorType))
        }
    }
}
