package com.evvelix.home.mlhome.activity

import com.evvelix.home.mlhome.R
import com.evvelix.mlbluetoothsdk.errors.MLInvalidLicenseException
import java.net.URI
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.GraphicsMode
import testing.HomeStart
import testing.HomeTestRunner

/**
 * The program's start in its host (Robolectric), with the server stand-in at app.server.url: MLHomeApp and
 * HomeActivity stop at the SDK's licence; behind the licence, HomeActivity opens the locks screen and a new user
 * signs in by e-mail code.
 */
@RunWith(HomeTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeStartTest {
    private var home: HomeStart? = null

    @After
    fun close() {
        home?.close()
    }

    @Test
    fun theProgramsOwnStartStopsAtTheLicence() {
        val server = LocalServer(URI(System.getProperty("app.server.url")!!).port).start()
        try {
            assertThrows(MLInvalidLicenseException::class.java) { Robolectric.buildActivity(HomeActivity::class.java).setup() }
        } finally {
            server.stop()
        }
    }

    @Test
    fun signsInByEmailCodeFromTheLocksScreen() {
        val home = HomeStart().also { home = it }
        home.launch()
        assertEquals(R.id.locksFragment, home.destination())

        home.signIn("ann@example.com")
        assertEquals(R.id.locksFragment, home.destination())
        val stored = home.offMain { home.graph.provideAccountDaoProvider.get().getAll().blockingFirst() }
        assertEquals(listOf("ann@example.com"), stored.map { it.email })
        home.addLock("K1", "4400")
        assertTrue(home.screenshot("locks-signed-in").length() > 0)
    }
}
