package com.evvelix.home.mlhome.data.model.enums

enum class UpdateType(value: Int) {
    DisplayName(0),
    Note(1),
    AutoRelockDelay(2),
    PrimaryCode(3),
    PrimaryCodeDisplayName(4),
    /**
     * SecondaryCodeN is N + 4 and its display name N + 9; for example, SecondaryCode3 is 7 and its
     * name is 12.
     */
    SecondaryCode1(5),
    SecondaryCode2(6),
    SecondaryCode3(7),
    SecondaryCode4(8),
    SecondaryCode5(9),
    SecondaryCode1DisplayName(10),
    SecondaryCode2DisplayName(11),
    SecondaryCode3DisplayName(12),
    SecondaryCode4DisplayName(13),
    SecondaryCode5DisplayName(14),
    TimeZone(15),
    /**
     * Value to change between the modes in which bluetooth unlock functionality works on lock.
     */
    BLEUnlockMode(16),
    NotificationsEnabled(17),
}
