package com.evvelix.home.mlhome.dialog

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import disposable.SubscriptionHolder

abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

    val disposables = SubscriptionHolder()

    override fun onDestroyView() {
        // Cleared before teardown so no subscription fires against destroyed views.
        disposables.clear()
        super.onDestroyView()
    }
}
