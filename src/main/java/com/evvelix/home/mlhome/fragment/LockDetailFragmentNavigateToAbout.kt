package com.evvelix.home.mlhome.fragment

import com.evvelix.home.mlhome.R

import o.getSavedStateRegistry
import o.launchQuerySearch

internal class LockDetailFragmentNavigateToAbout<T>(
    private val fragment: LockDetailFragment
) : launchQuerySearch {
    override fun IconCompatParcelizer(o1: Any?) {
        // Failures here are neither reported nor rethrown.
        try {
            getSavedStateRegistry.read(fragment.requireView())
                .RemoteActionCompatParcelizer(R.id.action_lockDetailFragment_to_aboutLockFragment, null, null, null)
        } catch (e: Exception) {
        }
    }
}
