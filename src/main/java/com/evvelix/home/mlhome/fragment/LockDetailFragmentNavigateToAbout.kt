/*
 * Rx consumer that navigates from lock detail to aboutLockFragment on each emission, silently
 * ignoring any exception from controller lookup or navigation.
 */
package com.evvelix.home.mlhome.fragment

import com.evvelix.home.mlhome.R

import androidx.navigation.Navigation
import io.reactivex.functions.Consumer

internal class LockDetailFragmentNavigateToAbout<T>(
    private val fragment: LockDetailFragment
) : Consumer<T> {
    override fun accept(o1: T) {
        try {
            Navigation.findNavController(fragment.requireView())
                .navigate(R.id.action_lockDetailFragment_to_aboutLockFragment, null, null, null)
        } catch (e: Exception) {
        }
    }
}
