/*
 * Rx consumer that picks a navigation action from the lock's model ordinal and navigates the
 * fragment's view there each time a value arrives.
 */
package com.evvelix.home.mlhome.fragment

import com.evvelix.home.mlhome.R

import androidx.navigation.Navigation
import io.reactivex.functions.Consumer
import com.evvelix.home.mlhome.data.model.Lock

internal class LockDetailFragmentAccessCodesNavigator<T>(
    private val fragment: LockDetailFragment,
    private val sum: Lock
) : Consumer<T> {
    override fun accept(o1: T) {
        // Models without access codes have no destination
        val navId = when (sum.modelID.ordinal) {
            // Ordinals 0 and 1 map to accessCodesFragment and 2 to 4 to
            // accessCodesNumericFragment, so ordinal 3 opens the numeric one; ordinals above 9
            // reach the throwing branch.
            0, 1 -> R.id.action_lockDetailFragment_to_accessCodesFragment
            2, 3, 4 -> R.id.action_lockDetailFragment_to_accessCodesNumericFragment
            5, 6, 7, 8, 9 -> null
            else -> throw NoWhenBranchMatchedException()
        }
        if (navId != null) {
            // Exceptions from lookup or navigation are dropped without any record.
            try {
                Navigation.findNavController(fragment.requireView())
                    .navigate(navId, null, null, null)
            } catch (e: Exception) {}
        }
    }
}
