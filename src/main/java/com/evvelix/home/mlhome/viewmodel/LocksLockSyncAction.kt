/*
 * After a lock arrives, it copies its GUID into the current search state, republishes that state
 * and emits a lock-added event. It then issues a call for the same GUID with fixed flags.
 */
package com.evvelix.home.mlhome.viewmodel

import o.getCachedDrawable
import com.evvelix.home.mlhome.data.model.Lock

class LocksLockSyncAction(private val viewModel: LocksViewModel) : (Lock) -> Unit {
    override fun invoke(sum: Lock) {
        val currentList = viewModel.MediaMetadataCompat?.value as LocksViewModel.SearchResultReceiver?
        val newList = currentList?.copy(lockGUID = sum.lockGUID)
        // With no current state, the state update and the event are skipped, but the GUID call
        // below still runs.
        if (newList != null) {
            viewModel.MediaMetadataCompat?.`MediaBrowserCompat$CustomActionResultReceiver`(newList)
            LocksViewModel.RemoteActionCompatParcelizer(
                viewModel,
                LocksViewModel.write(sum, LocksViewModel.IconCompatParcelizer.LOCK_ADDED)
            )
        }

        val lockGUID = sum.lockGUID

        LocksViewModel.IconCompatParcelizer(
            viewModel,
            getCachedDrawable.IconCompatParcelizer(
                true,
                lockGUID,
                false,
                false
            )
        )
    }
}
