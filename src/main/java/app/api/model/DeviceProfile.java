package app.api.model;

import com.google.gson.annotations.SerializedName;
import java.util.Date;

/**
 * Payload item of devices/deviceprofile: the access profile the app hands to the lock for one
 * device, with its validity (the keys of Lock.Profile).
 */
public final class DeviceProfile {
    @SerializedName("deviceId")
    private final String deviceId;

    @SerializedName("accessProfile")
    private final String accessProfile;

    @SerializedName("startsOn")
    private final Date startsOn;

    @SerializedName("expiresOn")
    private final Date expiresOn;

    public DeviceProfile(String deviceId, String accessProfile, Date startsOn, Date expiresOn) {
        this.deviceId = deviceId;
        this.accessProfile = accessProfile;
        this.startsOn = startsOn;
        this.expiresOn = expiresOn;
    }

    public final String getDeviceId() {
        return deviceId;
    }

    public final String getAccessProfile() {
        return accessProfile;
    }

    public final Date getStartsOn() {
        return startsOn;
    }

    public final Date getExpiresOn() {
        return expiresOn;
    }
}
