package com.evvelix.home.mlhome.view

import padanimation.BounceEndListenerD
import padanimation.BounceStartListenerD
import padanimation.ScaleDownStartListenerD
import anim.ChainAnimatorListener
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.BounceInterpolator
import com.evvelix.home.mlhome.data.model.Lock
import listeners.ViewUtilsKt

class LockActiveButtonPadKeyIconBounceAnimationD(
    private val lock: Lock,
    private val pad: LockActiveButtonPad
) : (Unit) -> Unit {
    override fun invoke(result: Unit) {
        LockActiveButtonPad.sendSecondaryUnlock(lock, pad)
        val keyIcon = LockActiveButtonPad.secondaryActiveButtonOf(pad).key_icon

        // Shrink the key icon, then bounce it back to full size.
        val scaleDownX = ObjectAnimator.ofFloat(
            keyIcon,
            View.SCALE_X, 0.7f
        )
        // With one target value, the animator starts from the icon's current scale, for example 1
        // down to 0.7 on a resting icon.
        ViewUtilsKt.applyBounceAnimation(scaleDownX, 70)

        val scaleDownY = ObjectAnimator.ofFloat(
            keyIcon,
            View.SCALE_Y, 0.7f
        )
        ViewUtilsKt.applyBounceAnimation(scaleDownY, 70)

        val scaleUpX = ObjectAnimator.ofFloat(
            keyIcon,
            View.SCALE_X, 1f
        )
        ViewUtilsKt.applyBounceAnimation(scaleUpX, 70)

        val scaleUpY = ObjectAnimator.ofFloat(
            keyIcon,
            View.SCALE_Y, 1f
        )
        scaleUpY.interpolator = BounceInterpolator()
        scaleUpY.setDuration(70L)
        val scaleDown = AnimatorSet()
        val bounce = AnimatorSet()
        scaleDown.playTogether(scaleDownX, scaleDownY)
        bounce.playTogether(scaleUpX, scaleUpY)
        scaleDown.addListener(ScaleDownStartListenerD())
        bounce.addListener(BounceStartListenerD())
        // bounce is never started directly here; it is handed only to this listener on scaleDown.
        scaleDown.addListener(ChainAnimatorListener(bounce))
        bounce.addListener(BounceEndListenerD())
        // Only scaleDown is started, and every listener is attached before it so none misses the
        // start event.
        scaleDown.start()
    }
}
