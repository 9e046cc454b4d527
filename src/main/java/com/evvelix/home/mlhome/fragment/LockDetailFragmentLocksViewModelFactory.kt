/*
 * Factory that ignores the requested class and returns the object read from the activity's
 * Application, cast to T.
 */
package com.evvelix.home.mlhome.fragment

import android.app.Application

import o.onTitleChanged
import o.onTouch
import o.setSupportActionBar

class LockDetailFragmentLocksViewModelFactory(
    private val provider: LockDetailFragmentViewModelProvider
) : setSupportActionBar.write {
    override fun <T : onTitleChanged> RemoteActionCompatParcelizer(modelClass: Class<T>): T {
        val activity = provider.fragment.requireActivity()
        val app: Application = activity.application
        // The Application must implement onTouch, or this cast throws.
        @Suppress("UNCHECKED_CAST")
        return (app as onTouch).RemoteActionCompatParcelizer().read() as T
    }
}
