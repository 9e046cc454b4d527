package com.evvelix.home.mlhome.fragment

import o.launchQuerySearch

internal class LockDetailFragmentRefresher<T>(
    private val fragment: LockDetailFragment
) : launchQuerySearch {
    /**
     * The emitted value is ignored; any emission triggers the same call.
     */
    override fun IconCompatParcelizer(o1: Any?) { LockDetailFragment.IconCompatParcelizer(fragment) }
}
