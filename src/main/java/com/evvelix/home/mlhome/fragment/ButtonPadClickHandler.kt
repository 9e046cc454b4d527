package com.evvelix.home.mlhome.fragment

/**
 * Unlock and relock actions take a kmsId. Firmware update takes the lock GUID.
 */
interface ButtonPadClickHandler {
    fun unlockPrimaryAction(kmsId: String)
    fun unlockSecondaryAction(kmsId: String)
    fun firmwareUpdateAction(lockGuid: String)
    fun relockAction(kmsId: String)
    /** The bootloader overlay's cancel button: the firmware update of the lock shown is given up. */
    fun cancelUpdateOnClick()
}
