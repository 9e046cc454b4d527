/*
 * Reacts to lock update status events by switching the fragment's update indicator to match the
 * new status. Each event is a Pair of status and lock. Events for locks whose kmsId differs from
 * the held lock are dropped. An UPDATING status also shows the onboarding dialog when the fragment
 * provides one.
 */
package com.evvelix.home.mlhome.fragment

import android.view.View
import com.evvelix.home.mlhome.MLHomeApp
import com.evvelix.home.mlhome.R
import com.evvelix.home.mlhome.data.model.Lock as LockModel
import com.evvelix.home.mlhome.data.model.enums.LockUpdateStatus as UpdateStatus
import com.evvelix.home.mlhome.view.UpdateStatusIndicatorFrame
import io.reactivex.functions.Consumer

internal class LockDetailStatusConsumer<T>(
    private val fragment: LockDetailFragment,
    private val lock: LockModel
) : Consumer<Any?> {

    /**
     * Performs this operation on the given argument.
     *
     * @param pair_status the input argument
     */
    override fun accept(
        pair_status: Any?
    ) {
        // A value that is not a Pair throws here. The element types are not checked at runtime, so
        // a wrong element type fails only where it is used.
        val castPair = pair_status as Pair<UpdateStatus, LockModel>
        val (status, updatedLock) = castPair
        if (lock.kmsId == updatedLock.kmsId) {
            MLHomeApp.log("LockDetailFragment", "new status: $status")
            when (status) {
                UpdateStatus.UPDATE_NEEDED -> {
                    // view!! throws if the fragment's view no longer exists, for example after
                    // onDestroyView.
                    fragment.view!!
                        .findViewById<UpdateStatusIndicatorFrame>(R.id.updateStatusIndicator)
                        .showUpdateNeeded()
                }

                UpdateStatus.UPDATE_COMPLETE -> {
                    fragment.view!!
                        .findViewById<UpdateStatusIndicatorFrame>(R.id.updateStatusIndicator)
                        .showUpdateComplete()
                }

                UpdateStatus.UPDATING -> {
                    fragment.view!!
                        .findViewById<UpdateStatusIndicatorFrame>(R.id.updateStatusIndicator)
                        .showUpdating()

                    // When onBoardingDialog returns null, no dialog is shown.
                    LockDetailFragment.onBoardingDialog(fragment)?.show()
                }

                UpdateStatus.NO_UPDATE_NEEDED -> {
                    val indicatorCompleteView =
                        fragment.view!!.findViewById<UpdateStatusIndicatorFrame>(
                            R.id.updateStatusIndicator
                        )
                            .findViewById<View>(R.id.indicator_complete)
                    // A completion state that is already visible is left in place, so a later
                    // NO_UPDATE_NEEDED does not replace UPDATE_COMPLETE with the up-to-date
                    // display.
                    if (indicatorCompleteView.visibility != View.VISIBLE) {
                        fragment.view!!
                            .findViewById<UpdateStatusIndicatorFrame>(R.id.updateStatusIndicator)
                            .showUpToDate()
                    }
                }

            }
        }
    }

}
