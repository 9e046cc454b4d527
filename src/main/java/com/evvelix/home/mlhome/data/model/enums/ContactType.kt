/*
 * The constructor value is not kept as a property, so callers cannot read it.
 */
package com.evvelix.home.mlhome.data.model.enums

enum class ContactType(value: Int) {
    EMAIL(0),
    PHONE(1)
}
