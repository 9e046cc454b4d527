/*
 * Reacts to an ignored value. A Bluetooth lock first gets a message built from its kms id. Then
 * key s is removed from the map in the current state and the state is republished. Finally the
 * view model is given sum1, a lock-deleted event is emitted and read is called on a view model
 * member.
 */
package com.evvelix.home.mlhome.viewmodel

import com.evvelix.home.mlhome.MLHomeApp
import com.evvelix.home.mlhome.service.HomeMessagingService
import java.util.LinkedHashMap
import o.`LinearLayoutCompat$OrientationMode`
import o.setTitle
import o.setWeightSum

internal class LocksRatingAction(
    private val sum: setWeightSum,
    private val sum1: setWeightSum,
    private val viewModel: LocksViewModel,
    private val s: String,
) : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        if (sum.isBluetoothLock) {
            // A null kmsId makes the !! throw. That, like any other failure while sending, is
            // swallowed, so the state update and events below still run.
            try {
                    val msgType = HomeMessagingService.RemoteActionCompatParcelizer.`MediaBrowserCompat$CustomActionResultReceiver`(sum.kmsId!!)
                    setTitle.RemoteActionCompatParcelizer(MLHomeApp.write())
                        .`MediaBrowserCompat$CustomActionResultReceiver`(msgType)

            } catch (_: Exception) {
                // do nothing
            }
        }
        val currentList = viewModel.MediaMetadataCompat?.value as LocksViewModel.SearchResultReceiver?
        if (currentList != null) {
            val newMap = currentList.`MediaBrowserCompat$CustomActionResultReceiver` ?: LinkedHashMap()
            // Any exception from the cast or the removal is ignored. The copy below then carries
            // the map without the removal.
            try {
                (newMap as MutableMap<String, List<`LinearLayoutCompat$OrientationMode`>>).remove(s)
            } catch (e: Exception) {
                // ignore
            }
            viewModel.MediaMetadataCompat?.IconCompatParcelizer(
                currentList.copy(
                    `MediaBrowserCompat$CustomActionResultReceiver` = newMap
                )
            )
        }

        LocksViewModel.read(viewModel, sum1)
        LocksViewModel.RemoteActionCompatParcelizer(
            viewModel,
            LocksViewModel.write(sum1, LocksViewModel.IconCompatParcelizer.LOCK_DELETED)
        )
        viewModel.`MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver`.read()
    }
}
