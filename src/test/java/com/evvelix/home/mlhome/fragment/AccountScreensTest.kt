/*
 * Drives the sign-in, wizard, account and settings flows through HomeStart against LocalServer. It
 * checks navigation destinations, dialogs, toasts, the local account store and what the server
 * holds. Each test gets a fresh HomeStart, and logRequests rewires the server's root handler when
 * the instance is built, so every request path lands in paths. Waits for asynchronous effects go
 * through home.until with a label, and reads of stored data are wrapped in home.offMain with
 * blockingFirst. serverAccount queries the server through the app's own API client, giving the
 * server-side state that the UI checks are set against.
 */
package com.evvelix.home.mlhome.fragment

import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.api.model.AccountDetailsResponse
import app.api.model.DetailsRequest
import com.evvelix.home.mlhome.R
import com.evvelix.home.mlhome.viewmodel.AccountViewModel
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import localserver.LocalServer
import localserver.ServerPeek
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testing.HomeStart
import testing.HomeTestRunner
import java.util.Collections

/** The sign-in, first-run wizard, account and settings screens, used from HomeActivity as a person would. */
@RunWith(HomeTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountScreensTest {
    private val home = HomeStart()
    /**
     * The log is set up right after home is built, so requests from launch onward are recorded.
     * The list is synchronized because the server's handler adds to it on another thread while the
     * test reads it.
     */
    private val paths: MutableList<String> = logRequests(home.server)

    @After
    fun close() = home.close()

    @Test
    fun aNewAccountPassesTheWizardToTheLocksScreen() {
        home.launch()
        home.enterCode("ann@example.com")
        home.until("the wizard") { home.destination() == R.id.wizardLocaleFragment }
        // another region, picked from the country list
        home.idle(1100)
        home.click(R.id.buttonCountry)
        // The wait needs both the destination and a Germany row, so the tap below has a row to
        // hit.
        home.until("the country list") { home.destination() == R.id.selectCountryFragment && home.row(R.id.countryList, "Germany") != null }
        home.screenshot("wizard-countries")
        home.idle(1100)
        home.tap(home.row(R.id.countryList, "Germany")!!)
        home.until("the wizard again") { home.destination() == R.id.wizardLocaleFragment }
        home.passWizard("Ann")
        home.until("the locks screen") { home.destination() == R.id.locksFragment }
        assertEquals("Your account was created.", ShadowToast.getTextOfLatestToast())

        val saved = serverAccount()!!
        // Picking Germany reaches the server as the country code DE, along with the name entered
        // in the wizard and the accepted terms.
        assertEquals(listOf("Ann", true, "DE"), listOf(saved.displayName, saved.termsPrivacyAccept, saved.country))
        val stored = home.offMain { home.graph.provideAccountDaoProvider.get().getAll().blockingFirst() }
        assertEquals(listOf("Ann" to true), stored.map { it.name to it.acceptTou })
    }

    @Test
    fun cancellingTheWizardAsksThenDeletesTheNewAccount() {
        home.launch()
        home.enterCode("ann@example.com")
        home.until("the wizard") { home.destination() == R.id.wizardLocaleFragment }
        // The click sits inside the wait, so it repeats each round until a dialog is showing.
        home.until("the cancel alert") { home.click(R.id.buttonCancel); ShadowDialog.getLatestDialog()?.isShowing == true }
        val alert = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        assertEquals("Cancel setup?", shadowTitle(alert))

        // The negative button carries out the cancel: afterwards the wizard is gone, and the new
        // account is removed on the server and locally.
        home.tap(alert.getButton(android.app.AlertDialog.BUTTON_NEGATIVE))
        home.until("the locks screen") { home.destination() == R.id.locksFragment }
        // Removal on the server is polled rather than asserted once.
        home.until("the account gone on the server") { serverAccount() == null }
        assertTrue(home.offMain { home.graph.provideAccountDaoProvider.get().getAll().blockingFirst() }.isEmpty())
    }

    @Test
    fun editingTheNameSavesItAndReturnsToTheAccountScreen() {
        openAccountScreen()
        home.click(R.id.buttonDisplayName)
        home.until("the name screen") { home.destination() == R.id.editAccountNameFragment }
        home.type(R.id.inputEditText, "Ann B")
        // The name screen's save is the action_button inside its header include.
        home.tap(home.view<View>(R.id.headerLayout).findViewById(R.id.action_button))

        home.until("the account screen again") { home.destination() == R.id.accountDetailsFragment }
        assertEquals("Ann B", serverAccount()!!.displayName)
        home.click(R.id.buttonDisplayName)
        home.until("the name screen") { home.destination() == R.id.editAccountNameFragment }
        // Back from a second visit to the name screen, with nothing typed, only returns to the
        // account screen.
        home.activity.onBackPressedDispatcher.onBackPressed()
        home.until("the account screen after Back") { home.destination() == R.id.accountDetailsFragment }
    }

    @Test
    fun theOptInInfoExplainsTheSwitchWithoutOpeningTheStore() {
        openAccountScreen()
        home.screenshot("account")
        home.click(R.id.infoLink)
        home.until("the opt-in info") { org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        assertEquals(home.activity.getString(R.string.alert_optIn),
            org.robolectric.Shadows.shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        // A null nextStartedActivity shows that tapping the info link started no other activity.
        assertEquals(null, org.robolectric.Shadows.shadowOf(home.activity).nextStartedActivity)
    }

    @Test
    fun cancellingSignInAndLeavingTheCodeScreenReturnToTheLocksScreen() {
        home.launch()
        // The sign-in screen comes either as its own destination or through the welcome dialog.
        // welcomeSignIn clicks the dialog's button as a side effect, so the wait itself can open
        // sign-in.
        home.until("the sign-in screen") { home.destination() == R.id.signInFragment || welcomeSignIn() }
        // These are the labels of the back link and of the enabled and disabled send buttons,
        // which keep their text under different ids.
        assertEquals(listOf("Back", "Send", "Send"), listOf(
            (home.view<android.view.ViewGroup>(R.id.cancelSignin).getChildAt(0) as TextView).text,
            home.view<View>(R.id.sendButton).findViewById<TextView>(R.id.action_label).text,
            home.view<View>(R.id.disabledSendButton).findViewById<TextView>(R.id.text1).text).map { it.toString() })
        home.screenshot("sign-in")
        home.click(R.id.cancelSignin)
        home.until("the locks screen") { home.destination() == R.id.locksFragment }
        home.until("the welcome dialog's sign-in again") { welcomeShown() }

        home.enterCode("ann@example.com") { "" } // through the welcome dialog's sign-in
        home.click(R.id.toolbarBackButton)
        home.until("the locks screen after the code screen") { home.destination() == R.id.locksFragment }
        home.until("the welcome dialog's sign-in after the code screen") { welcomeShown() }
    }

    @Test
    fun deletingTheAccountAsksAgainOnAMismatchThenSignsOut() {
        openAccountScreen()
        // A recorded push install is waited for first, so the later empty installs check shows
        // that deleting the account removed it.
        home.until("the push install") { ServerPeek.installs(home.server).isNotEmpty() }
        home.click(R.id.deleteAccountButton)
        val dialog = ShadowDialog.getLatestDialog() as dialog.ConfirmDialog
        home.idle()
        // The confirmation field is found by type through editText.
        val input = editText(dialog.window!!.decorView)!!
        val message = home.app.getString(R.string.edit_text_confirm_mismatch)
        assertEquals(listOf("Delete account", "Type OK to delete your account."),
            listOf(org.robolectric.Shadows.shadowOf(dialog).title.toString(), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()))

        // A mismatched text such as ok? keeps the dialog open and shows the mismatch message both
        // as the field error and as the dialog message. It leaves the account in place on the
        // server.
        input.setText("ok?")
        home.tap(dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE))
        // The pause lets the click be handled before the checks that the dialog is still showing.
        home.idle(300)
        assertTrue(dialog.isShowing)
        assertEquals(message, input.error?.toString())
        assertEquals(message, dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals(R.id.accountDetailsFragment, home.destination())
        assertTrue(serverAccount() != null)

        input.setText("OK")
        home.tap(dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE))
        // After deletion, the app lands on settings with the sign-in button shown. It is then
        // signed out with no stored account, no install and no account on the server.
        home.until("settings, signed out") { home.destination() == R.id.settingsFragment && home.view<View>(R.id.signInButton).isShown }
        assertEquals(AccountViewModel.SignedInStatus.NOT_SIGNED_IN, home.activity.accountViewModel.signInStatus.value)
        assertTrue(home.offMain { home.graph.provideAccountDaoProvider.get().getAll().blockingFirst() }.isEmpty())
        assertTrue(ServerPeek.installs(home.server).isEmpty())
        assertNull(serverAccount())
    }

    @Test
    fun aWrongCodeSaysSoUnderThePromptWithTheAddress() {
        home.launch()
        home.enterCode("ann@example.com") { "ZZZZZZ" }
        home.until("the error") { home.view<View>(R.id.errorText).visibility == View.VISIBLE }
        assertEquals("Enter the code we sent to ann@example.com.", home.text(R.id.description))
        assertEquals("That code is not right. Check it and try again.", home.text(R.id.errorText))
        assertEquals(R.id.enterCodeFragment, home.destination())
    }

    @Test
    fun aWrongEmailChangeCodeSaysSoUnderThePromptWithTheNewAddressAndTheRightOneChangesIt() {
        openAccountScreen()
        home.click(R.id.buttonEmail)
        home.until("the e-mail screen") { home.destination() == R.id.editAccountEmailFragment }
        home.type(R.id.emailAddress, "ann.b@example.com")
        home.screenshot("account-email")
        // Here the send button is actionButton inside the enabledSendButton include.
        home.tap(home.view<View>(R.id.enabledSendButton).findViewById(R.id.actionButton))
        home.until("the code screen") { home.destination() == R.id.changeEmailEnterCodeFragment }
        assertEquals("Enter the code we sent to ann.b@example.com.", home.text(R.id.description))

        home.type(R.id.verificationCode, "ZZZZZZ")
        home.until("the error") { home.view<View>(R.id.errorText).visibility == View.VISIBLE }
        assertEquals("That code is not right. Check it and try again.", home.text(R.id.errorText))

        // the right code (after the screen's 4 s between sends) changes the address and says that the account was updated
        home.idle(4100)
        // a system dialog over the app (a pause without a stop) leaves the account's events heard
        home.controller.pause().resume()
        // lastCodeFor reads the code the server issued for the new address, so the test types the
        // real code.
        home.type(R.id.verificationCode, home.server.lastCodeFor("ann.b@example.com")!!)
        home.until("the account screen again") { home.destination() == R.id.accountDetailsFragment }
        assertEquals("ann.b@example.com", serverAccount()!!.email)
        assertEquals("Your account was updated.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theSignedInDevicesBackReturnsToSettings() {
        home.launch()
        home.signIn("ann@example.com")
        openSettings()
        home.click(R.id.buttonAuthorizedDevices)
        home.until("the devices screen") { home.destination() == R.id.authorizedDevicesFragment }
        // laterTasks runs inside the wait, so delayed posts move on each round until the progress
        // bar is gone.
        home.until("the list of phones") { laterTasks(); home.view<View>(R.id.progressBar).visibility == View.GONE }
        home.click(R.id.backButton)
        home.until("settings") { home.destination() == R.id.settingsFragment }
    }

    @Test
    fun settingsWhileSignedOutOfferSignIn() {
        home.launch()
        home.click(R.id.buttonCloseDialog) // the welcome dialog's close
        openSettings()
        assertTrue(home.view<View>(R.id.signInButton).isShown)
        home.click(R.id.signInButton)
        home.until("the sign-in screen") { home.destination() == R.id.signInFragment }
    }

    @Test
    fun systemBackOnSettingsGoesToTheLocks() {
        home.launch()
        home.click(R.id.buttonCloseDialog) // the welcome dialog's close
        openSettings()
        home.activity.onBackPressedDispatcher.onBackPressed()
        home.until("the locks screen") { home.destination() == R.id.locksFragment }
    }

    @Test
    fun theFeedbackDialogShowsOneStageAtATime() {
        home.launch()
        home.signIn("ann@example.com")
        openSettings()
        home.click(R.id.buttonFeedback)
        home.until("the feedback dialog") { home.dialogs().any { it is com.evvelix.home.mlhome.dialog.RequestFeedbackDialog } }
        val window = home.dialogs().last().dialog!!.window!!.decorView
        // The lambda reads visibility on each call, so the same lambda checks the stages before
        // and after the click.
        val stages = { listOf(R.id.beginLayout, R.id.positiveLayout, R.id.negativeLayout).map { window.findViewById<View>(it).isShown } }
        assertEquals(listOf(true, false, false), stages())

        home.click(R.id.buttonBeginYes)
        assertEquals(listOf(false, true, false), stages())
    }

    @Test
    fun withNoAccountTheServerIsAskedOnceAndNothingGoesWrong() {
        home.launch()
        home.idle(2000)
        // Paths are matched ignoring case. With no account, the list endpoint is hit once within
        // two seconds and the details endpoint never is.
        assertEquals(1, paths.count { it.equals("/v1/api/Accounts/List", true) })
        assertEquals(0, paths.count { it.equals("/v1/api/Accounts/Details", true) })
        assertNull(ShadowToast.getTextOfLatestToast())
        // With no account, the welcome dialog is shown and no toast appears.
        assertTrue(home.dialogs().any { it is com.evvelix.home.mlhome.dialog.AccountNeededDialog })
    }

    /** Runs what the screens posted for a little later (the paused main looper's clock moves on). */
    private fun laterTasks() = org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))

    /** Signed in, the account screen from settings' account header. */
    private fun openAccountScreen() {
        home.launch()
        home.signIn("ann@example.com")
        openSettings()
        home.click(R.id.userInfoPane)
        home.until("the account screen") { home.destination() == R.id.accountDetailsFragment }
    }

    private fun openSettings() {
        // The settings tab's view carries the settings destination's id, so it is looked up inside
        // the bottom navigation.
        home.tap(home.view<View>(R.id.bottomNavigation).findViewById(R.id.settingsFragment))
        home.until("settings") { home.destination() == R.id.settingsFragment }
    }

    /** The welcome dialog with its sign-in button shown over the locks screen. */
    private fun welcomeShown(): Boolean = home.dialogs().any { it is com.evvelix.home.mlhome.dialog.AccountNeededDialog } &&
        home.view<View>(R.id.actionButton).isShown

    /** The first text field under [v] (the confirmation dialog's). */
    private fun editText(v: View): EditText? = v as? EditText
        ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { editText(g.getChildAt(it)) } }

    /**
     * Any exception from the click becomes false, so the surrounding wait tries again.
     */
    private fun welcomeSignIn(): Boolean = home.dialogs().isNotEmpty() && runCatching { home.click(R.id.actionButton) }.isSuccess

    private fun shadowTitle(dialog: android.app.AlertDialog): String =
        org.robolectric.Shadows.shadowOf(dialog).title.toString()

    /** The account this phone is linked to, as the server stand-in holds it (null when none). */
    private fun serverAccount(): AccountDetailsResponse? = home.offMain {
        // The app's own API client and token from its object graph are used, so these queries
        // carry the same credentials as the app.
        val api = home.graph.provideVaultApiProvider.get()
        val token = home.graph.provideApplicationContextProvider.get().getToken("").blockingFirst()
        // Only the last listed account is looked up. A null or empty payload gives null without
        // making a details request.
        api.listAccounts(token, "1.15.0.2").blockingFirst().payload.orEmpty().lastOrNull()?.let {
            api.getAccountDetails("application/json;charset=UTF-8", token, "1.15.0.2", DetailsRequest(it.accountId)).blockingFirst().payload
        }
    }

    companion object {
        /** The paths the server stand-in answers, in order (its handler wrapped through reflection). */
        fun logRequests(server: LocalServer): MutableList<String> {
            val log = Collections.synchronizedList(mutableListOf<String>())
            // Reflection reaches LocalServer's http field and handle method by name, so renaming
            // either one breaks this only at run time.
            val http = LocalServer::class.java.getDeclaredField("http").apply { isAccessible = true }.get(server) as HttpServer
            val handle = LocalServer::class.java.getDeclaredMethod("handle", HttpExchange::class.java).apply { isAccessible = true }
            // The root context is removed first because HttpServer refuses a second context with
            // the same path. The new handler logs the path, then passes the exchange to handle
            // unchanged.
            http.removeContext("/")
            http.createContext("/") { ex -> log.add(ex.requestURI.path); handle.invoke(server, ex) }
            return log
        }
    }
}
