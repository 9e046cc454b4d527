/*
 * Two plain constants, OFF and ON, with no attached values.
 */
package com.evvelix.home.mlhome.data.model.enums

enum class AdapterState {
    OFF,
    ON
}
