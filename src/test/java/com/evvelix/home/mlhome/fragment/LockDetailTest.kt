/*
 * Exercises the lock detail screen of a signed-in user's lock, reaching it through openDetail,
 * through the locks card menu, or by navigating straight to the detail with arguments that turn it
 * into a history deep link or a new-Bluetooth-lock onboarding. The server is prepared before the
 * screen opens, either by publishing firmware or by posting audit events over HTTP in lockReports.
 * Lock status events pushed into the repository's lockStatusEvents drive the wake dialog and the
 * unlock tile. detail() finds the live LockDetailFragment so that tests can read its firmware
 * controller and its status subscription. Most checks pair the navigation destination with the
 * lock held in focus by the locks view model.
 */
package com.evvelix.home.mlhome.fragment

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import app.lock.query.LockRepository
import com.evvelix.home.mlhome.R
import com.evvelix.home.mlhome.data.model.enums.LockStatus
import com.evvelix.home.mlhome.dialog.OnBoardingWakeLockDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Base64
import testing.ComposeTree
import testing.HomeStart
import testing.HomeTestRunner

/** The lock detail screen's jobs, from the locks screen of a signed-in user with a lock added. */
@RunWith(HomeTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LockDetailTest {
    /**
     * A new harness per test instance, closed by close() after each test.
     */
    private val home = HomeStart()

    @After
    fun close() = home.close()

    /** Signs in, adds a lock of [model] and opens its detail the way the lock card does; the lock's GUID. */
    private fun openDetail(kmsId: String, model: String = "4400"): String {
        // The model defaults to 4400; the padlock and deadbolt tests rely on this default to tell
        // the two layouts apart.
        home.launch()
        home.signIn("dan@example.com")
        val guid = home.addLock(kmsId, model)
        home.openLock(guid)
        // Both conditions are required: the destination alone can be reached before the header
        // title has been filled in.
        home.until("the lock detail") { home.destination() == R.id.lockDetailFragment && home.text(R.id.headerTitle).isNotEmpty() }
        return guid
    }

    /**
     * The cast of first {} throws if no LockDetailFragment is attached, so this is called only
     * while the detail is open.
     */
    private fun detail() = home.fragments().first { it is LockDetailFragment } as LockDetailFragment

    @Test
    fun detailShowsItsLockWithNoPanelOverIt() {
        val guid = openDetail("K19")
        // The header shows the name the view model holds for this guid, which is compared rather
        // than the kms id.
        assertEquals(detailName(guid), home.text(R.id.headerTitle))
        assertEquals("Lock not in range", home.text(R.id.lockStatusText))
        assertEquals(View.GONE, home.view<View>(R.id.bottomFrame).visibility)
        // no newer firmware at the server: the update status offers none
        home.click(R.id.updateStatusRow)
        // With no newer firmware published, tapping the update row leaves the bottom panel hidden.
        assertEquals(View.GONE, home.view<View>(R.id.bottomFrame).visibility)
        assertFalse(detail().firmwareUpdateController.state.isUpdatingFirmware)
        home.idle(1100)
        home.click(R.id.backButton)
        home.until("the locks screen") { home.destination() == R.id.locksFragment }
    }

    @Test
    fun menuOpensFromItsButton() {
        val guid = openDetail("K20")
        home.idle(1100)
        home.click(R.id.menuButton)
        home.pickMenuItem(R.id.buttonRename)
        home.until("the rename screen") { home.destination() == R.id.editLockNameFragment }
        // Rename from the detail menu keeps this lock's guid in focus for the rename screen.
        assertEquals(guid, home.activity.locksViewModel.selectedLockGuid())
    }

    @Test
    fun historyCardOpensTheLocksHistory() {
        val guid = openDetail("K10")
        assertEquals(guid, home.activity.locksViewModel.selectedLockGuid())
        home.click(R.id.historyCard)
        home.until("the history screen") { home.destination() == R.id.editLockHistoryFragment }
        home.until("the lock's name on the history screen") { home.text(R.id.titleText) == detailName(guid) }
        assertEquals(guid, home.activity.locksViewModel.selectedLockGuid())
        // the lock has no history: the screen stops waiting for it
        home.until("the progress bar gone") { home.view<View>(R.id.progressBar).visibility == View.GONE }
    }

    @Test
    fun historyCardListsTheLocksEntriesAndTheHistoryRowsTheirEvents() {
        home.launch()
        home.signIn("dan@example.com")
        // The lock is added, then given events, and only then opened, so the history card has them
        // from the start.
        val guid = home.addLock("K21", "4400")
        val oslo = ZoneId.of("Europe/Oslo")
        // Event type 1 at 9:41 and type 11 at 9:42 are expected below as the Bluetooth unlock row
        // and the automatic relock row.
        lockReports("K21", 1 to ZonedDateTime.of(2026, 7, 1, 9, 41, 0, 0, oslo), 11 to ZonedDateTime.of(2026, 7, 1, 9, 42, 0, 0, oslo))
        home.openLock(guid)
        // Two rows, one for each reported event.
        home.until("the lock's entries on its history card") { home.view<RecyclerView>(R.id.historyList).childCount == 2 }
        assertNotNull(home.row(R.id.historyList, "Unlocked with Bluetooth at 9:41 AM"))
        assertNotNull(home.row(R.id.historyList, "Relocked automatically at 9:42 AM"))
        // A screenshot of zero length fails the test.
        assertTrue(home.screenshot("lock-detail-history-card").length() > 0)
        home.click(R.id.historyCard)
        // The history screen lists its rows in recyclerView, not in the card's historyList.
        home.until("the history rows") { home.destination() == R.id.editLockHistoryFragment && home.row(R.id.recyclerView, "Unlocked with Bluetooth at 9:41 AM") != null }
        assertNotNull(home.row(R.id.recyclerView, "Relocked automatically at 9:42 AM"))
        assertEquals(View.GONE, home.view<View>(R.id.progressBar).visibility)
        assertTrue(home.screenshot("lock-history-rows").length() > 0)
    }

    /**
     * The lock [kmsId] reports [events] (event type and time) to the server stand-in, as the SDK uploads a lock's
     * audit trail (the event's time in its first four bytes).
     */
    private fun lockReports(kmsId: String, vararg events: Pair<Int, ZonedDateTime>) = home.offMain {
        // These credentials are the license and password that the authentication post below sends.
        home.server.addSdkCredentials("detail-test", "secret")
        // Every request is a JSON POST to the telemetry URL. check throws IllegalStateException,
        // naming the path and status, on any status outside 200 to 299. Otherwise the body is
        // returned as text.
        fun post(path: String, body: String, token: String?): String {
            val connection = URL(home.server.telemetryUrl() + path).openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            // The token header is only sent when a token is given; the authentication call passes
            // null.
            token?.let { connection.setRequestProperty("X-APIToken", it) }
            connection.outputStream.use { it.write(body.toByteArray()) }
            check(connection.responseCode in 200..299) { "$path answered ${connection.responseCode}" }
            return connection.inputStream.use { it.readBytes().decodeToString() }
        }
        // The apiToken field of the authentication response authorises the upload.
        val token = JsonParser.parseString(post("authentication", """{"license":"detail-test","password":"secret"}""", null))
            .asJsonObject["apiToken"].asString
        // deviceLogCounter runs 1, 2 and so on in argument order. auditEventData is Base64 of the
        // epoch seconds cut to an Int and written little-endian into 4 bytes, so 1 would give the
        // bytes 01 00 00 00.
        val list = events.mapIndexed { i, (type, time) ->
            val data = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(time.toEpochSecond().toInt()).array()
            """{"auditEventType":$type,"deviceLogCounter":${i + 1},"firmwareCounter":1,"auditEventData":"${Base64.getEncoder().encodeToString(data)}"}"""
        }
        // All events go in one upload, starting at index 0.
        post("deviceaudittrail/uploadauditevents",
            """{"deviceIdentifier":"$kmsId","firstEventIndex":0,"deviceAuditEvents":[${list.joinToString(",")}]}""", token)
    }

    /**
     * Reads the lock's name from the view model's current lock list and throws if the guid is not
     * in it.
     */
    private fun detailName(guid: String) = home.activity.locksViewModel.liveDataFlow().value!!.locksList.first { it.lockGUID == guid }.name

    @Test
    fun historyDeepLinkGoesOnToTheHistory() {
        home.launch()
        home.signIn("dan@example.com")
        val guid = home.addLock("K11", "4400")
        // With isHistoryDeepLink set, the detail must go straight on to the history screen.
        Navigation.findNavController(home.activity, R.id.nav_host_fragment).navigate(R.id.lockDetailFragment,
            bundleOf("lockGuidInFocus" to guid, "isHistoryDeepLink" to true))
        home.until("the history screen") { home.destination() == R.id.editLockHistoryFragment }
        home.until("the lock's name on the history screen") { home.text(R.id.titleText) == detailName(guid) }
    }

    @Test
    fun updateStatusOpensTheFirmwarePanelWhileAnUpdateIsOfferedUntilItsX() {
        // Firmware is published for model 4400 before the detail opens, so the detail sees an
        // update offered.
        home.server.publishFirmware("4400", 2, 3)
        openDetail("K12")
        val controller = detail().firmwareUpdateController
        // The detail's controller must be the same object that the repository reports firmware to.
        assertSame(controller, home.activity.locksViewModel.lockRepository.firmwareListener)
        assertEquals(View.GONE, home.view<View>(R.id.bottomFrame).visibility)
        home.click(R.id.updateStatusRow)
        // Tapping the row starts the update for this lock's kms id and shows the bottom panel.
        assertTrue(controller.state.isUpdatingFirmware)
        assertEquals("K12", controller.state.kmsId)
        assertEquals(View.VISIBLE, home.view<View>(R.id.bottomFrame).visibility)
        // Lets the Compose content in the panel settle before the screenshot and the click by
        // description.
        ComposeTree.settle()
        assertTrue(home.screenshot("lock-detail-firmware").length() > 0)
        // its X (described "Cancel") ends the update and closes the panel
        ComposeTree.click(home.view<View>(R.id.bottomPanel), "Cancel")
        home.until("the firmware panel closed") { home.view<View>(R.id.bottomFrame).visibility == View.GONE }
        assertFalse(controller.state.isUpdatingFirmware)
    }

    @Test
    fun deadboltLockOpensItsConfiguration() {
        // Model 1000 shows the deadbolt settings layout, which the default 4400 hides in the
        // padlock test.
        openDetail("K13", "1000")
        assertEquals(View.VISIBLE, home.view<View>(R.id.lockSettingsMainLayout).visibility)
        home.click(R.id.deadboltSettingsButton)
        assertEquals(View.VISIBLE, home.view<View>(R.id.earthView).visibility)
        assertEquals("K13", home.activity.locksViewModel.selectedLock!!.kmsId)
        assertTrue(home.screenshot("lock-detail-deadbolt").length() > 0)
    }

    @Test
    fun padlockHasNoDeadboltConfiguration() {
        openDetail("K14")
        assertEquals(View.GONE, home.view<View>(R.id.lockSettingsMainLayout).visibility)
    }

    @Test
    fun newLockShowsTheWakeDialogUntilItIsUnlocked() {
        home.launch()
        home.signIn("dan@example.com")
        val guid = home.addLock("K15", "4400")
        // With isNewBluetoothLock set, the detail opens the wake dialog and subscribes to lock
        // status events.
        Navigation.findNavController(home.activity, R.id.nav_host_fragment).navigate(R.id.lockDetailFragment,
            bundleOf("lockGuidInFocus" to guid, "isNewBluetoothLock" to true))
        home.until("the wake dialog") { home.dialogs().any { it is OnBoardingWakeLockDialog && it.view != null } }
        val dialog = home.dialogs().first { it is OnBoardingWakeLockDialog } as OnBoardingWakeLockDialog
        val events = home.activity.locksViewModel.lockRepository.lockStatusEvents
        // An event for another kms id must leave the dialog unchanged.
        events.onNext(LockRepository.LockStatusEvent("OTHER", LockStatus.UNLOCKED))
        // AUTHORIZED_NOT_FOUND for this lock shows the wake hint.
        events.onNext(LockRepository.LockStatusEvent("K15", LockStatus.AUTHORIZED_NOT_FOUND))
        home.idle()
        assertEquals(View.VISIBLE, dialog.requireView().findViewById<TextView>(R.id.wakeIt).visibility)
        events.onNext(LockRepository.LockStatusEvent("K15", LockStatus.UNLOCKED))
        home.idle()
        // UNLOCKED for this lock flips the dialog to its second view, and the detail's
        // subscription must be disposed by then.
        assertEquals(1, dialog.requireView().findViewById<ViewSwitcher>(R.id.viewSwitcher).displayedChild)
        assertTrue(detail().lockStatusDisposable!!.isDisposed)
        // The done button is the actionButton nested inside the doneOnboarding view.
        home.tap(dialog.requireView().findViewById<View>(R.id.doneOnboarding).findViewById(R.id.actionButton))
        home.until("the wake dialog closed") { home.dialogs().none { it is OnBoardingWakeLockDialog } }
    }

    @Test
    fun bluetoothSettingsActOnTheLockInFocusAndGoBackToTheDetail() {
        val guid = openDetail("K16")
        home.idle(1100)
        home.click(R.id.bluetoothSettingsButton)
        home.until("the Bluetooth settings") { home.destination() == R.id.lockBTSettingsFragment }
        assertEquals(guid, home.activity.locksViewModel.selectedLockGuid())
        home.until("the lock's name on the Bluetooth settings") { home.text(R.id.lockName) == detailName(guid) }
        home.click(R.id.backButtonBt)
        home.until("back on the detail") { home.destination() == R.id.lockDetailFragment && home.text(R.id.headerTitle) == detailName(guid) }
        // by way of About
        home.idle(1100)
        home.click(R.id.aboutLockButton)
        home.until("the lock's About") { home.destination() == R.id.aboutLockFragment }
        home.screenshot("lock-about")
        // About's Bluetooth row opens the same settings screen for the same lock.
        home.click(R.id.bluetoothUnlockRow)
        home.until("the Bluetooth settings") { home.destination() == R.id.lockBTSettingsFragment && home.text(R.id.lockName) == detailName(guid) }
        home.click(R.id.backButtonBt)
        home.until("back on the detail") { home.destination() == R.id.lockDetailFragment && home.text(R.id.headerTitle) == detailName(guid) }
        // Bluetooth unlock turned off there: the unlock tile's dialog goes to them again ("Go to settings")
        home.idle(1100)
        home.click(R.id.bluetoothSettingsButton)
        home.until("the Bluetooth settings") { home.destination() == R.id.lockBTSettingsFragment && home.text(R.id.lockName) == detailName(guid) }
        // Turning Bluetooth unlock off there returns to the detail on its own.
        home.click(R.id.buttonDisabled)
        home.until("back on the detail") { home.destination() == R.id.lockDetailFragment }
        // A LOCKED event for this lock makes the pad show its tile in the disabled state.
        home.activity.locksViewModel.lockRepository.lockStatusEvents.onNext(LockRepository.LockStatusEvent("K16", LockStatus.LOCKED))
        val tile = home.view<View>(R.id.lockButtonPad).findViewById<View>(R.id.button_active).findViewById<View>(R.id.disabled_button)
        home.until("the unlock tile off") { tile.isShown }
        home.tap(tile)
        home.until("the Bluetooth unlock off dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The dialog's positive button, Go to settings, must lead back to this lock's Bluetooth
        // settings.
        home.tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        home.until("the Bluetooth settings") { home.destination() == R.id.lockBTSettingsFragment && home.text(R.id.lockName) == detailName(guid) }
        home.click(R.id.backButtonBt)
        home.until("back on the detail") { home.destination() == R.id.lockDetailFragment && home.text(R.id.headerTitle) == detailName(guid) }
    }

    @Test
    fun bluetoothSettingsFromTheCardMenuGoBackToTheLocks() {
        home.launch()
        home.signIn("dan@example.com")
        val guid = home.addLock("K22", "4400")
        home.click(R.id.button_more)
        // Opened from the card menu instead of the detail, Back from the settings must return to
        // the locks screen.
        home.pickMenuItem(R.id.buttonLockerMode)
        home.until("the Bluetooth settings") { home.destination() == R.id.lockBTSettingsFragment && home.text(R.id.lockName) == detailName(guid) }
        home.click(R.id.backButtonBt)
        home.until("back on the locks screen") { home.destination() == R.id.locksFragment }
    }

    @Test
    fun cardRenamePutsTheLockGuidInFocus() {
        home.launch()
        home.signIn("dan@example.com")
        val guid = home.addLock("K17", "4400")
        // the card's menu, its Rename item
        home.click(R.id.button_more)
        home.pickMenuItem(R.id.buttonRename)
        home.until("the rename screen") { home.destination() == R.id.editLockNameFragment }
        assertEquals(guid, home.activity.locksViewModel.selectedLockGuid())
        home.until("the lock's name in the field") { home.text(R.id.nameInput) == detailName(guid) }
    }

    @Test
    fun wakeDialogIsNotShownForALockOpenedFromTheList() {
        openDetail("K18")
        assertFalse(home.dialogs().any { it is OnBoardingWakeLockDialog })
        // A lock opened from the list never subscribes to status events, so the fragment's
        // disposable stays null.
        assertNull(detail().lockStatusDisposable)
    }
}
