package com.evvelix.home.mlhome.viewmodel

import o.setSelection

class LocksErrorAction(private val viewModel: LocksViewModel) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        // All failures are reported under DEVICES_MP_ADD, whatever their type.
        viewModel.write(it, setSelection.DEVICES_MP_ADD)
    }
}
