/*
 * Reads its argument as a nullable Boolean. It first calls a fragment helper with true, then
 * passes that Boolean and the held value to another helper. A null argument throws at !!.
 */
package com.evvelix.home.mlhome.fragment

import o.launchQuerySearch
import o.setWeightSum

internal class LockDetailFragmentLoadingObserver<T>(
    private val fragment: LockDetailFragment,
    private val sum: setWeightSum
) : launchQuerySearch {
    override fun IconCompatParcelizer(o1: Any?) {
        val connected = o1 as Boolean?
        LockDetailFragment.`MediaBrowserCompat$CustomActionResultReceiver`(fragment, true)
        LockDetailFragment.RemoteActionCompatParcelizer(fragment, connected!!, sum)
    }
}
