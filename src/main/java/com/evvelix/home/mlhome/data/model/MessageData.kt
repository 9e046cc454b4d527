package com.evvelix.home.mlhome.data.model

import com.evvelix.home.mlhome.data.model.enums.NotificationType
import com.google.gson.annotations.SerializedName

/**
 * The "message" entry of a push message: what happened on the server (only HistoryUploaded is
 * acted on by HomeMessagingService).
 */
data class MessageData(@SerializedName("notificationType") val notificationType: NotificationType?)
