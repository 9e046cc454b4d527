/*
 * Rx consumer that asks the fragment to show its menu for the held lock, anchored at the
 * anchor_details view, on each emission.
 */
package com.evvelix.home.mlhome.fragment

import android.view.View

import com.evvelix.home.mlhome.R

import com.evvelix.home.mlhome.data.model.Lock
import io.reactivex.functions.Consumer

internal class LockDetailFragmentMediaItem<T>(
    private val fragment: LockDetailFragment,
    private val sum: Lock
) : Consumer<T> {
    override fun accept(o1: T) {
        val anchor: View = fragment.requireView().findViewById(R.id.anchor_details)
        fragment.showMenu(anchor, sum)
    }
}
