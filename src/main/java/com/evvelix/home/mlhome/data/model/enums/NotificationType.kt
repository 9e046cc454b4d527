package com.evvelix.home.mlhome.data.model.enums

/**
 * Enum class for different types of notifications that can be received.
 */
enum class NotificationType {
    /**
     * Sole entry, so an exhaustive when over this enum needs one branch.
     */
    HistoryUploaded;
}
