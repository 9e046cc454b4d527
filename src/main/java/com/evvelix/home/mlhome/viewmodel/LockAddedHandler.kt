/*
 * Handles a newly added lock. It first clears the view model's selection for that lock's GUID,
 * then posts a LOCK_ADDED list event, and finally navigates from the record-combo screen to the
 * lock's detail screen.
 */
package com.evvelix.home.mlhome.viewmodel

import com.evvelix.home.mlhome.data.model.Lock
import com.evvelix.home.mlhome.fragment.AddLockRecordComboFragmentDirections
import kotlin.jvm.internal.Lambda

/**
 * Implements Function1, so it can be passed wherever a (Lock) -> Unit callback is expected.
 */
class LockAddedHandler(val viewModel: LocksViewModel) : Lambda<Unit>(1), Function1<Lock, Unit> {
    override fun invoke(lock: Lock) {
        val result = lock
        viewModel.resetLockSelection(result.lockGuid, null)
        viewModel.postEvent(LocksViewModel.LockListEvent(result, LocksViewModel.LockEventType.LOCK_ADDED, null))
        viewModel.navigate(
            AddLockRecordComboFragmentDirections.actionAddLockRecordComboFragmentToLockDetailFragment(result.lockGuid, true, false)
        )
    }
}

/** The record-combo screen's name for [LockAddedHandler]. */
typealias LocksAddCompleteHandler = LockAddedHandler
