/*
 * Holds one user entry that Gson fills from the JSON keys userId, displayName and inviteStatus.
 * The fields have no setters, so values arrive only through deserialization. Equality and hashing
 * cover all three fields.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;


public final class DeviceUserResponse {
    @SerializedName("userId")
    private String userId;
    @SerializedName("displayName")
    private String displayName;
    @SerializedName("inviteStatus")
    private int inviteStatus;

    public final String getDisplayName() {
        return this.displayName;
    }

    public final int getInviteStatus() {
        return this.inviteStatus;
    }

    public final String getUserId() {
        return this.userId;
    }

    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof DeviceUserResponse)) {
            return false;
        }
        DeviceUserResponse dur = (DeviceUserResponse) object;
        // Intrinsics.areEqual is null-tolerant, so two responses with null names still compare
        // equal field by field.
        if (!Intrinsics.areEqual(this.userId, dur.userId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.displayName, dur.displayName)) {
            return false;
        }
        if (this.inviteStatus == dur.inviteStatus) {
            return true;
        }
        return false;
    }

    /**
     * Folds userId, then displayName, by multiplying by 31 and adds inviteStatus last, unscaled;
     * for example, a status of 2 adds exactly 2.
     */
    public int hashCode() {
        return Integer.hashCode(this.inviteStatus)
                + (((this.userId.hashCode() * 31 + this.displayName.hashCode()) * 31));
    }

    public String toString() {
        return "DeviceUserRO(userId=" + this.userId
                + ", displayName=" + this.displayName
                + ", inviteStatusInt=" + this.inviteStatus
                + ")";
    }
}
