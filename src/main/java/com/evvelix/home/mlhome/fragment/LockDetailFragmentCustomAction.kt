/*
 * Callback that ignores its argument and passes the fragment to a static LockDetailFragment
 * helper.
 */
package com.evvelix.home.mlhome.fragment

import o.launchQuerySearch

internal class LockDetailFragmentCustomAction<T>(
    private val fragment: LockDetailFragment
) : launchQuerySearch {
    override fun IconCompatParcelizer(o1: Any?) {
        LockDetailFragment.`MediaBrowserCompat$SearchResultReceiver`(fragment)
    }
}
