/*
 * Serializable record of one lock history entry, filled by Gson from ten JSON keys. Six fields
 * have getters; deviceName, reportedOn, firmwareCounter and guestUserId are read only by equals,
 * hashCode and toString. equals and hashCode walk the same ten fields in the same order, so equal
 * events hash equally. The nested EventDetail models a JSON object with a CodeDisplayName key, but
 * the outer class keeps eventDetail as a plain String.
 */
package app.api.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class LockHistoryEvent implements Serializable {
    /**
     * Primitive int: if the key is absent from the JSON, the value stays 0 rather than null.
     */
    @SerializedName("eventType")
    private int eventType;
    @SerializedName("occurredOn")
    private String occurredOn;
    @SerializedName("deviceName")
    private String deviceName;
    @SerializedName("actorName")
    private String actorName;
    @SerializedName("reportedOn")
    private String reportedOn;
    @SerializedName("timeZone")
    private String timeZone;
    @SerializedName("eventDetail")
    private String eventDetail;
    /**
     * Boxed Integer, so an absent counter stays null and can be told apart from an explicit 0; the
     * same holds for deviceLogCounter.
     */
    @SerializedName("firmwareCounter")
    private Integer firmwareCounter;
    @SerializedName("deviceLogCounter")
    private Integer deviceLogCounter;
    @SerializedName("guestUserId")
    private String guestUserId;

    public final String getActorName() {
        return this.actorName;
    }

    public final Integer getDeviceLogCounter() {
        return this.deviceLogCounter;
    }

    public final String getEventDetail() {
        return this.eventDetail;
    }

    public final int getEventType() {
        return this.eventType;
    }

    public final String getOccurredOn() {
        return this.occurredOn;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LockHistoryEvent)) return false;
        LockHistoryEvent lhe = (LockHistoryEvent) other;
        if (this.eventType != lhe.eventType) return false;
        // Each String and Integer comparison treats two nulls as equal, so events missing the same
        // keys can still match.
        if (!Intrinsics.areEqual(this.occurredOn, lhe.occurredOn)) return false;
        if (!Intrinsics.areEqual(this.deviceName, lhe.deviceName)) return false;
        if (!Intrinsics.areEqual(this.actorName, lhe.actorName)) return false;
        if (!Intrinsics.areEqual(this.reportedOn, lhe.reportedOn)) return false;
        if (!Intrinsics.areEqual(this.timeZone, lhe.timeZone)) return false;
        if (!Intrinsics.areEqual(this.eventDetail, lhe.eventDetail)) return false;
        if (!Intrinsics.areEqual(this.firmwareCounter, lhe.firmwareCounter)) return false;
        if (!Intrinsics.areEqual(this.deviceLogCounter, lhe.deviceLogCounter)) return false;
        return Intrinsics.areEqual(this.guestUserId, lhe.guestUserId);
    }

    public final String getTimeZone() {
        return this.timeZone;
    }

    /**
     * Polynomial hash with multiplier 31 in field declaration order, where each null adds 0. The
     * int arithmetic wraps on overflow after a few fields, which only scrambles the value and does
     * not fail.
     */
    public int hashCode() {
        int result = Integer.hashCode(this.eventType) * 31;
        String str = this.occurredOn;
        int result2 = ((result + (str == null ? 0 : str.hashCode())) * 31);
        String str2 = this.deviceName;
        int result3 = ((result2 + (str2 == null ? 0 : str2.hashCode())) * 31);
        String str3 = this.actorName;
        int result4 = ((result3 + (str3 == null ? 0 : str3.hashCode())) * 31);
        String str4 = this.reportedOn;
        int result5 = ((result4 + (str4 == null ? 0 : str4.hashCode())) * 31);
        String str5 = this.timeZone;
        int result6 = ((result5 + (str5 == null ? 0 : str5.hashCode())) * 31);
        String str6 = this.eventDetail;
        int result7 = result6 + (str6 == null ? 0 : str6.hashCode());
        Integer num = this.firmwareCounter;
        int result8 = (result7 * 31) + (num == null ? 0 : num.hashCode());
        Integer num2 = this.deviceLogCounter;
        int result9 = ((result8 * 31) + (num2 == null ? 0 : num2.hashCode())) * 31;
        String str7 = this.guestUserId;
        return result9 + (str7 != null ? str7.hashCode() : 0);
    }

    public String toString() {
        // The label timeZoneId differs from the JSON key timeZone; only the printed text uses it.
        return "LockHistoryEvent(eventType=" + this.eventType + ", occurredOn=" + this.occurredOn + ", deviceName=" + this.deviceName + ", actorName=" + this.actorName + ", reportedOn=" + this.reportedOn + ", timeZoneId=" + this.timeZone + ", eventDetail=" + this.eventDetail + ", firmwareCounter=" + this.firmwareCounter + ", deviceLogCounter=" + this.deviceLogCounter + ", guestUserId=" + this.guestUserId + ")";
    }

    /**
     * Serializable holder for one JSON object whose single key CodeDisplayName Gson maps onto
     * codeDisplayName.
     */
    public static final class EventDetail implements Serializable {
        @SerializedName("CodeDisplayName")
        private String codeDisplayName;

        public final String getCodeDisplayName() {
            return this.codeDisplayName;
        }

        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof EventDetail)) return false;
            EventDetail ed = (EventDetail) other;
            return Intrinsics.areEqual(this.codeDisplayName, ed.codeDisplayName);
        }

        public int hashCode() {
            return this.codeDisplayName.hashCode() + 0;
        }

        public String toString() {
            return "EventDetail(codeDisplayName=" + this.codeDisplayName + ")";
        }
    }
}
