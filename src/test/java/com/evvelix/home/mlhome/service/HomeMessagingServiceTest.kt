/*
 * Builds HomeMessagingService with Robolectric and calls its callbacks directly, as Android would,
 * then polls the HomeStart harness for the effect. The effect is checked either at the server,
 * through ServerPeek, or in the locks view model. One test checks that push tokens are installed
 * after sign-in and when a new token arrives. The other checks that a HistoryUploaded push reloads
 * the locks list.
 */
package com.evvelix.home.mlhome.service

import app.api.model.AddDeviceRequest
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import localserver.ServerPeek
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.GraphicsMode
import testing.HomeStart
import testing.HomeTestRunner

/** Push tokens and push messages, as Android hands them to HomeMessagingService, against the server stand-in. */
@RunWith(HomeTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeMessagingServiceTest {
    private val home = HomeStart()

    @After
    fun close() = home.close()

    @Test
    fun theStartsTokenAndANewTokenReachTheServerOnceSignedIn() {
        home.launch()
        home.signIn("ann@example.com")
        val startToken = FirebaseMessaging.getInstance().token.result
        // The list must equal exactly the start token, so it is installed once and not twice.
        home.until("the start's token installed") { ServerPeek.installs(home.server) == listOf(startToken) }

        Robolectric.buildService(HomeMessagingService::class.java).create().get().onNewToken("token-2")
        // The new token is appended after the first one, and the lock repository keeps it as
        // fcmToken.
        home.until("the new token installed") { ServerPeek.installs(home.server) == listOf(startToken, "token-2") }
        assertEquals("token-2", home.activity.locksViewModel.lockRepository.fcmToken)
    }

    @Test
    fun aHistoryUploadedMessageRefreshesTheLocks() {
        home.launch()
        home.signIn("ann@example.com")
        // A lock added to the account elsewhere (another phone): the server has it, this app's list not yet.
        home.server.registerLock("K9", "AC9", null, "4400", 1, "1234", "5678")
        // The device is added through the api with the app's own session and bypasses the view
        // model, so only the push can bring it into the list.
        val id = home.offMain {
            val token = home.graph.provideApplicationContextProvider.get().getToken("").blockingFirst()
            home.graph.provideVaultApiProvider.get().addCpDevice("application/json;charset=UTF-8", token, "1.15.0.2",
                AddDeviceRequest(AddDeviceRequest.AddDeviceTraits("K9", "AC9", "Europe/Oslo", null))).blockingFirst().payload!!.deviceId
        }

        Robolectric.buildService(HomeMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage(mapOf("message" to """{"notificationType":"HistoryUploaded"}""")))
        home.until("the lock in the list") { home.activity.locksViewModel.liveDataFlow().value!!.locksList.any { it.lockGUID == id } }
    }
}
