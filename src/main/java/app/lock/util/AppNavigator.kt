package app.lock.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/**
 * Moves between screens, opens web pages, and retries server calls that failed.
 */
object AppNavigator {

    /**
     * Goes to the action or destination; with popUpToId (the callers pass the screen they leave), the back stack is
     * first cut back to that destination, itself included, so the screen left does not stay below the new one.
     */
    @JvmStatic
    @JvmOverloads
    fun navigate(navController: NavController, destinationId: Int, popUpToId: Int? = null) {
        val options = popUpToId?.let { NavOptions.Builder().setPopUpTo(it, true).build() }
        navController.navigate(destinationId, null, options)
    }

    /** Goes to the destination only while fromId is still the current screen, so a double tap navigates once. */
    @JvmStatic
    fun navigateSafely(navController: NavController, destinationId: Int, fromId: Int) {
        if (navController.currentDestination?.id == fromId) {
            navController.navigate(destinationId)
        }
    }

    @JvmStatic
    fun openUrl(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /**
     * Subscribes to source again after an error, delayMs later, up to retries times (a negative
     * count retries forever); an error the predicate refuses, or one past the last retry, is
     * passed on.
     */
    @JvmStatic
    @JvmOverloads
    fun <T> retryWithDelay(source: Observable<T>, predicate: ((Throwable) -> Boolean)? = null, retries: Long = 3L,
                           delayMs: Long = 1000L): Observable<T> = Observable.defer {
        var attempts = 0L
        source.retryWhen { errors ->
            errors.flatMap { error ->
                if ((retries < 0 || attempts++ < retries) && predicate?.invoke(error) != false) {
                    Observable.timer(delayMs, TimeUnit.MILLISECONDS)
                } else {
                    Observable.error<Long>(error)
                }
            }
        }
    }

    /** As [navigateSafely] with an id, for directions that carry arguments (the add-lock screens). */
    @JvmStatic
    fun navigateSafely(navController: NavController, directions: NavDirections, fromId: Int) {
        if (navController.currentDestination?.id == fromId) {
            navController.navigate(directions)
        }
    }
}
