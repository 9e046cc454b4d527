package format

/**
 * Converts directional (arrow) codes between the letters the server and the lock use (U, R, D, L)
 * and the arrows shown on screen, one character for one character.
 */
object FormatUtil {

    private val arrowsByLetter = mapOf('U' to '\u2191', 'R' to '\u2192', 'D' to '\u2193', 'L' to '\u2190')
    private val lettersByArrow = arrowsByLetter.entries.associate { (letter, arrow) -> arrow to letter }

    /** "URDL" becomes "↑→↓←"; other characters are kept. */
    @JvmStatic
    fun formatArrowCode(code: String): String =
        code.map { arrowsByLetter[it.uppercaseChar()] ?: it }.joinToString("")

    /** "↑→↓←" becomes "URDL"; anything that is not an arrow (spaces, for example) is dropped. */
    @JvmStatic
    fun normalizeArrowCode(text: String): String =
        text.mapNotNull { lettersByArrow[it] }.joinToString("")
}
