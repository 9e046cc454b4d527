/*
 * Holds one entry of a device list as Gson reads it from JSON: the outer item carries the device's
 * identity, ownership flag and user count, a DeviceTraits object with its settings, codes and
 * status readings, and a list of DeviceListUser records. Gson fills every field through its
 * SerializedName key. The outer class and DeviceTraits expose getters only, and the one setter is
 * DeviceListUser.setPermissions. DeviceListItem and DeviceTraits each define value equality over
 * all their fields, with hashCode built as a 31-multiplier chain in the same field order and
 * toString listing the same fields. DeviceTraits starts from its field initializers, so any key
 * missing from the JSON keeps that default.
 */
package app.api.model;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;


/**
 * It has no declared constructor, so besides Gson the implicit no-arg constructor can build it,
 * which leaves every reference field null and isOwner false.
 */
public final class DeviceListItem {
    /**
     * Must be non-null before hashCode runs, because hashCode calls deviceId.hashCode() with no
     * null guard; equals accepts a null here.
     */
    @com.google.gson.annotations.SerializedName("deviceId")
    private String deviceId;
    @com.google.gson.annotations.SerializedName("displayName")
    private String displayName;
    /**
     * Kept as the JSON string exactly as sent; nothing in this class parses it, so equals compares
     * it as exact text.
     */
    @com.google.gson.annotations.SerializedName("addedOn")
    private String addedOn;
    @com.google.gson.annotations.SerializedName("note")
    private String note;
    /**
     * Like deviceId, this must be non-null for hashCode, which calls traits.hashCode() directly;
     * equals and toString accept null.
     */
    @com.google.gson.annotations.SerializedName("traits")
    private DeviceTraits traits;
    /**
     * Boxed Boolean, so a missing key leaves null, which equals treats as distinct from false and
     * hashCode counts as 0.
     */
    @com.google.gson.annotations.SerializedName("isUpdateNeeded")
    private Boolean isUpdateNeeded;
    /**
     * Must be non-null for hashCode. The list is stored and returned as Gson built it, so edits
     * made through getUsers change this item's equals and hashCode results.
     */
    @com.google.gson.annotations.SerializedName("users")
    private List<DeviceListUser> users;
    /**
     * Primitive boolean: a missing key leaves false, so an absent flag cannot be told apart from
     * an explicit false.
     */
    @com.google.gson.annotations.SerializedName("isOwner")
    private boolean isOwner;
    /**
     * toString prints this field under the label ownerName, not account.
     */
    @com.google.gson.annotations.SerializedName("account")
    private String account;
    /**
     * Boxed Integer, null when the key is absent; toString prints it under the label guestCount.
     */
    @com.google.gson.annotations.SerializedName("userCount")
    private Integer userCount;

    public final String getAddedOn() {
        return this.addedOn;
    }

    public final String getDeviceId() {
        return this.deviceId;
    }

    public final String getDisplayName() {
        return this.displayName;
    }

    /**
     * Returns null rather than 0 when the JSON had no userCount, so unboxing the result to int
     * without a check throws NullPointerException.
     */
    public final Integer getUserCount() {
        return this.userCount;
    }

    public final String getNote() {
        return this.note;
    }

    /**
     * Compares the ten fields in declaration order and returns false at the first mismatch;
     * instanceof also rejects a null argument. Intrinsics.areEqual counts two nulls as equal and
     * otherwise calls equals on the left value, so a null field never throws here. traits compares
     * through DeviceTraits.equals, and users compares element by element under the List contract;
     * DeviceListUser declares no equals, so its elements match only when they are the same
     * instances.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DeviceListItem)) {
            return false;
        }
        DeviceListItem other = (DeviceListItem) o;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.deviceId, other.deviceId)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.displayName, other.displayName)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.addedOn, other.addedOn)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.note, other.note)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.traits, other.traits)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.isUpdateNeeded, other.isUpdateNeeded)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.users, other.users)) {
            return false;
        }
        // The only primitive field, so it is compared directly with !=.
        if (this.isOwner != other.isOwner) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.account, other.account)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.userCount, other.userCount)) {
            return false;
        }
        return true;
    }

    public final String getAccount() {
        return this.account;
    }

    /**
     * Returns null when the JSON had no traits object, and in that state hashCode on this item
     * throws.
     */
    public final DeviceTraits getTraits() {
        return this.traits;
    }

    /**
     * Returns the stored list itself, not a copy; it is null when the JSON had no users key.
     */
    public final List<DeviceListUser> getUsers() {
        return this.users;
    }

    /**
     * Follows the same field order as equals, so items that are equal hash alike, provided
     * deviceId, traits and users are non-null; any of those three being null throws
     * NullPointerException here.
     */
    @Override
    public final int hashCode() {
        // Each step adds the next field's hash to the running value and multiplies by 31, with 0
        // for a null field, and int overflow simply wraps. For deviceId "a" (hash 97) this starts
        // at 97 * 31 = 3007; with displayName and addedOn both null the next line gives (3007 * 31
        // + 0) * 31 = 2889727.
        int hash = this.deviceId.hashCode() * 31;
        String displayName = this.displayName;
        int hash2 = ((hash + (displayName == null ? 0 : displayName.hashCode())) * 31 + (this.addedOn == null ? 0 : this.addedOn.hashCode())) * 31;
        String note = this.note;
        // Written inside out, this still follows field order: note is added to hash2 and the sum
        // multiplied, then traits is added and that sum multiplied again.
        int hash3 = (this.traits.hashCode() + (hash2 + (note == null ? 0 : note.hashCode())) * 31) * 31;
        Boolean isUpdateNeeded = this.isUpdateNeeded;
        int hash4 = (this.users.hashCode() + (hash3 + (isUpdateNeeded == null ? 0 : isUpdateNeeded.hashCode())) * 31) * 31;
        // isOwner enters through BuilderHelpers.combineBooleanHash, given the flag, the running
        // hash and the multiplier 31; the later steps continue the chain from its result.
        int hash5 = BuilderHelpers.combineBooleanHash(this.isOwner, hash4, 31);
        String account = this.account;
        int hash6 = (hash5 + (account == null ? 0 : account.hashCode())) * 31;
        Integer userCount = this.userCount;
        // userCount is the last field, so its hash is added with no final multiply. Adding a field
        // to this class needs a step here, a check in equals and an entry in toString to keep the
        // three in step.
        return hash6 + (userCount != null ? userCount.hashCode() : 0);
    }

    public final boolean isOwner() {
        return this.isOwner;
    }

    /**
     * Returns the boxed value, which may be null; using it directly in a boolean condition unboxes
     * it and throws NullPointerException.
     */
    public final Boolean isUpdateNeeded() {
        return this.isUpdateNeeded;
    }

    /**
     * Writes the ten fields in declaration order as DeviceListItem(deviceId=..., ...), and
     * StringBuilder prints any null field as the text null. The labels for account and userCount
     * are ownerName and guestCount, so log text does not use those field names.
     */
    @Override
    public final String toString() {
        String deviceId = this.deviceId;
        String displayName = this.displayName;
        String addedOn = this.addedOn;
        String note = this.note;
        DeviceTraits deviceTraits = this.traits;
        Boolean isUpdateNeeded = this.isUpdateNeeded;
        List<DeviceListUser> users = this.users;
        boolean isOwner = this.isOwner;
        String account = this.account;
        Integer userCount = this.userCount;
        StringBuilder builder = new StringBuilder("DeviceListItem(deviceId=").append(deviceId).append(", displayName=").append(displayName).append(", addedOn=");
        // BuilderHelpers.appendStrings receives value, label, value, label in alternating order,
        // here addedOn, the note label, note and the traits label, and the appends below continue
        // straight after it.
        BuilderHelpers.appendStrings(builder, addedOn, ", note=", note, ", traits=");
        // Appending the traits object calls DeviceTraits.toString, so the full nested listing is
        // embedded here; the users list prints each DeviceListUser with the default toString it
        // inherits from Object.
        builder.append(deviceTraits);
        builder.append(", isUpdateNeeded=");
        builder.append(isUpdateNeeded);
        builder.append(", users=");
        builder.append(users);
        builder.append(", isOwner=");
        builder.append(isOwner);
        builder.append(", ownerName=");
        builder.append(account);
        builder.append(", guestCount=");
        builder.append(userCount);
        builder.append(")");
        return builder.toString();
    }

    /**
     * One user entry of a device, read from the users array. It declares no equals, hashCode or
     * toString, so it compares by identity and prints in Object's default form, which also governs
     * how DeviceListItem compares, hashes and prints its users list.
     */
    public static final class DeviceListUser {
        @com.google.gson.annotations.SerializedName("userId")
        private String userId;
        @com.google.gson.annotations.SerializedName("displayName")
        private String displayName;
        /**
         * Primitive int: a missing userLockStatus key leaves 0.
         */
        @com.google.gson.annotations.SerializedName("userLockStatus")
        private int userLockStatus;
        /**
         * Held as Gson builds it; nothing in this class reads inside it.
         */
        @com.google.gson.annotations.SerializedName("schedule")
        private LockSchedule schedule;

        /**
         * Filled by Gson from a JSON object, mapping each key to a Boolean; setPermissions can
         * replace the whole map afterwards.
         */
        @com.google.gson.annotations.SerializedName("permissions")
        private Map<String, Boolean> permissions;

        public final String getDisplayName() {
            return this.displayName;
        }

        /**
         * Returns the stored map itself, so a caller's edits change this user's permissions
         * directly.
         */
        public final Map<String, Boolean> getPermissions() {
            return this.permissions;
        }

        public final LockSchedule getSchedule() {
            return this.schedule;
        }

        public final String getUserId() {
            return this.userId;
        }

        public final int getUserLockStatus() {
            return this.userLockStatus;
        }

        /**
         * Takes a raw LinkedHashMap, so the compiler does not check that its keys are Strings and
         * its values Booleans. The map is stored as given, not copied, so later changes by the
         * caller show through, and its insertion order is kept.
         */
        public final void setPermissions(LinkedHashMap linkedHashMap) {
            this.permissions = linkedHashMap;
        }

    }

    /**
     * Settings and status values for one device, read from a traits object whose keys are
     * capitalized. Field initializers set the defaults: empty strings for the primary and
     * secondary codes and their Intended forms, 14400 for the access window, and null for
     * everything else. Gson keeps these defaults for any key missing from the JSON.
     */
    public static final class DeviceTraits {
        @com.google.gson.annotations.SerializedName("KmsActivationCode")
        private String kmsActivationCode = null;

        @com.google.gson.annotations.SerializedName("KmsDeviceIdentifier")
        private String kmsDeviceIdentifier = null;

        @com.google.gson.annotations.SerializedName("DsActivationCode")
        private String dsActivationCode = null;

        @com.google.gson.annotations.SerializedName("TimeZone")
        private String timeZone = null;

        /**
         * The JSON key KmsModelNumber lands in modelId, and toString also prints it as modelId.
         */
        @com.google.gson.annotations.SerializedName("KmsModelNumber")
        private String modelId = null;

        /**
         * Read as a boxed Integer, so a missing key gives null rather than 0.
         */
        @com.google.gson.annotations.SerializedName("KmsFirmwareVersion")
        private Integer firmwareVersion = null;

        /**
         * autoRelockDelay and autoRelockDelayIntended come from separate keys and are stored
         * independently. Nothing here keeps them in step, and equals checks both.
         */
        @com.google.gson.annotations.SerializedName("AutoRelockDelay")
        private Integer autoRelockDelay = null;

        /**
         * Starts as an empty string, not null, unlike the display names and the KMS fields, so a
         * null check gives a different answer for primaryCode than for those fields when the key
         * is absent.
         */
        @com.google.gson.annotations.SerializedName("PrimaryCode")
        private String primaryCode = "";

        @com.google.gson.annotations.SerializedName("AutoRelockDelayIntended")
        private Integer autoRelockDelayIntended = null;

        /**
         * Each code has a current field and an Intended field under separate keys; this class
         * stores both as received and compares both in equals.
         */
        @com.google.gson.annotations.SerializedName("PrimaryCodeIntended")
        private String primaryCodeIntended = "";

        @com.google.gson.annotations.SerializedName("SecondaryCode1Intended")
        private String secondaryCode1Intended = "";

        @com.google.gson.annotations.SerializedName("SecondaryCode2Intended")
        private String secondaryCode2Intended = "";

        @com.google.gson.annotations.SerializedName("SecondaryCode3Intended")
        private String secondaryCode3Intended = "";

        @com.google.gson.annotations.SerializedName("SecondaryCode4Intended")
        private String secondaryCode4Intended = "";

        @com.google.gson.annotations.SerializedName("SecondaryCode5Intended")
        private String secondaryCode5Intended = "";

        /**
         * SecondaryCode1 to SecondaryCode5 share the empty-string default of primaryCode.
         */
        @com.google.gson.annotations.SerializedName("SecondaryCode1")
        private String secondaryCode1 = "";

        @com.google.gson.annotations.SerializedName("SecondaryCode2")
        private String secondaryCode2 = "";

        @com.google.gson.annotations.SerializedName("SecondaryCode3")
        private String secondaryCode3 = "";

        @com.google.gson.annotations.SerializedName("SecondaryCode4")
        private String secondaryCode4 = "";

        @com.google.gson.annotations.SerializedName("SecondaryCode5")
        private String secondaryCode5 = "";
        /**
         * The display names default to null rather than an empty string, and toString prints them
         * as customPrimaryName and customSecondaryName1 to customSecondaryName5.
         */
        @com.google.gson.annotations.SerializedName("PrimaryCodeDisplayName")
        private String primaryCodeDisplayName = null;
        @com.google.gson.annotations.SerializedName("SecondaryCode1DisplayName")
        private String secondaryCode1DisplayName = null;
        @com.google.gson.annotations.SerializedName("SecondaryCode2DisplayName")
        private String secondaryCode2DisplayName = null;
        @com.google.gson.annotations.SerializedName("SecondaryCode3DisplayName")
        private String secondaryCode3DisplayName = null;
        @com.google.gson.annotations.SerializedName("SecondaryCode4DisplayName")
        private String secondaryCode4DisplayName = null;
        @com.google.gson.annotations.SerializedName("SecondaryCode5DisplayName")
        private String secondaryCode5DisplayName = null;

        /**
         * Boxed Integer: null means the key was absent, and this class applies no range check to
         * the value.
         */
        @com.google.gson.annotations.SerializedName("BatteryLevel")
        private Integer batteryLevel = null;

        /**
         * Kept as the raw JSON string; nothing here parses it into a time value.
         */
        @com.google.gson.annotations.SerializedName("LastEncounteredOn")
        private String lastEncounteredOn = null;

        /**
         * Longitude and latitude are boxed Doubles compared with Double.equals, under which NaN
         * equals NaN and 0.0 differs from -0.0.
         */
        @com.google.gson.annotations.SerializedName("LastKnownLocationLongitude")
        private Double lastKnownLocationLongitude = null;

        @com.google.gson.annotations.SerializedName("LastKnownLocationLatitude")
        private Double lastKnownLocationLatitude = null;

        /**
         * Read from the key BLEUnlockMode and printed by toString as bleUnlockType.
         */
        @com.google.gson.annotations.SerializedName("BLEUnlockMode")
        private Integer bleUnlockMode = null;

        /**
         * Unlike primaryCode, InitialPrimaryCode and MasterBackupCode default to null.
         */
        @com.google.gson.annotations.SerializedName("InitialPrimaryCode")
        private String initialPrimaryCode = null;

        @com.google.gson.annotations.SerializedName("MasterBackupCode")
        private String masterBackupCode = null;

        /**
         * Boxed Boolean, so absent, true and false are three distinct values in equals and
         * hashCode.
         */
        @com.google.gson.annotations.SerializedName("NotificationsEnabled")
        private Boolean notificationsEnabled = null;

        /**
         * Primitive int defaulting to 14400 seconds, which is 4 hours (14400 / 3600). A missing
         * key keeps that default, and an explicit JSON value replaces it.
         */
        @com.google.gson.annotations.SerializedName("TemporaryAccessCodeWindowSeconds")
        private int temporaryAccessCodeWindowSeconds = 14400;

        /**
         * Stored separately from firmwareVersion, and the two are compared independently.
         */
        @com.google.gson.annotations.SerializedName("KmsUpdatableFirmwareVersion")
        private Integer kmsUpdatableFirmwareVersion = null;

        /**
         * The code getters return the stored string as it is, so a code whose key was absent comes
         * back as an empty string, not null.
         */
        public final String getSecondaryCode2() {
            return this.secondaryCode2;
        }

        public final String getSecondaryCode2Intended() {
            return this.secondaryCode2Intended;
        }

        public final String getSecondaryCode3() {
            return this.secondaryCode3;
        }

        public final String getSecondaryCode3Intended() {
            return this.secondaryCode3Intended;
        }

        public final String getSecondaryCode4() {
            return this.secondaryCode4;
        }

        public final String getSecondaryCode4Intended() {
            return this.secondaryCode4Intended;
        }

        public final String getSecondaryCode5() {
            return this.secondaryCode5;
        }

        public final String getSecondaryCode5Intended() {
            return this.secondaryCode5Intended;
        }

        /**
         * Returns 14400 unless the JSON supplied another value.
         */
        public final int getTemporaryAccessCodeWindowSeconds() {
            return this.temporaryAccessCodeWindowSeconds;
        }

        public final String getTimeZone() {
            return this.timeZone;
        }

        public final Integer getAutoRelockDelay() {
            return this.autoRelockDelay;
        }

        public final Integer getBatteryLevel() {
            return this.batteryLevel;
        }

        public final Integer getBleUnlockMode() {
            return this.bleUnlockMode;
        }

        public final String getPrimaryCodeDisplayName() {
            return this.primaryCodeDisplayName;
        }

        public final String getSecondaryCode1DisplayName() {
            return this.secondaryCode1DisplayName;
        }

        /**
         * Compares every field in declaration order and returns false at the first difference.
         * Intrinsics.areEqual treats two nulls as equal, so any reference field may be null.
         * temporaryAccessCodeWindowSeconds is the only primitive and is compared with !=.
         */
        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof DeviceTraits)) {
                return false;
            }
            DeviceTraits other = (DeviceTraits) o;
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.kmsActivationCode, other.kmsActivationCode)) {
                return false;
            }
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.kmsDeviceIdentifier, other.kmsDeviceIdentifier)) {
                return false;
            }
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.dsActivationCode, other.dsActivationCode)) {
                return false;
            }
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.timeZone, other.timeZone)) {
                return false;
            }
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.modelId, other.modelId)) {
                return false;
            }
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.firmwareVersion, other.firmwareVersion)) {
                return false;
            }
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.autoRelockDelay, other.autoRelockDelay)) {
                return false;
            }
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.primaryCode, other.primaryCode)) {
                return false;
            }
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.autoRelockDelayIntended, other.autoRelockDelayIntended)) {
                return false;
            }
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.primaryCodeIntended, other.primaryCodeIntended)) {
                return false;
            }
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.secondaryCode1Intended, other.secondaryCode1Intended)) {
                return false;
            }
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.secondaryCode2Intended, other.secondaryCode2Intended)) {
                return false;
            }
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.secondaryCode3Intended, other.secondaryCode3Intended)) {
                return false;
            }
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.secondaryCode4Intended, other.secondaryCode4Intended)) {
                return false;
            }
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.secondaryCode5Intended, other.secondaryCode5Intended)) {
                return false;
            }
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.secondaryCode1, other.secondaryCode1)) {
                return false;
            }
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.secondaryCode2, other.secondaryCode2)) {
                return false;
            }
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.secondaryCode3, other.secondaryCode3)) {
                return false;
            }
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.secondaryCode4, other.secondaryCode4)) {
                return false;
            }
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.secondaryCode5, other.secondaryCode5)) {
                return false;
            }
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.primaryCodeDisplayName, other.primaryCodeDisplayName)) {
                return false;
            }
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.secondaryCode1DisplayName, other.secondaryCode1DisplayName)) {
                return false;
            }
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.secondaryCode2DisplayName, other.secondaryCode2DisplayName)) {
                return false;
            }
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.secondaryCode3DisplayName, other.secondaryCode3DisplayName)) {
                return false;
            }
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.secondaryCode4DisplayName, other.secondaryCode4DisplayName)) {
                return false;
            }
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.secondaryCode5DisplayName, other.secondaryCode5DisplayName)) {
                return false;
            }
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.batteryLevel, other.batteryLevel)) {
                return false;
            }
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.lastEncounteredOn, other.lastEncounteredOn)) {
                return false;
            }
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.lastKnownLocationLongitude, other.lastKnownLocationLongitude)) {
                return false;
            }
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.lastKnownLocationLatitude, other.lastKnownLocationLatitude)) {
                return false;
            }
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.bleUnlockMode, other.bleUnlockMode)) {
                return false;
            }
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.initialPrimaryCode, other.initialPrimaryCode)) {
                return false;
            }
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.masterBackupCode, other.masterBackupCode)) {
                return false;
            }
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.notificationsEnabled, other.notificationsEnabled)) {
                return false;
            }
            if (this.temporaryAccessCodeWindowSeconds != other.temporaryAccessCodeWindowSeconds) {
                return false;
            }
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.kmsUpdatableFirmwareVersion, other.kmsUpdatableFirmwareVersion)) {
                return false;
            }
            return true;
        }

        public final String getSecondaryCode2DisplayName() {
            return this.secondaryCode2DisplayName;
        }

        public final String getSecondaryCode3DisplayName() {
            return this.secondaryCode3DisplayName;
        }

        public final String getSecondaryCode4DisplayName() {
            return this.secondaryCode4DisplayName;
        }

        /**
         * Uses the same 31-multiplier chain as DeviceListItem. Here every reference field is
         * null-guarded with 0, so a DeviceTraits that holds only its defaults hashes without
         * throwing.
         */
        @Override
        public final int hashCode() {
            String kmsActivationCode = this.kmsActivationCode;
            // With kmsActivationCode null the chain starts at 0 * 31 = 0, so leading null fields
            // add nothing until the first non-null one.
            int hash = (kmsActivationCode == null ? 0 : kmsActivationCode.hashCode()) * 31;
            String kmsDeviceIdentifier = this.kmsDeviceIdentifier;
            int hash2 = (hash + (kmsDeviceIdentifier == null ? 0 : kmsDeviceIdentifier.hashCode())) * 31;
            String dsActivationCode = this.dsActivationCode;
            int hash3 = (hash2 + (dsActivationCode == null ? 0 : dsActivationCode.hashCode())) * 31;
            String timeZone = this.timeZone;
            int hash4 = (hash3 + (timeZone == null ? 0 : timeZone.hashCode())) * 31;
            String modelId = this.modelId;
            int hash5 = (hash4 + (modelId == null ? 0 : modelId.hashCode())) * 31;
            Integer firmwareVersion = this.firmwareVersion;
            int hash6 = (hash5 + (firmwareVersion == null ? 0 : firmwareVersion.hashCode())) * 31;
            Integer autoRelockDelay = this.autoRelockDelay;
            int hash7 = (hash6 + (autoRelockDelay == null ? 0 : autoRelockDelay.hashCode())) * 31;
            String primaryCode = this.primaryCode;
            int hash8 = (hash7 + (primaryCode == null ? 0 : primaryCode.hashCode())) * 31;
            Integer autoRelockDelayIntended = this.autoRelockDelayIntended;
            int hash9 = (hash8 + (autoRelockDelayIntended == null ? 0 : autoRelockDelayIntended.hashCode())) * 31;
            String primaryCodeIntended = this.primaryCodeIntended;
            int hash10 = (hash9 + (primaryCodeIntended == null ? 0 : primaryCodeIntended.hashCode())) * 31;
            String secondaryCode1Intended = this.secondaryCode1Intended;
            int hash11 = (hash10 + (secondaryCode1Intended == null ? 0 : secondaryCode1Intended.hashCode())) * 31;
            String secondaryCode2Intended = this.secondaryCode2Intended;
            int hash12 = (hash11 + (secondaryCode2Intended == null ? 0 : secondaryCode2Intended.hashCode())) * 31;
            String secondaryCode3Intended = this.secondaryCode3Intended;
            int hash13 = (hash12 + (secondaryCode3Intended == null ? 0 : secondaryCode3Intended.hashCode())) * 31;
            String secondaryCode4Intended = this.secondaryCode4Intended;
            int hash14 = (hash13 + (secondaryCode4Intended == null ? 0 : secondaryCode4Intended.hashCode())) * 31;
            String secondaryCode5Intended = this.secondaryCode5Intended;
            int hash15 = (hash14 + (secondaryCode5Intended == null ? 0 : secondaryCode5Intended.hashCode())) * 31;
            String secondaryCode1 = this.secondaryCode1;
            int hash16 = (hash15 + (secondaryCode1 == null ? 0 : secondaryCode1.hashCode())) * 31;
            String secondaryCode2 = this.secondaryCode2;
            int hash17 = (hash16 + (secondaryCode2 == null ? 0 : secondaryCode2.hashCode())) * 31;
            String secondaryCode3 = this.secondaryCode3;
            int hash18 = (hash17 + (secondaryCode3 == null ? 0 : secondaryCode3.hashCode())) * 31;
            String secondaryCode4 = this.secondaryCode4;
            int hash19 = (hash18 + (secondaryCode4 == null ? 0 : secondaryCode4.hashCode())) * 31;
            String secondaryCode5 = this.secondaryCode5;
            int hash20 = (hash19 + (secondaryCode5 == null ? 0 : secondaryCode5.hashCode())) * 31;
            String primaryCodeDisplayName = this.primaryCodeDisplayName;
            int hash21 = (hash20 + (primaryCodeDisplayName == null ? 0 : primaryCodeDisplayName.hashCode())) * 31;
            String secondaryCode1DisplayName = this.secondaryCode1DisplayName;
            int hash22 = (hash21 + (secondaryCode1DisplayName == null ? 0 : secondaryCode1DisplayName.hashCode())) * 31;
            String secondaryCode2DisplayName = this.secondaryCode2DisplayName;
            int hash23 = (hash22 + (secondaryCode2DisplayName == null ? 0 : secondaryCode2DisplayName.hashCode())) * 31;
            String secondaryCode3DisplayName = this.secondaryCode3DisplayName;
            int hash24 = (hash23 + (secondaryCode3DisplayName == null ? 0 : secondaryCode3DisplayName.hashCode())) * 31;
            String secondaryCode4DisplayName = this.secondaryCode4DisplayName;
            int hash25 = (hash24 + (secondaryCode4DisplayName == null ? 0 : secondaryCode4DisplayName.hashCode())) * 31;
            String secondaryCode5DisplayName = this.secondaryCode5DisplayName;
            int hash26 = (hash25 + (secondaryCode5DisplayName == null ? 0 : secondaryCode5DisplayName.hashCode())) * 31;
            Integer batteryLevel = this.batteryLevel;
            int hash27 = (hash26 + (batteryLevel == null ? 0 : batteryLevel.hashCode())) * 31;
            String lastEncounteredOn = this.lastEncounteredOn;
            int hash28 = (hash27 + (lastEncounteredOn == null ? 0 : lastEncounteredOn.hashCode())) * 31;
            Double lastKnownLocationLongitude = this.lastKnownLocationLongitude;
            int hash29 = (hash28 + (lastKnownLocationLongitude == null ? 0 : lastKnownLocationLongitude.hashCode())) * 31;
            Double lastKnownLocationLatitude = this.lastKnownLocationLatitude;
            int hash30 = (hash29 + (lastKnownLocationLatitude == null ? 0 : lastKnownLocationLatitude.hashCode())) * 31;
            Integer bleUnlockMode = this.bleUnlockMode;
            int hash31 = (hash30 + (bleUnlockMode == null ? 0 : bleUnlockMode.hashCode())) * 31;
            String initialPrimaryCode = this.initialPrimaryCode;
            int hash32 = (hash31 + (initialPrimaryCode == null ? 0 : initialPrimaryCode.hashCode())) * 31;
            String masterBackupCode = this.masterBackupCode;
            int hash33 = (hash32 + (masterBackupCode == null ? 0 : masterBackupCode.hashCode())) * 31;
            Boolean notificationsEnabled = this.notificationsEnabled;
            // This line folds in two fields: notificationsEnabled, then the int window added as it
            // is, which matches Integer.hashCode for the same value. With the default window,
            // 14400 is added before the next multiply.
            int hash34 = ((hash33 + (notificationsEnabled == null ? 0 : notificationsEnabled.hashCode())) * 31 + this.temporaryAccessCodeWindowSeconds) * 31;
            Integer kmsUpdatableFirmwareVersion = this.kmsUpdatableFirmwareVersion;
            // kmsUpdatableFirmwareVersion is last, so it is added with no final multiply; a new
            // field needs a step here, a check in equals and an entry in toString.
            return hash34 + (kmsUpdatableFirmwareVersion != null ? kmsUpdatableFirmwareVersion.hashCode() : 0);
        }

        public final String getSecondaryCode5DisplayName() {
            return this.secondaryCode5DisplayName;
        }

        public final String getDsActivationCode() {
            return this.dsActivationCode;
        }

        public final Integer getFirmwareVersion() {
            return this.firmwareVersion;
        }

        public final String getInitialPrimaryCode() {
            return this.initialPrimaryCode;
        }

        public final Integer getAutoRelockDelayIntended() {
            return this.autoRelockDelayIntended;
        }

        public final String getKmsActivationCode() {
            return this.kmsActivationCode;
        }

        public final String getKmsDeviceIdentifier() {
            return this.kmsDeviceIdentifier;
        }

        public final Integer getKmsUpdatableFirmwareVersion() {
            return this.kmsUpdatableFirmwareVersion;
        }

        public final String getLastEncounteredOn() {
            return this.lastEncounteredOn;
        }

        public final Double getLastKnownLocationLatitude() {
            return this.lastKnownLocationLatitude;
        }

        public final Double getLastKnownLocationLongitude() {
            return this.lastKnownLocationLongitude;
        }

        public final String getMasterBackupCode() {
            return this.masterBackupCode;
        }

        /**
         * Lists every field in declaration order inside DeviceTraits(...). Several labels differ
         * from the field names: autoRelockDelayIntended prints as intendedRelockTime, the display
         * names as customPrimaryName and customSecondaryName1 to customSecondaryName5, and
         * bleUnlockMode as bleUnlockType, so search logs by those labels.
         */
        @Override
        public final String toString() {
            String kmsActivationCode = this.kmsActivationCode;
            String kmsDeviceIdentifier = this.kmsDeviceIdentifier;
            String dsActivationCode = this.dsActivationCode;
            String timeZone = this.timeZone;
            String modelId = this.modelId;
            Integer firmwareVersion = this.firmwareVersion;
            Integer autoRelockDelay = this.autoRelockDelay;
            String primaryCode = this.primaryCode;
            Integer autoRelockDelayIntended = this.autoRelockDelayIntended;
            String primaryCodeIntended = this.primaryCodeIntended;
            String secondaryCode1Intended = this.secondaryCode1Intended;
            String secondaryCode2Intended = this.secondaryCode2Intended;
            String secondaryCode3Intended = this.secondaryCode3Intended;
            String secondaryCode4Intended = this.secondaryCode4Intended;
            String secondaryCode5Intended = this.secondaryCode5Intended;
            String secondaryCode1 = this.secondaryCode1;
            String secondaryCode2 = this.secondaryCode2;
            String secondaryCode3 = this.secondaryCode3;
            String secondaryCode4 = this.secondaryCode4;
            String secondaryCode5 = this.secondaryCode5;
            String primaryCodeDisplayName = this.primaryCodeDisplayName;
            String secondaryCode1DisplayName = this.secondaryCode1DisplayName;
            String secondaryCode2DisplayName = this.secondaryCode2DisplayName;
            String secondaryCode3DisplayName = this.secondaryCode3DisplayName;
            String secondaryCode4DisplayName = this.secondaryCode4DisplayName;
            String secondaryCode5DisplayName = this.secondaryCode5DisplayName;
            Integer batteryLevel = this.batteryLevel;
            String lastEncounteredOn = this.lastEncounteredOn;
            Double lastKnownLocationLongitude = this.lastKnownLocationLongitude;
            Double lastKnownLocationLatitude = this.lastKnownLocationLatitude;
            Integer bleUnlockMode = this.bleUnlockMode;
            String initialPrimaryCode = this.initialPrimaryCode;
            String masterBackupCode = this.masterBackupCode;
            Boolean notificationsEnabled = this.notificationsEnabled;
            int temporaryAccessCodeWindowSeconds = this.temporaryAccessCodeWindowSeconds;
            Integer kmsUpdatableFirmwareVersion = this.kmsUpdatableFirmwareVersion;
            // Writes kmsActivationCode and kmsDeviceIdentifier and ends on the dsActivationCode
            // label, which the next call fills in.
            StringBuilder builder = new StringBuilder("DeviceTraits(kmsActivationCode=").append(kmsActivationCode).append(", kmsDeviceIdentfier=").append(kmsDeviceIdentifier).append(", dsActivationCode=");
            BuilderHelpers.appendStrings(builder, dsActivationCode, ", timeZone=", timeZone, ", modelId=");
            builder.append(modelId);
            builder.append(", firmwareVersion=");
            builder.append(firmwareVersion);
            builder.append(", autoRelockDelay=");
            builder.append(autoRelockDelay);
            builder.append(", primaryCode=");
            builder.append(primaryCode);
            builder.append(", intendedRelockTime=");
            builder.append(autoRelockDelayIntended);
            builder.append(", primaryCodeIntended=");
            builder.append(primaryCodeIntended);
            builder.append(", secondaryCode1Intended=");
            // Each BuilderHelpers.appendStrings call receives a value, the next label, the next
            // value and the label after that, so every call ends on a label that the following
            // call or append fills in.
            BuilderHelpers.appendStrings(builder, secondaryCode1Intended, ", secondaryCode2Intended=", secondaryCode2Intended, ", secondaryCode3Intended=");
            BuilderHelpers.appendStrings(builder, secondaryCode3Intended, ", secondaryCode4Intended=", secondaryCode4Intended, ", secondaryCode5Intended=");
            BuilderHelpers.appendStrings(builder, secondaryCode5Intended, ", secondaryCode1=", secondaryCode1, ", secondaryCode2=");
            BuilderHelpers.appendStrings(builder, secondaryCode2, ", secondaryCode3=", secondaryCode3, ", secondaryCode4=");
            BuilderHelpers.appendStrings(builder, secondaryCode4, ", secondaryCode5=", secondaryCode5, ", customPrimaryName=");
            BuilderHelpers.appendStrings(builder, primaryCodeDisplayName, ", customSecondaryName1=", secondaryCode1DisplayName, ", customSecondaryName2=");
            BuilderHelpers.appendStrings(builder, secondaryCode2DisplayName, ", customSecondaryName3=", secondaryCode3DisplayName, ", customSecondaryName4=");
            // The last helper call ends with the batteryLevel label; plain appends write the
            // remaining fields after it.
            BuilderHelpers.appendStrings(builder, secondaryCode4DisplayName, ", customSecondaryName5=", secondaryCode5DisplayName, ", batteryLevel=");
            builder.append(batteryLevel);
            builder.append(", lastEncounteredOn=");
            builder.append(lastEncounteredOn);
            builder.append(", lastKnowLocationLongitude=");
            builder.append(lastKnownLocationLongitude);
            builder.append(", lastKnowLocationLatitude=");
            builder.append(lastKnownLocationLatitude);
            builder.append(", bleUnlockType=");
            builder.append(bleUnlockMode);
            builder.append(", initialPrimaryCode=");
            builder.append(initialPrimaryCode);
            builder.append(", masterBackupCode=");
            builder.append(masterBackupCode);
            builder.append(", notificationsEnabled=");
            builder.append(notificationsEnabled);
            builder.append(", temporaryAcceessCodeWindowSeconds=");
            builder.append(temporaryAccessCodeWindowSeconds);
            builder.append(", kmsUpdatableFirmwareVersion=");
            builder.append(kmsUpdatableFirmwareVersion);
            builder.append(")");
            return builder.toString();
        }

        public final String getModelId() {
            return this.modelId;
        }

        public final Boolean getNotificationsEnabled() {
            return this.notificationsEnabled;
        }

        public final String getPrimaryCode() {
            return this.primaryCode;
        }

        public final String getPrimaryCodeIntended() {
            return this.primaryCodeIntended;
        }

        public final String getSecondaryCode1() {
            return this.secondaryCode1;
        }

        public final String getSecondaryCode1Intended() {
            return this.secondaryCode1Intended;
        }
    }
}
