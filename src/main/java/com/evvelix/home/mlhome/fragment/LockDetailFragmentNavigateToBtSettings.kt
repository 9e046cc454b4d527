package com.evvelix.home.mlhome.fragment

import com.evvelix.home.mlhome.MLHomeApp
import com.evvelix.home.mlhome.R

import o.getSavedStateRegistry
import o.launchQuerySearch

internal class LockDetailFragmentNavigateToBtSettings<T>(
    private val fragment: LockDetailFragment
) : launchQuerySearch {
    override fun IconCompatParcelizer(o1: Any?) {
        // A missing view or a failed navigation is reported instead of thrown, leaving the screen
        // as it is.
        try {
            getSavedStateRegistry.read(fragment.requireView())
                .RemoteActionCompatParcelizer(R.id.action_lockDetailFragment_to_lockBTSettingsFragment, null, null, null)
        } catch (e: Exception) {
            MLHomeApp.IconCompatParcelizer.RemoteActionCompatParcelizer(e)
        }
    }
}
