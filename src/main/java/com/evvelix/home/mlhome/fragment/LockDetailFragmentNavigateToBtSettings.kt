/*
 * Rx consumer that navigates from lock detail to lockBTSettingsFragment whenever a value arrives.
 */
package com.evvelix.home.mlhome.fragment

import com.evvelix.home.mlhome.MLHomeApp
import com.evvelix.home.mlhome.R

import androidx.navigation.Navigation
import io.reactivex.functions.Consumer

internal class LockDetailFragmentNavigateToBtSettings<T>(
    private val fragment: LockDetailFragment
) : Consumer<T> {
    override fun accept(o1: T) {
        try {
            Navigation.findNavController(fragment.requireView())
                .navigate(R.id.action_lockDetailFragment_to_lockBTSettingsFragment, null, null, null)
        } catch (e: Exception) {
            // A missing view or a failed navigation is recorded here instead of reaching the
            // stream.
            MLHomeApp.recordException(e)
        }
    }
}
