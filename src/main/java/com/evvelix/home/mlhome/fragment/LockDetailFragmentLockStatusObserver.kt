/*
 * Reacts to LockRepository status events for the held lock by updating the dialog that
 * LockDetailFragment.write returns, if there is one. On UNLOCKED it advances the dialog's
 * ViewSwitcher and binds its done button to a throttled click handler, then disposes whatever
 * LockDetailFragment.RemoteActionCompatParcelizer returns. LOCKED and WORKING show progress. Other
 * non-null statuses hide the wake spinner and show the wake text.
 */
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

import com.jakewharton.rxbinding3.view.clicks
import app.lock.query.LockRepository
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.Functions
import com.evvelix.home.mlhome.data.model.Lock

internal class LockDetailFragmentLockStatusObserver(
    private val fragment: LockDetailFragment,
    private val sum: Lock
) : (Any?) -> Unit {

  override fun invoke(o: Any?) {
    // An argument of any other type throws ClassCastException here.
    val event = o as LockRepository.LockStatusEvent
    // Events for other locks are ignored.
    if (event.kmsId != sum.kmsId) return
    when (event.status) {
      LockStatus.UNLOCKED -> {
        val dialog = LockDetailFragment.write(fragment)
        // If there is no dialog, the UI steps are skipped, but the dispose call below still runs.
        dialog?.run {
          (view?.findViewById<View>(R.id.viewSwitcher) as ViewSwitcher?)?.showNext()

          // Unlike the null-safe view lookup above, requireView throws if the dialog has no view.
          val doneOnboarding: View = requireView().findViewById(R.id.doneOnboarding)
          val doneButton: ImageButton = doneOnboarding.findViewById(R.id.actionButton)

          // Done button clicks, at most one per second, observed on the main thread
          val clicks = doneButton.clicks()
          val unit = TimeUnit.MILLISECONDS
          val computation = Schedulers.computation()
          // The first click passes and later ones within 1000 ms are dropped; taps at 0, 400 and
          // 1100 ms deliver only the first and third.
          val throttled = clicks.throttleFirst(1000L, unit, computation)
          val throttledClicks = throttled

          val mainThread = AndroidSchedulers.mainThread()
          val observed = throttledClicks.observeOn(mainThread)
          // Errors go to Functions.ON_ERROR_MISSING, which reports them to the RxJava global error
          // handler.
          val disposable: Disposable = observed
              .subscribe(`OnBoardingWakeLockDialog$RemoteActionCompatParcelizer`(this),
                  Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
          // Adding the subscription to disposables ties the click listener's lifetime to that
          // container.
          disposables.add(disposable)
        }

        LockDetailFragment.RemoteActionCompatParcelizer(fragment)?.dispose()
      }
      LockStatus.LOCKED -> {
        LockDetailFragment.write(fragment)?.showProgress()
      }
      LockStatus.WORKING -> {
        LockDetailFragment.write(fragment)?.showProgress()
      }
      // A null status changes no UI and is only logged.
      null -> {
        MLHomeApp.log("LockDetailFragment", event.status.toString())
      }
      else -> {
        (LockDetailFragment.write(fragment) as BaseDialogFragment?)?.run {
          (view?.findViewById<View>(R.id.wakeProgress) as ProgressBar?)?.visibility = View.INVISIBLE
          (view?.findViewById<View>(R.id.wakeIt) as TextView?)?.visibility = View.VISIBLE
        }
      }
    }
  }
}
