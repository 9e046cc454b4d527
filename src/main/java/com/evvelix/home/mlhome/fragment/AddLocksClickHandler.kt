package com.evvelix.home.mlhome.fragment

/**
 * Receives the actions chosen in the add-locks dialog.
 */
interface AddLocksClickHandler {
    fun doScanCode()
    fun doRecordCombo()
    fun doEnterCode()
    /**
     * Called apart from the three actions to close the dialog.
     */
    fun disposeAddLocksDialog()
}
