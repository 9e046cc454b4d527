package com.evvelix.mlbluetoothsdk.lockstate

import com.evvelix.mlbluetoothsdk.MLProduct

/**
 * Visibility of the lock.
 */
enum class Visibility {
    /**
     * Lock is [Visible] until the visibility timer runs out.
     */
    Visible,
    /**
     * Lock is not [Visible]
     */
    Unknown;

    companion object {
        /**
         * Restarts the product's visibility countdown, which keeps the lock Visible for a while
         * longer.
         */
        @JvmStatic
        fun resetVisibility(product: MLProduct) {
            product.lockState.resetVisibilityTimer()
        }
    }
}
