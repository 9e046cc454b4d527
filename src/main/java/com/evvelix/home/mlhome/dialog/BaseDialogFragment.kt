/*
 * Base for the app's dialog fragments: it owns a CompositeDisposable for view subscriptions and
 * clears it in onDestroyView and again in onDetach. It also lets the fragment itself stand in as a
 * DialogInterface by forwarding cancel to its dialog.
 */
package com.evvelix.home.mlhome.dialog

import android.content.DialogInterface

import androidx.fragment.app.DialogFragment

import io.reactivex.disposables.CompositeDisposable

abstract class BaseDialogFragment: DialogFragment(), DialogInterface{
    @JvmField val disposables = CompositeDisposable()

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing after super keeps the container reusable for the next onCreateView and
        // onViewCreated cycle.
        disposables.clear()
    }

    override fun cancel() {
        // Does nothing when no dialog exists, such as before onCreateDialog or after teardown.
        dialog?.cancel()
    }

    final override fun onDetach() {
        super.onDetach()
        // Final, so no subclass can skip this last clear when the fragment leaves its host.
        this.disposables.clear()
    }
}
