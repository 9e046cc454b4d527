package com.evvelix.home.mlhome.fragment

import adapter.GuestsAdapter
import android.content.Intent
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.evvelix.home.mlhome.dialog.NewGuestInvitationDialog
import com.evvelix.home.mlhome.dialog.ScheduleEndPickerDialog
import com.evvelix.home.mlhome.R
import localserver.ServerPeek
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import testing.HomeStart
import testing.HomeTestRunner

/** The guest screens from HomeActivity: guests added and invited, a mechanical lock's guest added, the list after Back and Cancel, re-invited, revoked, renamed and deleted; a guest's schedule edited, its end date set and taken away. */
@RunWith(HomeTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GuestScreensTest {
    private val home = HomeStart()

    @After
    fun close() = home.close()

    private fun openGuests(addLock: () -> String = { home.addLock("K1", "4400") }): String {
        home.launch()
        home.signIn("ann@example.com")
        val id = addLock()
        home.activity.locksViewModel.setIdInFocus(id)
        // No line of the app leads to the guest list (README): the test opens it as the lock detail's screens are opened.
        Navigation.findNavController(home.activity, R.id.nav_host_fragment).navigate(R.id.guestListFragment)
        home.until("the guest list") { home.destination() == R.id.guestListFragment && home.view<RecyclerView>(R.id.guestList) != null }
        return id
    }

    /** Adds a new guest from the list (add, the new-guest entry, the name, the editor's Save) and sends its invitation. */
    private fun inviteNewGuest(name: String) {
        home.click(R.id.addGuestButton)
        home.click(R.id.buttonNewGuestDone)
        home.until("the guest name screen") { home.destination() == R.id.editGuestNameFragment }
        home.type(R.id.inputEditGuestName, name)
        home.click(R.id.nextButton)
        home.until("the guest editor") { home.destination() == R.id.editGuestFragment }
        home.idle(1100)
        home.click(R.id.buttonSave)
        home.until("the invitation offered on the guest list") {
            home.destination() == R.id.guestListFragment && home.dialogs().any { it is NewGuestInvitationDialog }
        }
        home.click(R.id.buttonNow)
        home.until("$name invited") { ServerPeek.invitations(home.server, name).first == 1 }
        // the list shows a guest once the lock list comes again with its access (the app asks for it at most every 5 s)
        home.activity.locksViewModel.refreshLocks(true)
    }

    /** Opens the guest menu from the guest's row. */
    private fun guestMenu(name: String) {
        home.idle(1100)
        home.until("$name in the list") { rows().any { it.guest == name } }
        home.tap(rows().first { it.guest == name }.menu)
        home.until("the guest menu") { home.dialogs().any { it is GuestListFragment.GuestMenuDialog } }
    }

    private fun rows() = home.view<RecyclerView>(R.id.guestList).let { list ->
        (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) as GuestsAdapter.GuestHolder }
    }

    private val GuestsAdapter.GuestHolder.guest get() = name.text.toString()

    private fun latestToast() = org.robolectric.shadows.ShadowToast.getTextOfLatestToast()

    private fun bothListed() = rows().map { it.guest } == listOf("Bob", "Carol")

    @Test
    fun inviteTwoGuestsBackAndCancelReinviteAndRevokeOne() {
        val id = openGuests()
        inviteNewGuest("Bob")
        inviteNewGuest("Carol")
        assertEquals(listOf("Bob", "Carol"), ServerPeek.access(home.server, id))
        // the share sheet carries the invitation link
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(home.activity).nextStartedActivity.action)

        // Back from a guest's editor, and Cancel on the new guest's name screen: the list, both guests on it
        home.until("Bob and Carol in the list") { bothListed() }
        home.tap(rows().first { it.guest == "Bob" }.itemView)
        home.until("the guest editor") { home.destination() == R.id.editGuestFragment }
        home.activity.onBackPressedDispatcher.onBackPressed()
        // the list as shown at once, before any later refresh of the lock
        home.until("the guest list after Back") { home.destination() == R.id.guestListFragment && home.view<RecyclerView>(R.id.guestList).isLaidOut }
        assertEquals(listOf("Bob", "Carol"), rows().map { it.guest })
        home.click(R.id.addGuestButton)
        home.click(R.id.buttonNewGuestDone)
        home.until("the guest name screen") { home.destination() == R.id.editGuestNameFragment }
        home.click(R.id.buttonCancelEditName)
        home.until("both guests after Cancel") { home.destination() == R.id.guestListFragment && bothListed() }

        guestMenu("Bob")
        home.click(R.id.buttonSendInvitation)
        home.click(R.id.buttonNow)
        home.until("Bob invited again") { ServerPeek.invitations(home.server, "Bob") == (2 to 1) }

        guestMenu("Carol")
        home.click(R.id.buttonDelete)
        home.click(R.id.buttonRemove)
        home.until("Carol's access revoked") { ServerPeek.access(home.server, id) == listOf("Bob") }
        home.until("Carol off the list") { rows().map { it.guest } == listOf("Bob") }

        // Bob renamed from his menu, then deleted from the account (the remove dialog's Delete): each reported as done
        guestMenu("Bob")
        home.click(R.id.buttonRename)
        home.until("the guest name screen") { home.destination() == R.id.editGuestNameFragment }
        home.type(R.id.inputEditGuestName, "Rob")
        home.click(R.id.nextButton)
        home.until("the rename reported") { latestToast() == home.activity.getString(R.string.guest_saved) }
        assertEquals(listOf("Rob"), ServerPeek.access(home.server, id))
        guestMenu("Rob")
        home.click(R.id.buttonDelete)
        home.until("the remove dialog") { home.dialogs().none { it is GuestListFragment.GuestMenuDialog } }
        home.click(R.id.buttonDelete)
        home.until("the deletion reported") { latestToast() == home.activity.getString(R.string.guest_deleted) }
        assertEquals(emptyList<String>(), ServerPeek.access(home.server, id))
    }

    @Test
    fun aMechanicalLocksNewGuestLeavesTheNameScreenForTheGuestList() {
        val id = openGuests {
            home.click(R.id.buttonAddLock)
            home.click(R.id.buttonRecordCombo)
            home.until("the record-combination screen") { home.destination() == R.id.addLockRecordComboFragment }
            home.type(R.id.lockNameInput, "Shed")
            home.click(R.id.saveButton)
            home.until("the new lock's detail") { home.destination() == R.id.lockDetailFragment }
            home.activity.locksViewModel.liveDataFlow().value!!.locksList.single().lockGUID
        }
        home.click(R.id.addGuestButton)
        home.click(R.id.buttonNewGuestDone)
        home.until("the guest name screen") { home.destination() == R.id.editGuestNameFragment }
        home.type(R.id.inputEditGuestName, "Ola")
        home.click(R.id.nextButton)
        home.until("the invitation offered on the guest list") {
            home.destination() == R.id.guestListFragment && home.dialogs().any { it is NewGuestInvitationDialog }
        }
        assertEquals(listOf("Ola"), ServerPeek.access(home.server, id))
        home.click(R.id.buttonLater)
        home.activity.locksViewModel.refreshLocks(true)
        home.until("Ola in the list") { rows().map { it.guest } == listOf("Ola") }
    }

    /** The guest editor of [name], opened from its row, its buttons ready for a tap. */
    private fun openEditor(name: String) {
        home.until("$name in the list") { rows().any { it.guest == name } }
        home.tap(rows().first { it.guest == name }.itemView)
        home.until("the guest editor") { home.destination() == R.id.editGuestFragment }
        home.idle(1100)
    }

    /** The end-date sheet, opened from the guest editor of [name] once the editor shows the guest's end date ([ending]) or none. */
    private fun openEndSheet(name: String, ending: Boolean = false): ScheduleEndPickerDialog {
        openEditor(name)
        // the editor shows the access it fetches for the lock, which may come after what it had before
        home.until("the guest's end in the editor") { home.text(R.id.textEnds).let { it.isNotEmpty() && (it != home.app.getString(R.string.none)) == ending } }
        home.click(R.id.buttonEnds)
        home.until("the end-date sheet") { home.dialogs().any { it is ScheduleEndPickerDialog } }
        return home.dialogs().filterIsInstance<ScheduleEndPickerDialog>().single()
    }

    /** Which choice of the end-date sheet shows its check mark: Never, On a date. */
    private fun marks(sheet: ScheduleEndPickerDialog) = sheet.binding!!.let { b ->
        listOf(b.cardOptionsPanel, b.cardDateTimePicker).map(home::marked)
    }

    @Test
    fun guestEndDateSetThenTakenAway() {
        val id = openGuests()
        inviteNewGuest("Bob")
        var sheet = openEndSheet("Bob")
        assertEquals(listOf(true, false), marks(sheet))
        home.click(R.id.buttonOnDate)
        assertEquals(listOf(false, true), marks(sheet))
        val end = today(id).plusDays(9)
        home.view<android.widget.DatePicker>(R.id.datePicker).updateDate(end.year, end.monthValue - 1, end.dayOfMonth)
        assertEquals(weekday(end), home.text(R.id.labelDay))
        home.screenshot("guest-end-sheet", sheet.dialog!!.window!!.decorView)
        home.click(R.id.buttonDone)
        home.idle(1100)
        home.click(R.id.buttonSave)
        home.until("the end date at the server") { ServerPeek.schedule(home.server, id, "Bob").contains(" ${end}T") }

        // Never and Done take the end date away: the sheet closes and the schedule goes without one
        sheet = openEndSheet("Bob", ending = true)
        assertEquals(listOf(false, true), marks(sheet))
        home.click(R.id.buttonNever)
        assertEquals(listOf(true, false), marks(sheet))
        home.click(R.id.buttonDone)
        home.until("the sheet closed") { home.dialogs().none { it is ScheduleEndPickerDialog } }
        home.idle(1100)
        home.click(R.id.buttonSave)
        home.until("no end date at the server") { ServerPeek.schedule(home.server, id, "Bob").endsWith(" null") }
    }

    /** Today in the lock's zone, where the sheets pick their dates. */
    private fun today(id: String) = java.time.LocalDate.now(java.time.ZoneId.of(ServerPeek.timeZone(home.server, id)))

    private fun weekday(date: java.time.LocalDate) = date.dayOfWeek.getDisplayName(java.time.format.TextStyle.FULL, java.util.Locale.ENGLISH)

    /** Turns a number picker as a finger does (its value-change listener hears it). */
    private fun turn(id: Int, value: Int) {
        android.widget.NumberPicker::class.java.getDeclaredMethod("setValueInternal", Int::class.java, Boolean::class.java)
            .apply { isAccessible = true }.invoke(home.view<android.widget.NumberPicker>(id), value, true)
    }

    @Test
    fun editGuestSchedule() {
        val id = openGuests()
        inviteNewGuest("Bob")
        openEditor("Bob")
        home.click(R.id.buttonDays)
        assertEquals(R.id.editGuestSchedulesFragment, home.destination())
        home.idle(300)
        home.click(R.id.buttonSunday)
        home.click(R.id.backButtonDays)
        home.until("the guest editor again") { home.destination() == R.id.editGuestFragment }
        home.idle(1100)
        home.click(R.id.buttonHours)
        turn(R.id.start, 8)
        turn(R.id.end, 17)
        home.click(R.id.buttonDone)
        home.idle(1100)
        val start = today(id).plusDays(2)
        home.click(R.id.buttonStarts)
        home.view<android.widget.DatePicker>(R.id.datePicker).updateDate(start.year, start.monthValue - 1, start.dayOfMonth)
        // the weekday above the wheel names the picked date's
        assertEquals(weekday(start), home.text(R.id.labelDay))
        home.screenshot("guest-start-sheet", home.dialogs().last().dialog!!.window!!.decorView)
        home.click(R.id.buttonDone)
        home.idle(1100)
        // the app sent to the background and back, the editor kept: its Save still saves
        home.controller.pause().stop()
        home.controller.restart().resume()
        home.click(R.id.buttonSave)
        home.until("the schedule at the server") { ServerPeek.schedule(home.server, id, "Bob").startsWith("1111110 8-17") }
        assertTrue(ServerPeek.schedule(home.server, id, "Bob").contains(" ${start}T"))
        home.until("back on the guest list") { home.destination() == R.id.guestListFragment }
    }
}
