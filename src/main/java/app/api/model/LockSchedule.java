package app.api.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * When a guest may use a lock: from starts to ends (ISO date-times with offset, ends null for no
 * end), between startHour and endHour, on the weekDays set. Stored in the schedule columns of the
 * locks and user_device_access_profiles tables and sent inside the access profile.
 */
public final class LockSchedule implements Serializable {
    @SerializedName("starts")
    private String starts;

    @SerializedName("ends")
    private String ends;

    @SerializedName("startHour")
    private int startHour;

    @SerializedName("endHour")
    private int endHour;

    @SerializedName("weekDays")
    private WeekDays weekDays;

    public LockSchedule() {
    }

    public LockSchedule(String starts, String ends, int startHour, int endHour, WeekDays weekDays) {
        this.starts = starts;
        this.ends = ends;
        this.startHour = startHour;
        this.endHour = endHour;
        this.weekDays = weekDays;
    }

    public final String getStarts() {
        return starts;
    }

    public final void setStarts(String starts) {
        this.starts = starts;
    }

    public final String getEnds() {
        return ends;
    }

    public final void setEnds(String ends) {
        this.ends = ends;
    }

    public final int getStartHour() {
        return startHour;
    }

    public final void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public final int getEndHour() {
        return endHour;
    }

    public final void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public final WeekDays getWeekDays() {
        return weekDays;
    }

    public final void setWeekDays(WeekDays weekDays) {
        this.weekDays = weekDays;
    }

    /** The schedule code's name for {@link #getWeekDays()}. */
    public final WeekDays getDays() {
        return weekDays;
    }

    /** The schedule code's name for {@link #getStarts()}. */
    public final String getStartDate() {
        return starts;
    }

    /** The lock code's name for {@link #getStarts()}. */
    public final String getStartDateTime() {
        return starts;
    }

    /** The schedule code's name for {@link #getEnds()}. */
    public final String getEndDate() {
        return ends;
    }

    /** The guest editor's name for {@link #getEnds()}. */
    public final String getEndDateTime() {
        return ends;
    }

    /** The guest editor's name for {@link #getStartHour()}. */
    public final int getDaytimeStart() {
        return startHour;
    }

    /** The guest editor's name for {@link #getEndHour()}. */
    public final int getDaytimeEnd() {
        return endHour;
    }

    /** The cursor readers' name for {@link #setWeekDays}. */
    public final void setWeekdays(WeekDays weekDays) {
        setWeekDays(weekDays);
    }

    /** The cursor readers' other name for {@link #setWeekDays}. */
    public final void setDays(WeekDays weekDays) {
        setWeekDays(weekDays);
    }

    /** The cursor readers' name for {@link #setStarts}. */
    public final void setStartTime(String starts) {
        setStarts(starts);
    }

    /** The cursor readers' name for {@link #setEnds}. */
    public final void setEndTime(String ends) {
        setEnds(ends);
    }
}
