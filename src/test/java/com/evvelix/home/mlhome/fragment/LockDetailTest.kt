package com.evvelix.home.mlhome.fragment

import android.view.View
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import app.lock.query.LockRepository
import com.evvelix.home.mlhome.R
import com.evvelix.home.mlhome.data.model.enums.LockStatus
import com.evvelix.home.mlhome.dialog.OnBoardingWakeLockDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import testing.HomeStart
import testing.HomeTestRunner

/** The lock detail screen's jobs, from the locks screen of a signed-in user with a lock added. */
@RunWith(HomeTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LockDetailTest {
    private val home = HomeStart()

    @After
    fun close() = home.close()

    /** Signs in, adds a lock of [model] and opens its detail the way the lock card does; the lock's GUID. */
    private fun openDetail(kmsId: String, model: String = "4400"): String {
        home.launch()
        home.signIn("dan@example.com")
        val guid = home.addLock(kmsId, model)
        home.openLock(guid)
        home.until("the lock detail") { home.destination() == R.id.lockDetailFragment && home.text(R.id.headerTitle).isNotEmpty() }
        return guid
    }

    private fun detail() = home.fragments().first { it is LockDetailFragment } as LockDetailFragment

    @Test
    fun historyCardOpensTheLocksHistory() {
        val guid = openDetail("K10")
        assertEquals(guid, home.activity.locksViewModel.selectedLockGuid())
        home.click(R.id.historyCard)
        home.until("the history screen") { home.destination() == R.id.editLockHistoryFragment }
        home.until("the lock's name on the history screen") { home.text(R.id.titleText) == detailName(guid) }
        assertEquals(guid, home.activity.locksViewModel.selectedLockGuid())
    }

    private fun detailName(guid: String) = home.activity.locksViewModel.liveDataFlow().value!!.locksList.first { it.lockGUID == guid }.name

    @Test
    fun historyDeepLinkGoesOnToTheHistory() {
        home.launch()
        home.signIn("dan@example.com")
        val guid = home.addLock("K11", "4400")
        Navigation.findNavController(home.activity, 2131297083).navigate(R.id.lockDetailFragment,
            bundleOf("lockGuidInFocus" to guid, "isHistoryDeepLink" to true))
        home.until("the history screen") { home.destination() == R.id.editLockHistoryFragment }
        home.until("the lock's name on the history screen") { home.text(R.id.titleText) == detailName(guid) }
    }

    @Test
    fun updateStatusStartsTheFirmwareUpdateScreen() {
        openDetail("K12")
        val controller = detail().firmwareUpdateController
        assertSame(controller, home.activity.locksViewModel.lockRepository.firmwareListener)
        home.click(R.id.updateStatusIndicator)
        assertTrue(controller.state.isUpdatingFirmware)
        assertEquals("K12", controller.state.kmsId)
        assertTrue(home.screenshot("lock-detail-firmware").length() > 0)
    }

    @Test
    fun deadboltLockOpensItsConfiguration() {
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
        Navigation.findNavController(home.activity, 2131297083).navigate(R.id.lockDetailFragment,
            bundleOf("lockGuidInFocus" to guid, "isNewBluetoothLock" to true))
        home.until("the wake dialog") { home.dialogs().any { it is OnBoardingWakeLockDialog && it.view != null } }
        val dialog = home.dialogs().first { it is OnBoardingWakeLockDialog } as OnBoardingWakeLockDialog
        val events = home.activity.locksViewModel.lockRepository.lockStatusEvents
        events.onNext(LockRepository.LockStatusEvent("OTHER", LockStatus.UNLOCKED))
        events.onNext(LockRepository.LockStatusEvent("K15", LockStatus.AUTHORIZED_NOT_FOUND))
        home.idle()
        assertEquals(View.VISIBLE, dialog.requireView().findViewById<TextView>(R.id.wakeIt).visibility)
        events.onNext(LockRepository.LockStatusEvent("K15", LockStatus.UNLOCKED))
        home.idle()
        assertEquals(1, dialog.requireView().findViewById<ViewSwitcher>(R.id.viewSwitcher).displayedChild)
        assertTrue(detail().lockStatusDisposable!!.isDisposed)
        home.tap(dialog.requireView().findViewById<View>(R.id.doneOnboarding).findViewById(R.id.actionButton))
        home.until("the wake dialog closed") { home.dialogs().none { it is OnBoardingWakeLockDialog } }
    }

    @Test
    fun bluetoothSettingsActOnTheLockInFocus() {
        val guid = openDetail("K16")
        home.idle(1100)
        home.click(R.id.bluetoothSettingsButton)
        home.until("the Bluetooth settings") { home.destination() == R.id.lockBTSettingsFragment }
        assertEquals(guid, home.activity.locksViewModel.selectedLockGuid())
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
        home.until("the lock's name in the field") { home.text(2131296915) == detailName(guid) }
    }

    @Test
    fun wakeDialogIsNotShownForALockOpenedFromTheList() {
        openDetail("K18")
        assertFalse(home.dialogs().any { it is OnBoardingWakeLockDialog })
        assertNull(detail().lockStatusDisposable)
    }
}
