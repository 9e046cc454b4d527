package com.evvelix.home.mlhome.fragment

import a1.p0_2

import android.content.Context

import com.evvelix.home.mlhome.viewmodel.LocksViewModel

import nd.g

import uc.c_2

abstract class AbstractLockFragment : BindingFragment() {

    private var eventsObserver: c_2? = null

    abstract val locksViewModel: LocksViewModel
    abstract fun handleLockListEvent(event: LocksViewModel.d_2)

    fun observeLockListEvents() {
        // Dispose the previous subscription first, since onStart calls this on every start and
        // repeated starts would otherwise stack handlers.
        eventsObserver?.dispose()
        eventsObserver = locksViewModel.z
            .s(od.a_2.c)
            .n(tc.a_2.a())
            .g(onError = this::handleError, onNext = this::handleLockListEvent)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        p0_2.J(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The subscription ends with the view; the next onStart subscribes again.
        eventsObserver?.dispose()
    }

    override fun onStart() {
        super.onStart()
        observeLockListEvents()
    }
}
