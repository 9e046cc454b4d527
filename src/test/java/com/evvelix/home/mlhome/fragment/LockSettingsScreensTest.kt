/*
 * Drives HomeActivity through one HomeStart harness, then checks both the screen and the server
 * state read back through ServerPeek. Each test launches the app, signs in, and adds a lock or is
 * given one. It moves between screens by clicks and taps, and polls with until until the expected
 * destination or value appears. The open helper is the common route to a lock's detail screen.
 * confirmDelete, setZone, ownerPhone, cards and sharedWithBob build the delete-dialog, time-zone
 * and shared-lock cases. Every call made through the graph's VaultApi runs inside home.offMain,
 * and close in @After tears the harness down.
 */
package com.evvelix.home.mlhome.fragment

import android.content.Intent
import android.net.Uri
import app.api.model.AcceptInvitationRequest
import app.api.model.AddAccountRequest
import app.api.model.AddDeviceRequest
import app.api.model.DeviceIntegrity
import app.api.model.DeviceUpdateRequest2
import app.api.model.DeviceUserInviteRequest
import app.api.model.LockUserEntry
import app.api.model.UserRequest
import app.api.model.VHClientInfo
import com.evvelix.home.mlhome.R
import com.evvelix.home.mlhome.data.model.enums.ContactType
import com.evvelix.home.mlhome.data.model.enums.UpdateType
import com.evvelix.home.mlhome.dialog.ConfirmAcceptInviteDialog
import com.evvelix.home.mlhome.view.LockItemCard
import com.evvelix.home.mlhome.view.ScheduleStatusIndicatorFrame
import localserver.ServerPeek
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import testing.HomeStart
import testing.HomeTestRunner

/** The lock settings screens from HomeActivity: the relock delay and the time zone; the locks list's shared lock and its card delete. */
@RunWith(HomeTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LockSettingsScreensTest {
    /**
     * JUnit builds a new instance for each test, so each test gets a fresh harness, which close
     * releases afterwards.
     */
    private val home = HomeStart()

    @After
    fun close() = home.close()

    /** Signs in, adds a deadbolt, opens its detail from its card and taps [button] there. */
    private fun open(button: Int?): String {
        // The order launch, sign in, add lock, open detail is kept, and the id returned by addLock
        // is handed back. A null button stops on the detail screen, which the delete test and the
        // per-country zone test rely on.
        home.launch()
        home.signIn("ann@example.com")
        val id = home.addLock("K1", "1000")
        home.openLock(id)
        // The detail screen counts as ready only once its header title is non-empty, so the click
        // that follows lands on the loaded screen.
        home.until("the lock on its detail") { home.text(R.id.headerTitle).isNotEmpty() }
        button?.let { home.click(it) }
        return id
    }

    @Test
    fun relockDelay() {
        val id = open(R.id.relockDelayButton)
        // Both conditions are polled because the destination alone does not prove the SeekBar is
        // in the view tree, and the next lines read and set it.
        home.until("the relock delay screen") { home.destination() == R.id.editRelockDelayFragment && home.view<android.widget.SeekBar>(R.id.seekBar) != null }
        home.until("the lock's delay shown") { home.text(R.id.valueText).isNotEmpty() }
        // The expected lead is captured before the progress changes. The number before the first
        // space of the shown value is formatted through R.string.min, so it reflects the lock's
        // own delay.
        val delay = home.activity.getString(R.string.min, home.text(R.id.valueText).substringBefore(" "))
        // The server check below expects AutoRelockDelay to be "30", so the screen does not send
        // progress 26 as it is.
        home.view<android.widget.SeekBar>(R.id.seekBar).progress = 26
        // the note begins with the lock's delay, its span on exactly that delay
        home.until("the relock note") { home.view<android.view.View>(R.id.explainLayout).visibility == android.view.View.VISIBLE && home.text(R.id.explainText).isNotEmpty() }
        // The styled leading part of the note must equal the delay captured before the change.
        assertEquals(delay, home.styledLead(R.id.explainText))
        home.click(R.id.saveButton)
        // Saving is confirmed by polling the device's intended state at the server, because the
        // update completes asynchronously.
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
        // The row lookup returns a nullable view, and its non-null result was already proven by
        // the wait above.
        home.tap(home.row(R.id.countryList, "Germany")!!)
        home.until("the time zone screen with Germany's zones") {
            home.destination() == R.id.editTimeZoneFragment && home.view<androidx.recyclerview.widget.RecyclerView>(R.id.timeZoneList).childCount > 0
        }
        home.screenshot("lock-time-zones")
        // The test taps the first listed zone and then expects Europe/Berlin at the server, so
        // that zone must head Germany's list.
        home.tap(home.view<androidx.recyclerview.widget.RecyclerView>(R.id.timeZoneList).getChildAt(0))
        // Choosing a zone saves it with no separate save step, and the app then returns to the
        // detail screen.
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
        // The cast fails the test if the delete menu item opened any other kind of dialog.
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as app.dialog.callbacks.DeleteLockDialog
        home.idle()
        // Searches the view tree depth-first and returns the first EditText it finds, or null if
        // there is none.
        fun find(v: android.view.View): android.widget.EditText? = v as? android.widget.EditText
            ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        val input = find(dialog.window!!.decorView)!!
        // "ok?" is not the confirmation word, so pressing the positive button must keep the dialog
        // open, put the mismatch error on the field and leave the device on the server.
        input.setText("ok?")
        home.tap(dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE))
        home.idle(300)
        assertTrue(dialog.isShowing)
        assertEquals(home.app.getString(R.string.delete_lock_confirm_mismatch), input.error?.toString())
        assertTrue(ServerPeek.devices(home.server).contains(id))
        // With "OK" the device drops out of the server's device list, and the dialog is no longer
        // showing.
        input.setText("OK")
        home.tap(dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE))
        home.until("the lock removed at the server") { !ServerPeek.devices(home.server).contains(id) }
        assertTrue(!dialog.isShowing)
    }

    /** The delete dialog's text field, its OK button. */
    private fun confirmDelete(dialog: app.dialog.callbacks.DeleteLockDialog, text: String) {
        // Types text into the first EditText of the dialog and presses the positive button. It
        // does not wait afterwards, so callers idle or poll themselves.
        fun find(v: android.view.View): android.widget.EditText? = v as? android.widget.EditText
            ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        find(dialog.window!!.decorView)!!.setText(text)
        home.tap(dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE))
    }

    @Test
    fun cardDeleteAsksFirst() {
        // Unlike open, this stays on the locks screen, so button_more is the card's menu and not
        // the detail's menu.
        home.launch()
        home.signIn("ann@example.com")
        val id = home.addLock("K1", "1000")
        // the card's menu, its Remove lock item
        home.click(R.id.button_more)
        home.pickMenuItem(R.id.buttonDelete)
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as app.dialog.callbacks.DeleteLockDialog
        assertTrue(dialog.isShowing)
        // "no" differs from the confirmation word, so the dialog stays open and the device remains
        // on the server.
        confirmDelete(dialog, "no")
        home.idle(300)
        assertTrue(dialog.isShowing)
        assertTrue(ServerPeek.devices(home.server).contains(id))
        confirmDelete(dialog, "OK")
        home.until("the lock removed at the server") { !ServerPeek.devices(home.server).contains(id) }
    }

    /** Sets the lock's zone at the server as the time zone screen does (devices/update). */
    private fun setZone(id: String, zone: String) = home.offMain {
        // blockingFirst waits for the reply, which is why the block runs inside home.offMain. The
        // token comes from the app's own provider, so the change is made as the signed-in user.
        val token = home.graph.provideApplicationContextProvider.get().getToken("").blockingFirst()
        // Sends a single TimeZone update for the given device id.
        home.graph.provideVaultApiProvider.get().updateDevice("application/json;charset=UTF-8", token, "1.15.0.2",
            DeviceUpdateRequest2(id, listOf(DeviceUpdateRequest2.DeviceUpdate(UpdateType.TimeZone, zone)))).blockingFirst()
    }

    @Test
    fun eachLockShowsTheZonesOfItsOwnCountry() {
        // open adds K1, which gets Madrid's zone, and K2, added next, gets Paris's zone.
        val madrid = open(null)
        val paris = home.addLock("K2", "1000")
        setZone(madrid, "Europe/Madrid")
        setZone(paris, "Europe/Paris")
        // Passing true forces a reload from the server, and the wait then confirms that both zones
        // reached the view model's list.
        home.activity.locksViewModel.refreshLocks(true)
        home.until("the zones in the list") {
            home.activity.locksViewModel.liveDataFlow().value!!.locksList.map { it.deviceInfo.timeZone }.toSet() == setOf("Europe/Madrid", "Europe/Paris")
        }
        // Each pass does the following: it opens the lock's detail unless already there, opens the
        // zone screen, checks the country derived from the lock's zone and a marked row, then
        // cancels and returns to the locks screen so the next pass can open the next lock.
        for ((guid, country) in listOf(madrid to "Spain", paris to "France")) {
            // Only the first pass can already be on a detail screen, the one left by open(null).
            if (home.destination() != R.id.lockDetailFragment) home.openLock(guid)
            // The selected guid is checked too, so the detail shown belongs to this pass's lock
            // and not to the previous one.
            home.until("the lock on its detail") { home.activity.locksViewModel.selectedLockGuid() == guid && home.text(R.id.headerTitle).isNotEmpty() }
            home.idle(1100)
            home.click(R.id.timeZoneButton)
            home.until("$country's zones") {
                home.destination() == R.id.editTimeZoneFragment && home.view<androidx.recyclerview.widget.RecyclerView>(R.id.timeZoneList).childCount > 0
            }
            // The country shown follows the lock's stored zone: Europe/Madrid gives Spain and
            // Europe/Paris gives France.
            assertEquals(country, home.text(R.id.countryName))
            // At least one visible row must have its check mark set.
            home.until("the check mark on the lock's zone") {
                home.view<androidx.recyclerview.widget.RecyclerView>(R.id.timeZoneList).let { list ->
                    (0 until list.childCount).any { home.marked(list.getChildAt(it).findViewById(R.id.checkTimeZone)) }
                }
            }
            home.screenshot("lock-time-zones-$country")
            home.idle(1100)
            home.click(R.id.buttonCancelEditTimeZone)
            home.until("back on the detail") { home.destination() == R.id.lockDetailFragment }
            // Going back from the detail reaches the locks screen, where openLock can find the
            // next card.
            home.activity.onBackPressedDispatcher.onBackPressed()
            home.until("the locks screen") { home.destination() == R.id.locksFragment }
        }
    }

    /** Another phone signed in to the account of [email]; its session token. */
    private fun ownerPhone(api: app.api.VaultApi, email: String): String {
        // Builds a second client. A client token from generateVhClientAuth is exchanged through
        // authenticateDevice for a session token, then addAccount sends a code that
        // acceptInvitation redeems.
        val json = "application/json;charset=UTF-8"
        val client = api.generateVhClientAuth(json, VHClientInfo("Owner's phone")).blockingFirst().payload!!.token
        // The client token is sent as a Bearer header, and the returned session token gets the
        // same prefix so later calls can pass it as is.
        val session = "Bearer " + api.authenticateDevice(json, "Bearer $client", DeviceIntegrity(false)).blockingFirst().payload!!.token
        api.addAccount(json, session, "1.15.0.2", AddAccountRequest(ContactType.EMAIL.ordinal, email, "app")).blockingFirst()
        // lastCodeFor reads the code the server issued for this address in the previous call, and
        // the !! fails the test if none was issued.
        api.acceptInvitation(json, session, "1.15.0.2", AcceptInvitationRequest(home.server.lastCodeFor(email)!!)).blockingFirst()
        return session
    }

    /**
     * Collects every LockItemCard in the view tree. A card is returned without searching inside
     * it, and any other non-group view adds nothing.
     */
    private fun cards(v: android.view.View): List<LockItemCard> = when (v) {
        is LockItemCard -> listOf(v)
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { cards(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The owner, on a phone of its own, adds a lock of [model], gives the guest Bob access to it on [schedule] with [permissions] and invites him; Bob accepts. */
    private fun sharedWithBob(model: String, schedule: app.api.model.LockSchedule? = null, permissions: Map<String, Boolean>? = null): String {
        // This phone signs in with the guest's address, so the invitation link later opens on that
        // signed-in session.
        home.launch()
        home.signIn("bob@example.com")
        // The lock is registered at the server first, and the owner then claims it with
        // addCpDevice using the same K9 and ACK9 identifiers.
        home.server.registerLock("K9", "ACK9", null, model, 1, "1234", "5678")
        // All owner-side calls block, so they run off the main thread, and the block returns the
        // device id paired with the invite link.
        val (id, link) = home.offMain {
            val api = home.graph.provideVaultApiProvider.get()
            val json = "application/json;charset=UTF-8"
            val owner = ownerPhone(api, "owner@example.com")
            val id = api.addCpDevice(json, owner, "1.15.0.2", AddDeviceRequest(AddDeviceRequest.AddDeviceTraits("K9", "ACK9", "Europe/Oslo", null)))
                .blockingFirst().payload!!.deviceId
            val guest = api.addUser(json, owner, "1.15.0.2", UserRequest("Bob")).blockingFirst().payload!!.userId
            // Ties the guest user to the device with the given schedule and permissions. Both may
            // be null, as in the plain shared-lock test.
            api.addUserDeviceAccess(json, owner, "1.15.0.2", LockUserEntry(guest, id, schedule, permissions, null)).blockingFirst()
            // The magicLink returned here is what the app later receives as a VIEW intent.
            id to api.inviteUser(json, owner, "1.15.0.2", DeviceUserInviteRequest(guest)).blockingFirst().payload!!.magicLink
        }
        // Bob opens the invitation link and accepts
        home.controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        home.until("the invitation offered") { home.dialogs().any { it is ConfirmAcceptInviteDialog } }
        // Presses accept in the ConfirmAcceptInviteDialog found by the wait above.
        home.click(R.id.buttonAccept)
        // A forced refresh brings the newly shared lock into the list. The wait requires a card
        // for this id whose isOwner is false.
        home.activity.locksViewModel.refreshLocks(true)
        home.until("the shared lock's card") { cards(home.activity.window.decorView).any { it.lock.lockGUID == id && it.lock.isOwner == false } }
        return id
    }

    @Test
    fun aLockSharedWithTheUserShowsOnTheLocksScreen() {
        // Uses model "1000" with no schedule and no permissions.
        val id = sharedWithBob("1000")
        home.screenshot("locks-shared-lock")
        // The shared lock's card must carry a ScheduleStatusIndicatorFrame at
        // indicator_card_schedule_status.
        assertTrue(cards(home.activity.window.decorView).first { it.lock.lockGUID == id }
            .findViewById<android.view.View>(R.id.indicator_card_schedule_status) is ScheduleStatusIndicatorFrame)
    }

    @Test
    fun aGuestWhoMayOnlyTakeOffTheShackleSeesOneRestrictedButtonBeforeHisStart() {
        // Today plus 30 days at midnight UTC, as an ISO timestamp, so the guest's access has not
        // yet begun.
        val start = java.time.LocalDate.now().plusDays(30).toString() + "T00:00:00Z"
        // The schedule has no end and all seven weekday flags set. The permissions deny
        // BluetoothUnlockPrimary and allow RemoveShackle.
        val id = sharedWithBob("5440", app.api.model.LockSchedule(start, null, 0, 24, app.api.model.WeekDays(true, true, true, true, true, true, true)),
            mapOf("BluetoothUnlockPrimary" to false, "RemoveShackle" to true))
        home.openLock(id)
        // The safe call tolerates the view's absence while polling, and the wait ends only once
        // the restricted button is actually shown.
        home.until("the lock's buttons") { home.view<android.view.View>(R.id.button_restricted)?.isShown == true }
        assertEquals(false, home.view<android.view.View>(R.id.primary_button_restricted).isShown)
    }
}
