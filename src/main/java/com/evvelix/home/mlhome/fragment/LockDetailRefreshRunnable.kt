/*
 * Runnable that refreshes the given fragment's items each time it runs.
 */
package com.evvelix.home.mlhome.fragment

internal class LockDetailRefreshRunnable (private val fragment: LockDetailFragment) : Runnable {
    override fun run() {
        LockDetailFragment.refreshItems(fragment)
    }
}
