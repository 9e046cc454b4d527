/*
 * Forwards the view model's lock-list events to the subclass's handler on the main thread, with
 * errors going to handleError. Injection happens in onAttach. Each onStart makes a new
 * subscription, which runs on the IO scheduler. onDestroyView disposes of it.
 */
package com.evvelix.home.mlhome.fragment

import dagger.android.support.AndroidSupportInjection

import android.content.Context

import com.evvelix.home.mlhome.viewmodel.LocksViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import io.reactivex.disposables.Disposable

abstract class AbstractLockFragment : BindingFragment() {

    private var eventsObserver: Disposable? = null

    abstract val locksViewModel: LocksViewModel
    abstract fun handleLockListEvent(event: LocksViewModel.LockListEvent)

    fun observeLockListEvents() {
        // The previous subscription is disposed first, so repeated onStart calls never leave two
        // handlers receiving the same events.
        eventsObserver?.dispose()
        eventsObserver = locksViewModel.lockListEvents
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = this::handleError, onNext = this::handleLockListEvent)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AndroidSupportInjection.inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        eventsObserver?.dispose()
    }

    override fun onStart() {
        super.onStart()
        observeLockListEvents()
    }
}
