package com.evvelix.home.mlhome.fragment

import androidx.navigation.Navigation
import com.evvelix.home.mlhome.R
import localserver.ServerPeek
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import testing.HomeStart
import testing.HomeTestRunner

/** The lock settings screens from HomeActivity: the relock delay and the time zone. */
@RunWith(HomeTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LockSettingsScreensTest {
    private val home = HomeStart()

    @After
    fun close() = home.close()

    /** Signs in, adds a deadbolt, puts it in focus on its detail and opens [destination] from there. */
    private fun open(destination: Int): String {
        home.launch()
        home.signIn("ann@example.com")
        val id = home.addLock("K1", "1000")
        home.activity.locksViewModel.setIdInFocus(id)
        val nav = Navigation.findNavController(home.activity, 2131297083)
        nav.navigate(R.id.lockDetailFragment, android.os.Bundle().apply { putString("lockGuidInFocus", id) })
        home.idle(300)
        nav.navigate(destination)
        home.idle(300)
        return id
    }

    @Test
    fun relockDelay() {
        val id = open(R.id.editRelockDelayFragment)
        home.view<android.widget.SeekBar>(R.id.seekBar).progress = 26
        home.click(R.id.saveButton)
        home.until("the delay at the server") { ServerPeek.intended(home.server, id)["AutoRelockDelay"] == "30" }
        home.until("back on the detail") { home.destination() == R.id.lockDetailFragment }
        home.idle(500)
    }
}
