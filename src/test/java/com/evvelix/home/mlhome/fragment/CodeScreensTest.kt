/*
 * Drives the access-code screens of a signed-in user's lock through the HomeStart harness and
 * checks both what they show and what the local server records as intended for that lock. Each
 * test calls open(), which signs in, adds a lock, opens its detail and taps the codes button, then
 * waits for the code screen that lock's model leads to: model 4400 reaches the arrow code list and
 * model 5440 the numeric one. The arrow test reads the stored code, replaces it and checks the
 * server. The temporary-code test goes through two dialogs and a recreate, and the numeric tests
 * edit the primary and secondary codes.
 */
package com.evvelix.home.mlhome.fragment

import android.view.View
import com.evvelix.home.mlhome.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import testing.HomeStart
import testing.HomeTestRunner

/** The code screens from HomeActivity: the arrow code editor, the temporary code, the numeric code editor. */
@RunWith(HomeTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CodeScreensTest {
    /**
     * JUnit makes a new instance for every test method, so each test launches and closes its own
     * HomeStart.
     */
    private val home = HomeStart()

    /**
     * JUnit runs this after every test, failed ones included, so no test leaves its HomeStart open
     * for the next.
     */
    @After
    fun close() = home.close()

    /**
     * Takes the model first, but addLock takes the kms id first. The returned lock id is the key
     * that ServerPeek.intended needs later.
     */
    private fun open(model: String, kms: String, destination: Int): String {
        home.launch()
        home.signIn("ann@example.com")
        val id = home.addLock(kms, model)
        home.openLock(id)
        // The codes button is tapped only once the detail's header title is filled in.
        home.until("the lock on its detail") { home.text(R.id.headerTitle).isNotEmpty() }
        home.click(R.id.accessCodesButton)
        // The expected destination is passed in because the code screen reached depends on the
        // lock's model.
        home.until("the lock's code screen") { home.destination() == destination }
        return id
    }

    @Test
    fun arrowCodeEdit() {
        val id = open("4400", "K1", R.id.accessCodesFragment)
        home.screenshot("codes-arrow-list")
        home.click(R.id.editDirectionalAccessCode)
        assertEquals(R.id.editArrowCodeFragment, home.destination())
        home.until("the lock's code in the editor") { home.text(R.id.inputCodeArrows).isNotEmpty() }
        home.screenshot("codes-arrow-editor")
        val stored = home.text(R.id.inputCodeArrows)
        // Deletes one character per tap until the field is empty, so it works for a stored code of
        // any length.
        while (home.text(R.id.inputCodeArrows).isNotEmpty()) home.click(R.id.buttonDelete)
        val arrows = listOf(R.id.buttonUp, R.id.buttonRight, R.id.buttonDown, R.id.buttonLeft)
        arrows.forEach { home.click(it) }
        // Four arrows (Up, Right, Down, Left) leave Save disabled.
        assertFalse("a code of four arrows is too short to save", home.view<View>(R.id.saveButton).isEnabled)
        // the sync note begins with the code the lock holds, its span on exactly that code
        home.until("the sync note") { home.view<View>(R.id.editArrowCodeMessage).visibility == View.VISIBLE && home.text(R.id.editArrowCodeSyncTextMessage).isNotEmpty() }
        // The value read before clearing must lead the sync note, not the four arrows just typed.
        assertEquals(stored, home.styledLead(R.id.editArrowCodeSyncTextMessage))
        // Up, Right and Down added to the first four give seven arrows, U R D L U R D, which the
        // server must hold as URDLURD below.
        arrows.take(3).forEach { home.click(it) }
        // the code's name, through its edit icon
        home.click(R.id.iconEditName)
        home.type(R.id.inputCodeNickname, "Front door")
        home.click(R.id.saveButton)
        home.until("the code screen again") { home.destination() == R.id.accessCodesFragment }
        // The arrow code reaches the server as one letter per arrow, keyed PrimaryCode under the
        // lock id returned by open().
        assertEquals("URDLURD", localserver.ServerPeek.intended(home.server, id)["PrimaryCode"])
        home.until("the code's new name") { home.text(R.id.textPrimaryCodeName) == "Front door" }
        home.idle(1100)
        home.click(R.id.backButton)
        // The header must read K1, the kms id given to open(), when the test is back on the lock
        // detail.
        home.until("back on the lock's detail") { home.destination() == R.id.lockDetailFragment && home.text(R.id.headerTitle) == "K1" }
    }

    @Test
    fun temporaryCode() {
        open("4400", "K2", R.id.accessCodesFragment)
        home.click(R.id.buttonGetTempCode)
        assertTrue(home.dialogs().any { it is com.evvelix.home.mlhome.dialog.TempCodeDialog })
        home.click(R.id.mNext)
        // The first Next flips the dialog to its second page, index 1, where the number picker
        // must offer values.
        assertEquals(1, home.view<android.widget.ViewFlipper>(R.id.viewFlipper).displayedChild)
        assertTrue(home.view<android.widget.NumberPicker>(R.id.numberPicker).displayedValues.isNotEmpty())
        home.idle(600)
        home.click(R.id.mNext)
        home.until("the temporary code") { home.dialogs().any { it is com.evvelix.home.mlhome.dialog.ShowTempCodeDialog } }
        home.screenshot("codes-temp-shown")
        // the code in arrows, its window in the short date-time form
        val shown = home.dialogs().filterIsInstance<com.evvelix.home.mlhome.dialog.ShowTempCodeDialog>().single()
            .dialog!!.findViewById<android.widget.TextView>(android.R.id.message).text.lines()
        // Passing shown[0] as the message prints the code on failure. Each character must be one
        // of the four arrow escapes, and an empty line fails.
        assertTrue(shown[0], shown[0].isNotEmpty() && shown[0].all { it in "\u2191\u2192\u2193\u2190" })
        // A capitalised three-letter month, a two-digit day, then h:mm or hh:mm with an optional
        // AM or PM. For example, "Jul 01 9:41 AM" and "Jul 01 17:05" both match.
        val time = "[A-Z][a-z]{2} \\d{2} \\d{1,2}:\\d{2}( [AP]M)?"
        // Two such times must be joined by a spaced en dash, and the whole line must match.
        assertTrue(shown[1], Regex("$time – $time").matches(shown[1]))
        // built again after a turn, the dialog shows the same code, and Share sends it
        home.controller.recreate()
        // Yields null until the rebuilt dialog exists, so the wait below can keep checking instead
        // of throwing.
        fun rebuilt() = home.dialogs().filterIsInstance<com.evvelix.home.mlhome.dialog.ShowTempCodeDialog>().singleOrNull()?.dialog as? androidx.appcompat.app.AlertDialog
        home.until("the code after the turn") { rebuilt()?.findViewById<android.widget.TextView>(android.R.id.message)?.text?.lines() == shown }
        home.tap(rebuilt()!!.getButton(android.content.DialogInterface.BUTTON_POSITIVE))
        val chooser = org.robolectric.Shadows.shadowOf(home.activity).nextStartedActivity
        // The chooser wraps the share intent. Its text must end with both lines joined by a
        // newline, so text before them is allowed.
        assertTrue(chooser.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!.getStringExtra(android.content.Intent.EXTRA_TEXT)!!.endsWith(shown.joinToString("\n")))
    }

    @Test
    fun numericCodeEdit() {
        // Model 5440 opens the numeric code list.
        val id = open("5440", "K3", R.id.accessCodesNumericFragment)
        // the portable lock box's instruction opens the primary code
        home.until("the lock's codes") { home.text(R.id.lockName).isNotEmpty() && home.view<View>(R.id.shackleInstructions).isShown }
        home.screenshot("codes-numeric-instruction")
        home.click(R.id.shackleInstructions)
        assertEquals(R.id.editNumericCodeFragment, home.destination())
        assertEquals("Primary code", home.text(R.id.titleNickname))
        // Cancel, then the primary code's own row opens the same editor
        home.click(R.id.buttonCancelEditNumericCode)
        home.until("the code list again") { home.destination() == R.id.accessCodesNumericFragment && home.text(R.id.lockName).isNotEmpty() }
        home.click(R.id.buttonPrimaryAccessCode)
        assertEquals(R.id.editNumericCodeFragment, home.destination())
        // Typing starts only after the editor has loaded the lock's code, 1234.
        home.until("the lock's code in the editor") { home.text(R.id.inputCodeNumbers) == "1234" }
        home.screenshot("codes-numeric-editor")
        // a code may not start with 0: Save stays off
        home.type(R.id.inputCodeNumbers, "0582")
        assertTrue(!home.view<android.view.View>(R.id.saveButton).isEnabled)
        // 5821 starts with 5, so it is a code Save accepts.
        home.type(R.id.inputCodeNumbers, "5821")
        // the code's name, through its edit icon
        home.click(R.id.iconEditName)
        home.type(R.id.inputCodeNickname, "Gate")
        home.click(R.id.saveButton)
        home.until("the code sent") { localserver.ServerPeek.intended(home.server, id)["PrimaryCode"] == "5821" }
        home.until("back on the code list, the code's new name") {
            home.destination() == R.id.accessCodesNumericFragment && home.text(R.id.primaryCodeName) == "Gate"
        }
        // the code not yet on the lock carries its pending mark
        home.until("the pending mark") { home.marked(home.view(R.id.primaryPendingIndicator)) }
        home.screenshot("codes-numeric-list")
    }

    @Test
    fun secondaryCodesSaveUnderTheirShownNames() {
        // Each row opens the editor with its own default title, and the code is saved without
        // typing a name.
        val id = open("5440", "K3", R.id.accessCodesNumericFragment)
        // i starts at 0, so the titles and wait labels use i + 1 to match "Secondary code 1" and
        // "Secondary code 2".
        listOf(R.id.buttonSecondaryAccessCode1 to "2468", R.id.buttonSecondaryAccessCode2 to "1357").forEachIndexed { i, (row, code) ->
            home.click(row)
            // Waits here rather than asserting at once, since the editor is reached from a row
            // tapped on a list.
            home.until("the editor of secondary code ${i + 1}") { home.destination() == R.id.editNumericCodeFragment }
            assertEquals("Secondary code ${i + 1}", home.text(R.id.titleNickname))
            home.type(R.id.inputCodeNumbers, code)
            home.click(R.id.saveButton)
            home.until("the code list again") { home.destination() == R.id.accessCodesNumericFragment }
        }
        val intended = localserver.ServerPeek.intended(home.server, id)
        // Each row's code must be stored under its own key, SecondaryCode1 or SecondaryCode2, not
        // under the primary code.
        assertEquals(listOf("2468", "1357"), listOf(intended["SecondaryCode1"], intended["SecondaryCode2"]))
        // No name was typed, so the list must show the default names that the editor titles
        // showed.
        assertEquals(listOf("Secondary code 1", "Secondary code 2"), listOf(home.text(R.id.secondaryCodeName1), home.text(R.id.secondaryCodeName2)))
    }
}
