package com.evvelix.home.mlhome.fragment

import android.view.View
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ViewSwitcher

import com.evvelix.home.mlhome.MLHomeApp
import com.evvelix.home.mlhome.R
import com.evvelix.home.mlhome.data.model.enums.LockStatus
import com.evvelix.home.mlhome.dialog.BaseDialogFragment
import com.evvelix.home.mlhome.dialog.`OnBoardingWakeLockDialog$RemoteActionCompatParcelizer`

import java.util.concurrent.TimeUnit

import o.ContentFrameLayout
import o.`ListPopupWindow$ResizePopupRunnable`
import o.ThemedSpinnerAdapter
import o.cancelSuperTouch
import o.getQueryHint
import o.getSavedStateRegistry
import o.isIconfiedByDefault
import o.setAppSearchData
import o.setImeOptions
import o.setSwitchTypefaceByIndex
import o.setWeightSum
import o.updateSubmitArea

internal class LockDetailFragmentLockStatusObserver(
    private val fragment: LockDetailFragment,
    private val sum: setWeightSum
) : (Any?) -> Unit {

  /**
   * A value of any other type throws ClassCastException.
   */
  override fun invoke(o: Any?) {
    val event = o as `ListPopupWindow$ResizePopupRunnable`.RemoteActionCompatParcelizer
    // Events for any other lock are dropped.
    if (event.RemoteActionCompatParcelizer != sum.kmsId) return
    // Any status other than UNLOCKED, LOCKED, WORKING or null hides the wake progress and shows
    // the wake text again.
    when (event.IconCompatParcelizer) {
      LockStatus.UNLOCKED -> {
        // The dialog may be absent; every branch tolerates null.
        val dialog = LockDetailFragment.write(fragment)
        dialog?.run {
          (RemoteActionCompatParcelizer(R.id.viewSwitcher) as ViewSwitcher?)?.showNext()

          val doneOnboarding: View = RemoteActionCompatParcelizer(R.id.doneOnboarding)
          val doneButton: ImageButton = doneOnboarding.findViewById(R.id.actionButton)

          // Done button clicks, at most one per second, observed on the main thread
          val clicks = ContentFrameLayout(doneButton)
          val unit = TimeUnit.MILLISECONDS
          val computation = ThemedSpinnerAdapter.RemoteActionCompatParcelizer()
          // Unit and scheduler are checked for null before the throttled stream is built.
          setAppSearchData.RemoteActionCompatParcelizer(unit, "unit is null")
          setAppSearchData.RemoteActionCompatParcelizer(computation, "scheduler is null")
          // 1000L in MILLISECONDS gives the one-second window.
          val throttled = setSwitchTypefaceByIndex(clicks, 1000L, unit, computation)
          // If a hook is set it wraps the stream; otherwise the stream is used unchanged.
          val throttleHook = getSavedStateRegistry.PlaybackStateCompat
          val throttledClicks = if (throttleHook != null)
            getSavedStateRegistry.IconCompatParcelizer(throttleHook, throttled) else throttled

          val mainThread = getQueryHint.`MediaBrowserCompat$CustomActionResultReceiver`()
          val bufferSize = updateSubmitArea.read()
          setAppSearchData.RemoteActionCompatParcelizer(mainThread, "scheduler is null")
          // bufferSize is validated before it reaches the observe step.
          setAppSearchData.write(bufferSize, "bufferSize")
          val observed = cancelSuperTouch(throttledClicks, mainThread, false, bufferSize)
          // Same hook check as above, applied to the observed stream.
          val observeHook = getSavedStateRegistry.PlaybackStateCompat
          val disposable: isIconfiedByDefault = (if (observeHook != null)
            getSavedStateRegistry.IconCompatParcelizer(observeHook, observed) else observed)
              .read(`OnBoardingWakeLockDialog$RemoteActionCompatParcelizer`(this),
                  setImeOptions.write, setImeOptions.IconCompatParcelizer, setImeOptions.write())
          `MediaBrowserCompat$CustomActionResultReceiver`.read(disposable)
        }

        // Runs even when the dialog is absent.
        LockDetailFragment.RemoteActionCompatParcelizer(fragment)?.h_()
      }
      // LOCKED and WORKING take the same action.
      LockStatus.LOCKED -> {
        LockDetailFragment.write(fragment)?.write()
      }
      LockStatus.WORKING -> {
        LockDetailFragment.write(fragment)?.write()
      }
      // A null status is only logged under the fragment's tag.
      null -> {
        MLHomeApp.IconCompatParcelizer.IconCompatParcelizer("LockDetailFragment", event.IconCompatParcelizer.toString())
      }
      else -> {
        (LockDetailFragment.write(fragment) as BaseDialogFragment?)?.run {
          (RemoteActionCompatParcelizer(R.id.wakeProgress) as ProgressBar?)?.visibility = View.INVISIBLE
          (RemoteActionCompatParcelizer(R.id.wakeIt) as TextView?)?.visibility = View.VISIBLE
        }
      }
    }
  }
}
