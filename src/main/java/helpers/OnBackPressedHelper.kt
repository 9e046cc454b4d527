package helpers

import com.evvelix.mlbluetoothsdk.utility.ArrowCodeUtility

/**
 * Display form of a padlock's stored arrow code: the number the lock keeps is spelled out as its
 * arrow directions, for example "U R D L".
 */
object OnBackPressedHelper {

    /**
     * Null when the stored code is not an arrow-code number.
     */
    @JvmStatic
    fun getDisplayCode(code: String): String? =
        code.toIntOrNull()?.let { ArrowCodeUtility.convertArrowCode(it).joinToString(" ") }
}
