package com.evvelix.home.mlhome.fragment

import com.evvelix.home.mlhome.MLHomeApp
import com.evvelix.home.mlhome.R

import o.getSavedStateRegistry
import o.launchQuerySearch

internal class LockDetailFragmentNavigateToLocks<T>(
    private val fragment: LockDetailFragment
) : launchQuerySearch {
    override fun IconCompatParcelizer(o1: Any?) {
        // A missing view or a failed navigation is reported instead of thrown, so callers never
        // see it.
        try {
            getSavedStateRegistry.read(fragment.requireView())
                .RemoteActionCompatParcelizer(R.id.action_lockDetailFragment_to_locksFragment, null, null, null)
        } catch (e: Exception) {
            MLHomeApp.IconCompatParcelizer.RemoteActionCompatParcelizer(e)
        }
    }
}
