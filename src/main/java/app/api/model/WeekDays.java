/*
 * Holds a mutable on/off flag for each of the seven days, which Gson maps to capitalized day keys
 * and which can be serialized as a Java object. The no-argument constructor clears every day,
 * setters change one day at a time, and copy builds a new instance that mixes given values with
 * the source's through a bit mask. Equality, hash and text form cover all seven flags, and each
 * day can be read through both an is and a get accessor.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public final class WeekDays implements Serializable {
    @SerializedName("Monday")
    private boolean monday;
    @SerializedName("Tuesday")
    private boolean tuesday;
    @SerializedName("Wednesday")
    private boolean wednesday;
    @SerializedName("Thursday")
    private boolean thursday;
    @SerializedName("Friday")
    private boolean friday;
    @SerializedName("Saturday")
    private boolean saturday;
    @SerializedName("Sunday")
    private boolean sunday;

    /**
     * All seven days start false.
     */
    public WeekDays() {
        this(false, false, false, false, false, false, false);
    }

    public WeekDays(boolean monday, boolean tuesday, boolean wednesday, boolean thursday, boolean friday, boolean saturday, boolean sunday) {
        this.monday = monday;
        this.tuesday = tuesday;
        this.wednesday = wednesday;
        this.thursday = thursday;
        this.friday = friday;
        this.saturday = saturday;
        this.sunday = sunday;
    }

    // Each set bit in mask keeps the source's value for that day instead of the given one.
    public static WeekDays copy(WeekDays weekDays, boolean monday, boolean tuesday, boolean wednesday, boolean thursday, boolean friday, boolean saturday, boolean sunday, int mask) {
        // The bits run from Monday = 1 to Sunday = 64; e.g. mask 3 keeps the source's Monday and
        // Tuesday and takes the other five days from the arguments, mask 0 uses only the
        // arguments, and mask 127 copies the source.
        if ((mask & 1) != 0) {
            monday = weekDays.monday;
        }
        // Monday is settled by overwriting its parameter above, while the other days choose with a
        // conditional; both forms follow the same mask rule.
        boolean newMonday = monday;
        boolean newTuesday = (mask & 2) != 0 ? weekDays.tuesday : tuesday;
        boolean newWednesday = (mask & 4) != 0 ? weekDays.wednesday : wednesday;
        boolean newThursday = (mask & 8) != 0 ? weekDays.thursday : thursday;
        boolean newFriday = (mask & 16) != 0 ? weekDays.friday : friday;
        boolean newSaturday = (mask & 32) != 0 ? weekDays.saturday : saturday;
        boolean newSunday = (mask & 64) != 0 ? weekDays.sunday : sunday;
        // Dereferences weekDays, so a null source throws even when mask is 0 and no day is read
        // from it.
        weekDays.getClass();
        // The result is a separate object, so later setters on it leave the source unchanged.
        return new WeekDays(newMonday, newTuesday, newWednesday, newThursday, newFriday, newSaturday, newSunday);
    }

    public final boolean isFriday() {
        return friday;
    }

    public final boolean isMonday() {
        return monday;
    }

    public final boolean isSaturday() {
        return saturday;
    }

    public final boolean isSunday() {
        return sunday;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WeekDays)) {
            return false;
        }
        WeekDays weekDays = (WeekDays) other;
        // Compares the days from Monday to Sunday and returns false at the first difference.
        if (monday != weekDays.monday) {
            return false;
        }
        if (tuesday != weekDays.tuesday) {
            return false;
        }
        if (wednesday != weekDays.wednesday) {
            return false;
        }
        if (thursday != weekDays.thursday) {
            return false;
        }
        if (friday != weekDays.friday) {
            return false;
        }
        if (saturday != weekDays.saturday) {
            return false;
        }
        if (sunday != weekDays.sunday) {
            return false;
        }
        return true;
    }

    public final boolean isThursday() {
        return thursday;
    }

    public final boolean isTuesday() {
        return tuesday;
    }

    public final boolean isWednesday() {
        return wednesday;
    }

    @Override
    public final int hashCode() {
        // Folds Monday through Saturday with factor 31 through BuilderHelpers and adds Sunday's
        // hash last. Because a setter that changes a day changes the hash, an instance should not
        // be altered while it is a key in a hash-based set or map.
        return Boolean.hashCode(sunday) + BuilderHelpers.combineBooleanHash(saturday, BuilderHelpers.combineBooleanHash(friday, BuilderHelpers.combineBooleanHash(thursday, BuilderHelpers.combineBooleanHash(wednesday, BuilderHelpers.combineBooleanHash(tuesday, Boolean.hashCode(monday) * 31, 31), 31), 31), 31), 31);
    }

    /**
     * Setters change the object in place, so a WeekDays shared between holders changes for all of
     * them.
     */
    public final void setFriday(boolean friday) {
        this.friday = friday;
    }

    public final void setMonday(boolean monday) {
        this.monday = monday;
    }

    public final void setSaturday(boolean saturday) {
        this.saturday = saturday;
    }

    public final void setSunday(boolean sunday) {
        this.sunday = sunday;
    }

    public final void setThursday(boolean thursday) {
        this.thursday = thursday;
    }

    public final void setTuesday(boolean tuesday) {
        this.tuesday = tuesday;
    }

    public final void setWednesday(boolean wednesday) {
        this.wednesday = wednesday;
    }

    @Override
    public final String toString() {
        // The text form starts with "Days(" rather than the class name.
        return "Days(monday=" + monday + ", tuesday=" + tuesday + ", wednesday=" + wednesday + ", thursday=" + thursday + ", friday=" + friday + ", saturday=" + saturday + ", sunday=" + sunday + ")";
    }

    /** The guest editor's name for {@link #isMonday()}. */
    public final boolean getMonday() {
        return monday;
    }

    /** The guest editor's name for {@link #isTuesday()}. */
    public final boolean getTuesday() {
        return tuesday;
    }

    /** The guest editor's name for {@link #isWednesday()}. */
    public final boolean getWednesday() {
        return wednesday;
    }

    /** The guest editor's name for {@link #isThursday()}. */
    public final boolean getThursday() {
        return thursday;
    }

    /** The guest editor's name for {@link #isFriday()}. */
    public final boolean getFriday() {
        return friday;
    }

    /** The guest editor's name for {@link #isSaturday()}. */
    public final boolean getSaturday() {
        return saturday;
    }

    /** The guest editor's name for {@link #isSunday()}. */
    public final boolean getSunday() {
        return sunday;
    }
}
