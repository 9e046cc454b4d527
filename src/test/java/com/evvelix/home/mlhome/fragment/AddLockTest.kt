package com.evvelix.home.mlhome.fragment

import android.view.View
import androidx.navigation.Navigation
import com.evvelix.home.mlhome.R
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import testing.ComposeTree
import testing.HomeStart
import testing.HomeTestRunner

/**
 * The four ways to add a lock from the locks screen's add-lock menu, against the server stand-in with three factory
 * locks in its registry: each refuses a wrong code (or an empty field), then adds the lock by the right one and
 * opens the new lock's detail with the new-lock arguments.
 */
@RunWith(HomeTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AddLockTest {
    private val home = HomeStart()

    @After
    fun close() = home.close()

    /** Signed in, the factory locks K1 (padlock), K2 (lock box), K3 (deadbolt) registered, the menu's [way] chosen. */
    private fun open(way: Int) {
        home.launch()
        home.signIn("ann@example.com")
        listOf("K1" to "4400", "K2" to "5440", "K3" to "1000").forEach { (kms, model) ->
            home.server.registerLock(kms, "ACT${kms}CODE", null, model, 1, "1234", "5678")
        }
        home.click(R.id.buttonAddLock)
        home.until("the add-lock menu") { home.view<View>(way).isShown }
        home.click(way)
    }

    /** The detail of the account's one lock (factory lock [kmsId], or none for a combination), just added, with the new-lock flags. */
    private fun assertDetailOfNew(kmsId: String?, mechanical: Boolean = false) {
        home.until("the new lock's detail") { home.destination() == R.id.lockDetailFragment }
        val lock = home.activity.locksViewModel.liveDataFlow().value!!.locksList.single()
        assertEquals(kmsId, lock.kmsId)
        val args = Navigation.findNavController(home.activity, R.id.nav_host_fragment).currentBackStackEntry!!.arguments!!
        assertEquals(lock.lockGUID, args.getString("lockGuidInFocus"))
        assertEquals(listOf(!mechanical, mechanical, false),
            listOf(args.getBoolean("isNewBluetoothLock"), args.getBoolean("isNewMechLock"), args.getBoolean("isHistoryDeepLink")))
    }

    @Test
    fun scanCode() {
        open(R.id.buttonScanCode)
        home.until("the scan screen") { home.destination() == R.id.addLockScanCodeFragment }
        val screen = home.fragments().filterIsInstance<AddLockScanCodeFragment>().single()
        fun scan(text: String) = screen.barcodeResult(BarcodeResult(Result(text, null, null, BarcodeFormat.QR_CODE), null))

        scan("k1:WRONGCODE")
        home.until("the refusal") { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(home.app.getString(R.string.invalid_lock_code),
            org.robolectric.Shadows.shadowOf(ShadowDialog.getLatestDialog() as android.app.AlertDialog).message)
        ShadowDialog.getLatestDialog().dismiss()

        scan("k1:actk1code")
        assertDetailOfNew("K1")
    }

    @Test
    fun enterCode() {
        open(R.id.buttonEnterCode)
        home.until("the enter-code screen") { home.destination() == R.id.addLockEnterCodeFragment }
        home.type(R.id.inputID, "K2")
        home.type(R.id.inputActivationCode, "WRONGCODE")
        send(R.id.sendButtonLayout, R.id.action_button)
        home.until("the refusal") { home.view<View>(R.id.errorText).visibility == View.VISIBLE }

        home.type(R.id.inputActivationCode, "ACTK2CODE")
        send(R.id.sendButtonLayout, R.id.action_button)
        assertDetailOfNew("K2")
    }

    /** The add-lock menu's Enter code, the lock's [id] typed, Next: the use-primary screen. */
    private fun openUsePrimary(id: String) {
        open(R.id.buttonEnterCode)
        home.until("the enter-code screen") { home.destination() == R.id.addLockEnterCodeFragment }
        home.type(R.id.inputID, id)
        home.click(R.id.nextButton)
        home.until("the use-primary screen") { home.destination() == R.id.addLockUsePrimaryFragment }
    }

    @Test
    fun usePrimaryCodeThroughEnterCode() {
        openUsePrimary("K3")
        assertEquals("K3", home.text(R.id.inputID))
        // No code typed: the number page shows its disabled send button.
        assertFalse(home.view<View>(R.id.enabledButton).findViewById<View>(R.id.sendButtonInner).isShown)

        home.type(R.id.inputCodeNumbers, "1234")
        home.screenshot("add-lock-use-primary")
        send(R.id.enabledButton, R.id.sendButtonInner)
        assertDetailOfNew("K3")
    }

    @Test
    fun usePrimaryArrowCode() {
        home.server.registerLock("K4", "ACTK4CODE", null, "4400", 1, "URDL", "5678")
        openUsePrimary("K4")
        // each page shows only its own switch, which names the page it opens
        fun switches() = listOf(R.id.codeNumberEntryButton, R.id.codeArrowEntryButton).map { home.view<View>(it).isShown }
        assertEquals(listOf(true, false), switches())
        assertEquals(home.app.getString(R.string.add_lock_use_primary_with_arrows), home.text(R.id.codeNumberEntryButton))
        home.click(R.id.codeNumberEntryButton)
        home.until("the arrow pad") { home.view<View>(R.id.arrowPadView).isShown }
        assertEquals(listOf(false, true), switches())
        listOf(R.id.buttonUp, R.id.buttonRight, R.id.buttonDown, R.id.buttonLeft).forEach { home.click(it) }
        assertEquals("\u2191\u2192\u2193\u2190", home.text(R.id.inputCodeArrows))
        home.screenshot("add-lock-use-primary-arrows")
        home.click(R.id.buttonDone)
        assertDetailOfNew("K4")
    }

    @Test
    fun aWrongPrimaryCodeShowsItsMessage() {
        openUsePrimary("K3")
        home.type(R.id.inputCodeNumbers, "9999")
        send(R.id.enabledButton, R.id.sendButtonInner)
        fun modal() = ShadowDialog.getLatestDialog().window!!.decorView
        home.until("the failed-activation message") { ComposeTree.settle(); ComposeTree.texts(modal()).contains("Activation failed") }
        assertTrue(home.activity.locksViewModel.liveDataFlow().value!!.locksList.isEmpty())

        ComposeTree.click(modal(), "Close")
        assertOnLocksScreen()
    }

    @Test
    fun backFromScanAndEnterCode() {
        open(R.id.buttonScanCode)
        home.until("the scan screen") { home.destination() == R.id.addLockScanCodeFragment }
        home.activity.onBackPressedDispatcher.onBackPressed()
        assertOnLocksScreen()

        home.click(R.id.buttonAddLock)
        home.until("the add-lock menu") { home.view<View>(R.id.buttonEnterCode).isShown }
        home.click(R.id.buttonEnterCode)
        home.until("the enter-code screen") { home.destination() == R.id.addLockEnterCodeFragment }
        home.click(R.id.backButton)
        assertOnLocksScreen()
    }

    /** The locks screen, alone on the back stack (the add-lock screen left is gone). */
    private fun assertOnLocksScreen() {
        home.until("the locks screen") { home.destination() == R.id.locksFragment }
        assertNull(Navigation.findNavController(home.activity, R.id.nav_host_fragment).previousBackStackEntry)
    }

    @Test
    fun recordCombination() {
        open(R.id.buttonRecordCombo)
        home.until("the record-combination screen") { home.destination() == R.id.addLockRecordComboFragment }
        home.type(R.id.lockNameInput, "  ")
        assertFalse(home.view<View>(R.id.saveButton).isEnabled)

        home.type(R.id.lockNameInput, "Shed")
        home.click(R.id.saveButton)
        assertDetailOfNew(null, mechanical = true)
        assertEquals("Shed", home.activity.locksViewModel.liveDataFlow().value!!.locksList.single().name)
    }

    /** Clicks a send button ([button] inside the include [layout], or the include itself when [root]) once shown. */
    private fun send(layout: Int, button: Int) {
        home.until("the send button") { home.view<View>(layout).findViewById<View>(button).isShown }
        home.tap(home.view<View>(layout).findViewById(button))
    }
}
