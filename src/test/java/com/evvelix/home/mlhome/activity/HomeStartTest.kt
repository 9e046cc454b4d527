package com.evvelix.home.mlhome.activity

import com.evvelix.home.mlhome.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import testing.HomeTestRunner
import org.robolectric.annotation.GraphicsMode
import testing.HomeStart

/** The program's start behind the licence: HomeActivity opens the locks screen, and a new user signs in by e-mail code. */
@RunWith(HomeTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeStartTest {
    private val home = HomeStart()

    @After
    fun close() = home.close()

    @Test
    fun signsInByEmailCodeFromTheLocksScreen() {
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
