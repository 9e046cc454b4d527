package runnables

import com.evvelix.home.mlhome.activity.HomeActivity

/**
 * Runs once the home activity has started: handles the intent it was started with (an invite
 * link), as onNewIntent does for later ones.
 */
class StartupRunnable(private val activity: HomeActivity) : Runnable {
    override fun run() {
        activity.handleIntent(activity.intent)
    }
}
