/*
 * Ignores its Unit argument and shows the pad's confirm dialog; a null or false isOwner passes
 * false.
 */
package com.evvelix.home.mlhome.view

import com.evvelix.home.mlhome.data.model.Lock

class LockActiveButtonPadSyncLockStateB(
    private val lock: Lock,
    private val pad: LockActiveButtonPad
) : (Unit) -> Unit {
    override fun invoke(result: Unit) {
        LockActiveButtonPad.showConfirmDialog(pad, lock.isOwner == true)
    }
}
