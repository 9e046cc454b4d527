package padanimation

import android.animation.AnimatorListenerAdapter

// Listeners the button pads attach to the key-icon animator sets (one per pad variant A to D).
// They react to no event: the scale-down set hands over to the bounce set through
// anim.ChainAnimatorListener.

class ScaleDownStartListenerA : AnimatorListenerAdapter()
class ScaleDownStartListenerB : AnimatorListenerAdapter()
class ScaleDownStartListenerC : AnimatorListenerAdapter()
class ScaleDownStartListenerD : AnimatorListenerAdapter()

class BounceStartListenerA : AnimatorListenerAdapter()
class BounceStartListenerB : AnimatorListenerAdapter()
class BounceStartListenerC : AnimatorListenerAdapter()
class BounceStartListenerD : AnimatorListenerAdapter()

class BounceEndListenerA : AnimatorListenerAdapter()
class BounceEndListenerB : AnimatorListenerAdapter()
class BounceEndListenerC : AnimatorListenerAdapter()
class BounceEndListenerD : AnimatorListenerAdapter()
