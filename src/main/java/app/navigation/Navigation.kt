package app.navigation

import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDirections

/**
 * Navigates with [resId] (an action or a destination) only while [fromId] is the current
 * destination or one of the graphs holding it, so a second tap after the screen has changed does
 * nothing. Without [fromId] the current destination is not checked. An id the current destination
 * cannot reach is ignored rather than thrown.
 */
fun NavController.navigateSafe(resId: Int, fromId: Int? = null) {
    if (!isAt(fromId)) return
    try {
        navigate(resId)
    } catch (e: IllegalArgumentException) {
        // Not reachable from here (for example after a fast double tap); nothing to do.
    }
}

/** As [navigateSafe] with an id, for directions that carry arguments. */
fun NavController.navigateSafe(directions: NavDirections, fromId: Int? = null) {
    if (!isAt(fromId)) return
    try {
        navigate(directions)
    } catch (e: IllegalArgumentException) {
        // Not reachable from here; nothing to do.
    }
}

private fun NavController.isAt(fromId: Int?): Boolean {
    if (fromId == null) return true
    var destination: NavDestination? = currentDestination
    while (destination != null) {
        if (destination.id == fromId) return true
        destination = destination.parent
    }
    return false
}
