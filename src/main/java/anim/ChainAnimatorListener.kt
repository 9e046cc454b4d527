package anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * Starts the next animator once the one it listens to has ended, so two animator sets run one
 * after the other.
 */
class ChainAnimatorListener(private val next: Animator) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        next.start()
    }
}
