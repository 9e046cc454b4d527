/*
 * Serves as a callback that accepts any value, including null, and does nothing.
 */
package com.evvelix.home.mlhome.viewmodel

internal object LocksExtraBinderRequestResultReceiver : (Any?) -> Unit {
    override fun invoke(o: Any?) {
    }
}
