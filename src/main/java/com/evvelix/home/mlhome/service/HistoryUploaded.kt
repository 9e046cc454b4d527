package com.evvelix.home.mlhome.service

import com.evvelix.home.mlhome.MLHomeApp
import com.evvelix.home.mlhome.data.model.MessageData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Handles a HistoryUploaded push message: a lock's history reached the server, so the locks are
 * fetched again (off the main thread) and show their latest activity. A failed fetch is logged.
 */
suspend fun historyUploadedBlock(service: HomeMessagingService, messageData: MessageData) {
    withContext(Dispatchers.IO) {
        try {
            service.lockRepository.refreshLocks().blockingLast()
        } catch (e: Exception) {
            MLHomeApp.logError(e)
        }
    }
}
