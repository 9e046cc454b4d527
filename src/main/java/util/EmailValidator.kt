package util

import android.util.Patterns

/**
 * Checks an e-mail address typed by the user before it is sent.
 */
object EmailValidator {

    /** True for a non-null address that has the form of an e-mail address. */
    @JvmStatic
    fun isValid(text: CharSequence?): Boolean = text != null && Patterns.EMAIL_ADDRESS.matcher(text).matches()
}

/** The screens' form of [EmailValidator.isValid]. */
fun CharSequence?.isValidEmail(): Boolean = EmailValidator.isValid(this)
