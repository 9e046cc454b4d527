/*
 * Gives bottom-sheet dialogs a shared CompositeDisposable that subclasses fill and that is emptied
 * when the view is destroyed.
 */
package com.evvelix.home.mlhome.dialog

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import io.reactivex.disposables.CompositeDisposable

abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

    @JvmField val disposables = CompositeDisposable()

    override fun onDestroyView() {
        // clear, unlike dispose, leaves the container usable, so a recreated view can add new
        // subscriptions.
        disposables.clear()
        super.onDestroyView()
    }
}
