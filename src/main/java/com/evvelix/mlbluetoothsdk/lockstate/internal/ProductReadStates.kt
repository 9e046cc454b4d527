package com.evvelix.mlbluetoothsdk.lockstate.internal

import com.evvelix.mlbluetoothsdk.MLProduct
import com.evvelix.mlbluetoothsdk.utility.Logger

internal class ProductReadStates {
    companion object {
        @JvmStatic
        fun read(product: MLProduct) {
            // A lock in bootloader mode is not read; its state is switched to bootloader instead.
            if (product.inBootLoaderMode) {
                product.lockState.transitionToBootloader()
            } else {
                var keypadActive = false
                var unlockedAndOpenPrimary: Mechanism.UnlockedAndOpen? = null
                var isTamperedPrimary = false
                var isJammedPrimary = false

                // These locals are filled by the primary callback and read by the secondary one;
                // if the primary read failed or has not run yet, the secondary publishes a null
                // primary.
                product.readPrimaryLockState { state, err ->
                    err?.let {
                        // A failed primary read is only logged and publishes nothing on its own.
                        Logger.debugException(it)
                        return@readPrimaryLockState
                    }

                    unlockedAndOpenPrimary = Mechanism.UnlockedAndOpen(
                        state.isUnlocked,
                        state.isOpen
                    )
                    keypadActive = state.isKeypadActive
                    isTamperedPrimary = state.isTampered
                    isJammedPrimary = state.isJammed
                    // When the lock has more than one mechanism, publishing waits for the secondary
                    // callback so both mechanisms arrive in one update.
                    if (product.mechanismOptions().size <= 1) {
                        // If there is only one mechanism, publish it to the user
                        product.lockState.update(unlockedAndOpenPrimary, null, keypadActive, isTamperedPrimary, isJammedPrimary)
                    }
                }

                // Check if the lock has more than one mech by checking the mechanism options count
                if (product.mechanismOptions().size > 1) {
                    product.readSecondaryLockState { state, err ->
                        err?.let {
                            // A failed secondary read still publishes the primary result, with no
                            // secondary state.
                            product.lockState.update(unlockedAndOpenPrimary, null, keypadActive, isTamperedPrimary, isJammedPrimary)
                            return@readSecondaryLockState
                        }
                        // The combined update takes keypad activity from the secondary reading but
                        // tamper and jam flags from the primary.
                        val unlockedAndOpenSecondary = Mechanism.UnlockedAndOpen(
                            state.isUnlocked,
                            state.isOpen
                        )

                        // Publish both the primary and the secondary mechanism states
                        product.lockState.update(
                            unlockedAndOpenPrimary,
                            unlockedAndOpenSecondary,
                            state.isKeypadActive,
                            isTamperedPrimary,
                            isJammedPrimary
                        )
                    }
                }
            }
        }
    }
}
