/*
 * Takes a pair of a setWeightSum value and a Bundle. It loads that value's image with Glide into
 * the heroLockImage view. It then passes the Bundle, the value, and the value's guestCount to
 * static LockDetailFragment helpers.
 */
package com.evvelix.home.mlhome.fragment

import android.os.Bundle
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.evvelix.home.mlhome.MLHomeApp
import com.evvelix.home.mlhome.R

import o.setWeightSum

internal class LockDetailFragmentHeroImageLoader(
    private val fragment: LockDetailFragment
) : (Pair<*, *>) -> Unit {
    override fun invoke(pair: Pair<*, *>) {
        @Suppress("UNCHECKED_CAST")
        val (lock, previousState) = pair as Pair<setWeightSum, Bundle>
        // A failure while loading the image is recorded through MLHomeApp, and the helper calls
        // below still run.
        try {
            Glide.IconCompatParcelizer(fragment)
                .RemoteActionCompatParcelizer(LockDetailFragment.RemoteActionCompatParcelizer(lock))
                .write()
                .RemoteActionCompatParcelizer(fragment.RemoteActionCompatParcelizer(R.id.heroLockImage) as ImageView)
        } catch (e: Exception) {
            MLHomeApp.IconCompatParcelizer.write(e)
        }
        LockDetailFragment.RemoteActionCompatParcelizer(fragment, previousState)
        LockDetailFragment.write(fragment, lock)
        LockDetailFragment.`MediaBrowserCompat$CustomActionResultReceiver`(fragment, lock, lock.guestCount)
    }
}
