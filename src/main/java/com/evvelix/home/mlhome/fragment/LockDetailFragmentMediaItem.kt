package com.evvelix.home.mlhome.fragment

import android.view.View

import com.evvelix.home.mlhome.R

import o.launchQuerySearch
import o.setWeightSum

internal class LockDetailFragmentMediaItem<T>(
    private val fragment: LockDetailFragment,
    private val sum: setWeightSum
) : launchQuerySearch {
    override fun IconCompatParcelizer(o1: Any?) {
        // Looks up the anchor view on every call; the emitted value is ignored.
        val anchor: View = fragment.RemoteActionCompatParcelizer(R.id.anchor_details)
        LockDetailFragment.read(fragment, anchor, sum)
    }
}
