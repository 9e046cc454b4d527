package com.evvelix.home.mlhome.fragment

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

    /** Signs in, adds a deadbolt, opens its detail from its card and taps [button] there. */
    private fun open(button: Int?): String {
        home.launch()
        home.signIn("ann@example.com")
        val id = home.addLock("K1", "1000")
        home.openLock(id)
        home.until("the lock on its detail") { home.text(R.id.headerTitle).isNotEmpty() }
        button?.let { home.click(it) }
        return id
    }

    @Test
    fun relockDelay() {
        val id = open(R.id.relockDelayButton)
        home.until("the relock delay screen") { home.destination() == R.id.editRelockDelayFragment && home.view<android.widget.SeekBar>(R.id.seekBar) != null }
        home.view<android.widget.SeekBar>(R.id.seekBar).progress = 26
        home.click(R.id.saveButton)
        home.until("the delay at the server") { ServerPeek.intended(home.server, id)["AutoRelockDelay"] == "30" }
        home.until("back on the detail") { home.destination() == R.id.lockDetailFragment }
        home.idle(500)
    }

    @Test
    fun timeZone() {
        // the lock's zone (Europe/Oslo) is not among the server's zones: the user picks the country first
        val id = open(R.id.timeZoneButton)
        home.until("the time zone screen") { home.destination() == R.id.editTimeZoneFragment }
        home.click(R.id.buttonCountry)
        home.until("the country list") { home.destination() == R.id.selectCountryFragment && home.row(R.id.countryList, "Germany") != null }
        home.idle(1100)
        home.tap(home.row(R.id.countryList, "Germany")!!)
        home.until("the time zone screen with Germany's zones") {
            home.destination() == R.id.editTimeZoneFragment && home.view<androidx.recyclerview.widget.RecyclerView>(R.id.timeZoneList).childCount > 0
        }
        home.screenshot("lock-time-zones")
        home.tap(home.view<androidx.recyclerview.widget.RecyclerView>(R.id.timeZoneList).getChildAt(0))
        home.until("the zone at the server") { ServerPeek.timeZone(home.server, id) == "Europe/Berlin" }
        home.until("back on the detail") { home.destination() == R.id.lockDetailFragment }
    }

    @Test
    fun deleteLockAsksAgainAfterAMismatchedConfirmation() {
        val id = open(null)
        // the detail's lock menu, its delete item
        home.idle(1100)
        home.click(R.id.menuButton)
        home.pickMenuItem(R.id.buttonDelete)
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as app.dialog.callbacks.DeleteLockDialog
        home.idle()
        fun find(v: android.view.View): android.widget.EditText? = v as? android.widget.EditText
            ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        val input = find(dialog.window!!.decorView)!!
        input.setText("ok?")
        home.tap(dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE))
        home.idle(300)
        assertTrue(dialog.isShowing)
        assertEquals(home.app.getString(R.string.delete_lock_confirm_mismatch), input.error?.toString())
        assertTrue(ServerPeek.devices(home.server).contains(id))
        input.setText("OK")
        home.tap(dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE))
        home.until("the lock removed at the server") { !ServerPeek.devices(home.server).contains(id) }
        assertTrue(!dialog.isShowing)
    }
}
