/*
 * Three plain constants with no attached values or lookup helpers.
 */
package com.evvelix.home.mlhome.data.model.enums

enum class AnimationSubject {
    ACTIVE,
    PRIMARY,
    SECONDARY,
}
