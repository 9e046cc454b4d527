/*
 * Represents a user of a device with an id, a display name and an invite status, which can be read
 * by Gson and written to an Android Parcel. writeToParcel and DeviceUserCreator must agree on the
 * order of fields. The class has no setters, so a changed name comes from copyWithDisplayName as a
 * new object.
 */
package app.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evvelix.home.mlhome.data.model.enums.InviteStatus;


public final class DeviceUser implements Parcelable {
    @com.google.gson.annotations.SerializedName("userId")
    private String userId;
    @com.google.gson.annotations.SerializedName("displayName")
    private String displayName;
    /**
     * Public and without SerializedName, so Gson maps it by its field name under default naming.
     */
    public final InviteStatus inviteStatus;

    public DeviceUser(String userId, String displayName, InviteStatus inviteStatus) {
        this.userId = userId;
        this.displayName = displayName;
        this.inviteStatus = inviteStatus;
    }

    // Returns a copy of the user with the given display name.
    public static DeviceUser copyWithDisplayName(DeviceUser deviceUser, String displayName) {
        // Throws NullPointerException if deviceUser is null; userId and inviteStatus carry over
        // unchanged.
        String userId = deviceUser.userId;
        InviteStatus inviteStatus = deviceUser.inviteStatus;
        return new DeviceUser(userId, displayName, inviteStatus);
    }

    public final String getDisplayName() {
        return this.displayName;
    }

    public final String getUserId() {
        return this.userId;
    }

    @Override
    public final int describeContents() {
        // Returning 0 declares that the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DeviceUser)) {
            return false;
        }
        DeviceUser user = (DeviceUser) o;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.userId, user.userId)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.displayName, user.displayName)) {
            return false;
        }
        // inviteStatus is compared by reference.
        if (this.inviteStatus != user.inviteStatus) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // userId and inviteStatus must be non-null here, while a null displayName adds 0.
        return this.inviteStatus.hashCode() + (this.userId.hashCode() * 31 + (this.displayName == null ? 0 : this.displayName.hashCode())) * 31;
    }

    @Override
    public final String toString() {
        // A null displayName prints as the text null, as in DeviceUser(userId=u1,
        // displayName=null, inviteStatus=...).
        return new StringBuilder("DeviceUser(userId=").append(this.userId).append(", displayName=").append(this.displayName).append(", inviteStatus=").append(this.inviteStatus).append(")").toString();
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // Writes userId, displayName, then the status by its name. createFromParcel reads in this
        // same order, so reordering either side shifts the values. A null inviteStatus throws at
        // this point.
        out.writeString(this.userId);
        out.writeString(this.displayName);
        out.writeString(this.inviteStatus.name());
    }

    /**
     * Android finds this public static CREATOR field by name when rebuilding DeviceUser objects
     * from a Parcel.
     */
    public static final Parcelable.Creator<DeviceUser> CREATOR = new DeviceUserCreator();

    public static final class DeviceUserCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so the three readString calls take userId,
            // displayName and status in the order they were written. valueOf throws if the status
            // string is null or names no constant.
            return new DeviceUser(parcel.readString(), parcel.readString(), InviteStatus.valueOf(parcel.readString()));
        }

        @Override
        public final Object[] newArray(int size) {
            // Gives Parcel a typed array of the requested size with every slot null.
            return new DeviceUser[size];
        }
    }

    /** The screens' name for {@link #getUserId()}. */
    public final String getId() {
        return this.userId;
    }

    /** The screens' name for {@link #getDisplayName()}. */
    public final String getName() {
        return this.displayName;
    }

    /** The guest-name screen's form of {@link #copyWithDisplayName(DeviceUser, String)}. */
    public final DeviceUser copyWithDisplayName(String displayName) {
        return copyWithDisplayName(this, displayName);
    }
}
