package com.evvelix.home.mlhome.data.model.enums

import java.io.Serializable

/**
 * Enum class that represents where a user navigated from to edit a lock name.
 */
enum class EditNameOrigin : Serializable {
    /**
     * Java serializes enums by name, so renaming an entry breaks stored values.
     */
    LOCK_DETAILS,
    LOCKS,
    ABOUT_LOCKS
}
