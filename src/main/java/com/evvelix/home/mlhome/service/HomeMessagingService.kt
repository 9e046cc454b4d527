/*
 * Handles Firebase Cloud Messaging callbacks. Each received payload is logged. Its "message" entry
 * is parsed with Gson into MessageData, and only the HistoryUploaded type is passed to
 * historyUploadedBlock in a coroutine. That coroutine runs on the main dispatcher under
 * serviceJob, which onDestroy cancels. New tokens go to the injected LockRepository.
 * NotificationCanceller clears a shown notification by an id decoded from a string.
 */
package com.evvelix.home.mlhome.service

import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.messaging.SendException
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evvelix.home.mlhome.MLHomeApp
import com.evvelix.home.mlhome.data.model.MessageData
import com.evvelix.home.mlhome.data.model.enums.NotificationType
import dagger.android.AndroidInjection
import java.lang.reflect.Type
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.lock.query.LockRepository

class HomeMessagingService : FirebaseMessagingService() {

    /**
     * The id is parsed in base 36, so "z" gives 35 and "10" gives 36. Unparseable text falls back
     * to id 0. Any exception from cancel is swallowed.
     */
    object NotificationCanceller {
        fun cancelNotification(data: String) {
            // The notification id is the data parsed as a base-36 number.
            var id = try {
                data.toInt(radix = 36)
            } catch (e: Exception) {
                0
            }
            try {
                NotificationManagerCompat.from(MLHomeApp.instance).cancel(id)
            } catch (e: Exception) {}
        }
    }

    @Inject
    lateinit var lockRepository: LockRepository

    /**
     * Parent of every coroutine launched from scope; cancelling it in onDestroy also cancels
     * unfinished history work.
     */
    private val serviceJob: Job = Job()
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + serviceJob)

    override fun onCreate() {
        // Injection must come before super.onCreate so lockRepository is set before any messaging
        // callback can read it.
        AndroidInjection.inject(this)
        super.onCreate()
    }

    override fun onDeletedMessages() {
        MLHomeApp.logDebug("HomeMessagingService", "On Deleted Messages")
    }

    override fun onMessageReceived(message: RemoteMessage) {
        MLHomeApp.logDebug("HomeMessagingService", "Message Received: ${message.data}")
        for ((key, value) in message.data) {
            MLHomeApp.logDebug("HomeMessagingService", "key: $key, value: $value")
        }

        // A message without a "message" key is ignored.
        val messageDataJson = message.data["message"] ?: return

        // The anonymous TypeToken subclass captures the full MessageData type for Gson.
        val type: Type = object : TypeToken<MessageData>() {}.type
        val messageDataMap: MessageData = Gson()
            .fromJson<MessageData>(messageDataJson, type) as MessageData

        when (messageDataMap.notificationType) {
            // Every other notification type is ignored.
            NotificationType.HistoryUploaded -> scope.launch { historyUploadedBlock(this@HomeMessagingService, messageDataMap) }
            else -> Unit
        }
    }

    override fun onMessageSent(messageId: String) {
        MLHomeApp.logDebug("HomeMessagingService", "Message Sent: $messageId")
    }

    override fun onNewToken(token: String) {
        MLHomeApp.logDebug("HomeMessagingService", "On new token")
        try {
            // Registration failures are swallowed, and the token is not retried from here.
            lockRepository.registerFcmToken(token)
        } catch (e: Exception) {
        }
    }

    override fun onSendError(messageId: String, exception: SendException) {
        MLHomeApp.logDebug("HomeMessagingService", "Send error: $messageId")
    }

    override fun onDestroy() {
        super.onDestroy()
        serviceJob.cancel(null)
    }

    companion object {
        const val NO_FLAGS: Int = 0
    }
}
