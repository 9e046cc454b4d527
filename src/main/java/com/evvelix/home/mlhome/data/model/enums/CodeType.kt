/*
 * The constructor value is not kept as a property, so callers cannot read it.
 */
package com.evvelix.home.mlhome.data.model.enums

enum class CodeType(value: Int) {
    PRIMARY_CODE(0),
    SECONDARY_CODE_1(1),
    SECONDARY_CODE_2(2),
    SECONDARY_CODE_3(3),
    SECONDARY_CODE_4(4),
    SECONDARY_CODE_5(5)
}
