package com.evvelix.home.mlhome.viewmodel

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable

open class BaseViewModel : ViewModel() {
    @JvmField
    val disposables = CompositeDisposable()
    /**
     * This method will be called when this ViewModel is no longer used and will be destroyed.
     *
     * It is useful when ViewModel observes some data and you need to clear this subscription to
     * prevent a leak of this ViewModel.
     */
    public override fun onCleared() {
        // Clears subscriptions before super.onCleared so none keep running after the view model is
        // destroyed.
        disposables.clear()
        super.onCleared()
    }
}
