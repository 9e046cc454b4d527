package com.evvelix.home.mlhome.fragment

import com.evvelix.home.mlhome.R

import o.getSavedStateRegistry
import o.launchQuerySearch
import o.setWeightSum

internal class LockDetailFragmentAccessCodesNavigator<T>(
    private val fragment: LockDetailFragment,
    private val sum: setWeightSum
) : launchQuerySearch {
    override fun IconCompatParcelizer(o1: Any?) {
        // Models without access codes have no destination
        val navId = when (sum.modelID.ordinal) {
            0, 1 -> R.id.action_lockDetailFragment_to_accessCodesFragment
            2, 3, 4 -> R.id.action_lockDetailFragment_to_accessCodesNumericFragment
            5, 6, 7, 8, 9 -> null
            else -> throw NoWhenBranchMatchedException()
        }
        // A null route leaves the screen unchanged; navigation errors are swallowed.
        if (navId != null) {
            try {
                getSavedStateRegistry.read(fragment.requireView())
                    .RemoteActionCompatParcelizer(navId, null, null, null)
            } catch (e: Exception) {}
        }
    }
}
