/*
 * Models a lock as an Android Parcelable value, together with the nested values it is built from:
 * device info, status, counters, codes, location, access profile, a pending device update and
 * guest permissions. Each Parcelable here pairs a writeToParcel with a Parcel constructor that
 * reads the same fields in the same order. Lock's own pair hands each nested value to that value's
 * writeToParcel and CREATOR, so every nested layout becomes part of Lock's layout. Nullable
 * booleans, numbers and nested objects travel as a presence int (0 for null, 1 for present)
 * followed by the value, while nullable strings, dates and string lists rely on Parcel's own null
 * handling. Mutable fields are exposed as @JvmField with explicit setters, alias setters and
 * read-only alias properties, and two companions offer mask-driven copies.
 * DeviceUpdateCounters.isBehind compares two sets of counters, while ProfileUpdate and
 * DeviceUpdateUpdate are flat holders with prefixed or snake_case field names.
 */
package com.evvelix.home.mlhome.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.api.model.LockSchedule
import com.google.gson.annotations.SerializedName
import com.evvelix.home.mlhome.data.model.enums.BleUnlockType
import com.evvelix.home.mlhome.data.model.enums.LockStatus
import com.evvelix.home.mlhome.data.model.enums.LockUpdateStatus
import com.evvelix.home.mlhome.data.model.enums.ModelID
import com.evvelix.home.mlhome.data.model.enums.ShackleStatus
import java.util.Date

/** A lock with its settings, codes, profile and status.
 */
data class Lock(val lockGUID: String, @JvmField var kmsId: String?, @JvmField var isBluetoothLock: Boolean, @JvmField var name: String, @JvmField val modelID: ModelID,
                @JvmField val displayModelID: String, @JvmField val identifier: Int, @JvmField var note: String, @JvmField val addedOn: Date?,
                @JvmField var isUpdateNeeded: Boolean?, @JvmField val isOwner: Boolean?, @JvmField var bleUnlockMode: BleUnlockType, @JvmField val guestCount: Int = 0,
                @JvmField var updateStatus: LockUpdateStatus = LockUpdateStatus.NO_UPDATE_NEEDED, @JvmField val temporaryAccessCodeWindowSeconds: Int,
                @JvmField val schedule: LockSchedule? = null, @JvmField val deviceInfo: DeviceInfo = DeviceInfo(), @JvmField val counters: Counters,
                @JvmField val codes: Codes = Codes(), @JvmField val location: Location = Location(), @JvmField var profile: Profile = Profile(),
                @JvmField var deviceUpdate: DeviceUpdate?, @JvmField val guestPermissions: GuestPermissions? = null,
                @JvmField val deviceStatus: DeviceStatus = DeviceStatus()) : Parcelable {
    // Setters for the Java writers (the fields are read directly)
    fun setDeviceUpdate(deviceUpdate: DeviceUpdate?) { this.deviceUpdate = deviceUpdate }
    /**
     * These setters change this instance in place, and the data class derives equals and hashCode
     * from every constructor property, so a Lock already held in a hash-based set or map as a key
     * hashes differently after a rename or a note change.
     */
    fun setName(name: String) { this.name = name }
    fun setNote(note: String) { this.note = note }
    /**
     * Null is kept as a third state rather than turned into false; writeToParcel records it as a
     * single 0, while false is written as 1 then 0.
     */
    fun setUpdateNeeded(isUpdateNeeded: Boolean?) { this.isUpdateNeeded = isUpdateNeeded }
    /**
     * This changes only updateStatus; isUpdateNeeded and deviceUpdate are set separately and are
     * not kept in step here.
     */
    fun setUpdateStatus(updateStatus: LockUpdateStatus) { this.updateStatus = updateStatus }

    /** The rename screen's name for [lockGUID] (the id a device update names). */
    val id: String get() = lockGUID

    /**
     * The name the rename screen offers as hint and saves for a name left blank: the model's display
     * name the server gives ([displayModelID]); none while that is empty.
     */
    val defaultName: String? get() = displayModelID.ifEmpty { null }

    /** Whether the rename screen may save a blank name when there is no [defaultName]: only for a lock without Bluetooth. */
    val allowsBlankName: Boolean get() = !isBluetoothLock

    /** The button pad's names for [bleUnlockMode], [deviceStatus] (the lock and shackle status) and [deviceInfo] (the relock time). */
    val bleUnlockType: BleUnlockType get() = bleUnlockMode
    /**
     * state and relockSettings return the nested objects themselves, not copies, so calling a
     * setter through them changes this lock's deviceStatus or deviceInfo directly.
     */
    val state: DeviceStatus get() = deviceStatus
    val relockSettings: DeviceInfo get() = deviceInfo


    /**
     * Rebuilds a Lock by reading fields in exactly the order writeToParcel writes them. Kotlin
     * evaluates arguments left to right, which is what lets the chained readInt calls pair each
     * presence flag with its value: for isOwner, a first read of 0 gives null without a second
     * read, and 1 followed by 0 gives false. Enums come back through valueOf on the written name,
     * which throws IllegalArgumentException when no constant has that name. Each !! on readString
     * expects a non-null String property to have been written.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readString(), parcel.readInt() != 0, parcel.readString()!!,
        ModelID.valueOf(parcel.readString()!!), parcel.readString()!!, parcel.readInt(), parcel.readString()!!, parcel.readSerializable() as Date?,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0, if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        BleUnlockType.valueOf(parcel.readString()!!), parcel.readInt(), LockUpdateStatus.valueOf(parcel.readString()!!),
        parcel.readInt(), parcel.readSerializable() as LockSchedule?, DeviceInfo.CREATOR.createFromParcel(parcel),
        Counters.CREATOR.createFromParcel(parcel), Codes.CREATOR.createFromParcel(parcel),
        Location.CREATOR.createFromParcel(parcel), Profile.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else DeviceUpdate.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else GuestPermissions.CREATOR.createFromParcel(parcel),
        DeviceStatus.CREATOR.createFromParcel(parcel)) {
    }

    /**
     * The order of these writes is the parcel layout. Adding, removing or reordering a field needs
     * the same change in the Parcel constructor, or every later field is read from the wrong
     * position and the values shift or the read fails.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(lockGUID)
        // kmsId is nullable, but writeString accepts null and readString returns it, so this field
        // needs no presence flag.
        parcel.writeString(kmsId)
        // Booleans are written as an int, 1 for true and 0 for false, and read back as "not equal
        // to 0".
        parcel.writeInt(if (isBluetoothLock) 1 else 0)
        parcel.writeString(name)
        // Enums are written by constant name, so the parcel holds a string rather than an ordinal.
        parcel.writeString(modelID.name)
        parcel.writeString(displayModelID)
        parcel.writeInt(identifier)
        parcel.writeString(note)
        // writeSerializable accepts a null addedOn, and the constructor's cast to Date? keeps that
        // null.
        parcel.writeSerializable(addedOn)
        // Three states take up to two ints: null becomes 0; true becomes 1, 1; false becomes 1, 0.
        // The constructor reads the flag first and reads the second int only when the flag is not
        // 0.
        if (isUpdateNeeded == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // isUpdateNeeded is a var, so the compiler cannot smart-cast it after the null check;
            // the !! reads it again as non-null.
            parcel.writeInt(if (isUpdateNeeded!!) 1 else 0)
        }
        if (isOwner == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (isOwner!!) 1 else 0)
        }
        // bleUnlockMode goes by name, matching BleUnlockType.valueOf in the constructor.
        parcel.writeString(bleUnlockMode.name)
        parcel.writeInt(guestCount)
        parcel.writeString(updateStatus.name)
        parcel.writeInt(temporaryAccessCodeWindowSeconds)
        // writeSerializable takes only a Serializable, so LockSchedule must implement it. A null
        // schedule is written as null, and the constructor casts it back to LockSchedule?.
        parcel.writeSerializable(schedule)
        // deviceInfo, counters, codes, location and profile are non-null properties, so each
        // writes its own fields in place with no presence flag. The constructor reads them back
        // through each type's CREATOR in this same order.
        deviceInfo.writeToParcel(parcel, flags)
        counters.writeToParcel(parcel, flags)
        codes.writeToParcel(parcel, flags)
        location.writeToParcel(parcel, flags)
        profile.writeToParcel(parcel, flags)
        // deviceUpdate is nullable, so it gets a flag: 0 alone for null, or 1 followed by the
        // update's own fields, which the constructor reads through DeviceUpdate.CREATOR only when
        // the flag is 1.
        if (deviceUpdate == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            deviceUpdate!!.writeToParcel(parcel, flags)
        }
        // guestPermissions uses the same flag scheme as deviceUpdate, so an owner's lock with no
        // guest permissions costs a single 0 in the parcel.
        if (guestPermissions == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            guestPermissions!!.writeToParcel(parcel, flags)
        }
        // deviceStatus comes last here and last in the constructor; anything appended to the
        // layout must be added after it in both places.
        deviceStatus.writeToParcel(parcel, flags)
    }

    /**
     * 0 means the parcel holds no special objects such as file descriptors; none of the fields
     * here are of that kind.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds a Parcelable's creator through a static field named CREATOR, and naming the
     * companion CREATOR makes Kotlin emit it. In copyWithDefaults, a mask of 136 sets bits 3 and
     * 7, so the copy keeps the lock's name and note and takes updateStatus, profile, deviceUpdate
     * and deviceStatus from the arguments. A null argument whose bit is clear throws
     * NullPointerException at !!, except deviceUpdate, which has no !! and simply becomes null.
     * copyDefault forwards to copyWithDefaults under the JVM name copy$default.
     */
    companion object CREATOR : Parcelable.Creator<Lock> {
        /**
         * Reading starts at the parcel's current position, so when this runs for a nested value,
         * everything written before it must already have been read.
         */
        override fun createFromParcel(parcel: Parcel): Lock {
            return Lock(parcel)
        }

        /**
         * arrayOfNulls returns an array of the requested size filled with null, which is what the
         * Creator contract expects for newArray.
         */
        override fun newArray(size: Int): Array<Lock?> {
            return arrayOfNulls(size)
        }

        /**
         * The Java callers' form of [copy] with defaults: a field whose bit (its position in the
         * constructor) is set in mask keeps the lock's value, the others take the argument.
         */
        @JvmStatic
        fun copyWithDefaults(lock: Lock, name: String?, note: String?, updateStatus: LockUpdateStatus?, profile: Profile?,
                             deviceUpdate: DeviceUpdate?, deviceStatus: DeviceStatus?, mask: Int): Lock =
            lock.copy(name = if (mask and (1 shl 3) != 0) lock.name else name!!,
                note = if (mask and (1 shl 7) != 0) lock.note else note!!,
                updateStatus = if (mask and (1 shl 13) != 0) lock.updateStatus else updateStatus!!,
                profile = if (mask and (1 shl 20) != 0) lock.profile else profile!!,
                deviceUpdate = if (mask and (1 shl 21) != 0) lock.deviceUpdate else deviceUpdate,
                deviceStatus = if (mask and (1 shl 23) != 0) lock.deviceStatus else deviceStatus!!)

        /** The name the Java callers give [copyWithDefaults] (the compiled copy with defaults). */
        @JvmStatic
        @JvmName("copy\$default")
        fun copyDefault(lock: Lock, name: String?, note: String?, updateStatus: LockUpdateStatus?, profile: Profile?,
                        deviceUpdate: DeviceUpdate?, deviceStatus: DeviceStatus?, mask: Int): Lock =
            copyWithDefaults(lock, name, note, updateStatus, profile, deviceUpdate, deviceStatus, mask)
    }

    /** The Java callers' name for [lockGUID] (a val, so the two never differ). */
    @Transient
    @JvmField
    val lockGuid: String = lockGUID

    /** The guest screens' name for [lockGUID]. */
    val deviceId: String get() = lockGUID

    /** The guest editor's name for [deviceInfo] (it holds the lock's time zone). */
    val settings: DeviceInfo get() = deviceInfo

    /** The guest list's name for [isOwner] (null counts as owner, as in the schedule checks): only owners manage guests. */
    val isAdmin: Boolean get() = isOwner != false

    /** The Java callers' name for [modelID] (a val, so the two never differ). */
    @Transient
    @JvmField
    val modelId: ModelID = modelID

    /** The Java callers' name for [displayModelID] (a val, so the two never differ). */
    @Transient
    @JvmField
    val displayModelId: String = displayModelID

    /**
     * Its defaults describe a guest with an empty account name and Bluetooth unlock as primary,
     * with shackle removal and the access code unset and no temporary code. The two Boolean?
     * fields use null as a separate state, which writeToParcel keeps with a presence flag.
     */
    data class GuestPermissions constructor(@JvmField var accountName: String = "", @JvmField var bluetoothUnlockPrimary: Boolean? = true,
                                            @JvmField var canRemoveShackle: Boolean? = null, @JvmField var accessCodeValue: String? = null, @JvmField var hasTempCode: Boolean = false) :
            Parcelable {
        // Setters for the Java writers (the fields are read directly)
        fun setAccessCodeValue(accessCodeValue: String?) { this.accessCodeValue = accessCodeValue }
        fun setAccountName(accountName: String) { this.accountName = accountName }
        fun setBluetoothUnlockPrimary(bluetoothUnlockPrimary: Boolean?) { this.bluetoothUnlockPrimary = bluetoothUnlockPrimary }
        fun setCanRemoveShackle(canRemoveShackle: Boolean?) { this.canRemoveShackle = canRemoveShackle }
        fun setHasTempCode(hasTempCode: Boolean) { this.hasTempCode = hasTempCode }
        // The cursor readers' names for setHasTempCode
        fun setHasTemporaryCodePermission(hasTempCode: Boolean) = setHasTempCode(hasTempCode)
        /**
         * Both aliases forward to setHasTempCode, so any check added there applies to all three
         * names.
         */
        fun setHasTempCodePermission(hasTempCode: Boolean) = setHasTempCode(hasTempCode)

        /**
         * Reads account name, the two flagged booleans, the access code and the temporary-code
         * flag, in writeToParcel's order. For the default bluetoothUnlockPrimary of true, the
         * reads are 1 then 1, giving true.
         */
        constructor(parcel: Parcel) : this(parcel.readString()!!, if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0, parcel.readString(), parcel.readInt() != 0) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(accountName)
            // Null is written as 0 alone, and a value as 1 followed by 1 or 0. The == true
            // comparison works on the nullable var without a smart cast.
            if (bluetoothUnlockPrimary == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (bluetoothUnlockPrimary == true) 1 else 0)
            }
            if (canRemoveShackle == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (canRemoveShackle == true) 1 else 0)
            }
            // accessCodeValue may be null; writeString and readString carry that without a flag.
            parcel.writeString(accessCodeValue)
            // hasTempCode is non-null, so it is a plain 1 or 0 with no presence flag.
            parcel.writeInt(if (hasTempCode) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * This is the creator Lock's Parcel constructor calls after reading a 1 flag for
         * guestPermissions.
         */
        companion object CREATOR : Parcelable.Creator<GuestPermissions> {
            override fun createFromParcel(parcel: Parcel): GuestPermissions {
                return GuestPermissions(parcel)
            }

            override fun newArray(size: Int): Array<GuestPermissions?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Both countdowns default to 0 but may be null, and the parcel keeps the two apart: null is
     * written as 0 alone, and a countdown of 0 as 1 then 0. Both statuses default to
     * AUTHORIZED_NOT_FOUND.
     */
    data class DeviceStatus constructor(@JvmField var relockTimeCountdown : Int? = 0, @JvmField var shackleRelockTimeCountdown: Int? = 0,
                                        @JvmField var lockStatus: LockStatus = LockStatus.AUTHORIZED_NOT_FOUND,
                                        @JvmField var shackleStatus: ShackleStatus = ShackleStatus.AUTHORIZED_NOT_FOUND) : Parcelable{
        // Setters for the Java writers (the fields are read directly)
        fun setLockStatus(lockStatus: LockStatus) { this.lockStatus = lockStatus }
        /**
         * Null is accepted here, and writeToParcel then records only the 0 flag for this
         * countdown.
         */
        fun setRelockTimeCountdown(relockTimeCountdown: Int?) { this.relockTimeCountdown = relockTimeCountdown }
        fun setShackleRelockTimeCountdown(shackleRelockTimeCountdown: Int?) { this.shackleRelockTimeCountdown = shackleRelockTimeCountdown }
        fun setShackleStatus(shackleStatus: ShackleStatus) { this.shackleStatus = shackleStatus }

        /**
         * Reads the two flagged countdowns, then the lock and shackle status names, matching
         * writeToParcel. A status name with no matching constant makes valueOf throw
         * IllegalArgumentException.
         */
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readInt(), if (parcel.readInt() == 0) null else parcel.readInt(),
            LockStatus.valueOf(parcel.readString()!!), ShackleStatus.valueOf(parcel.readString()!!)
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // relockTimeCountdown is a var, so the !! below re-reads it as non-null after this
            // check.
            if (relockTimeCountdown == null){
                parcel.writeInt(0)
            }
            else {
                parcel.writeInt(1)
                parcel.writeInt(relockTimeCountdown!!)
            }

            // This uses the same flag-then-value scheme for the shackle countdown; a countdown of
            // 7 is written as 1, 7.
            if (shackleRelockTimeCountdown == null){
                parcel.writeInt(0)
            }
            else{
                parcel.writeInt(1)
                parcel.writeInt(shackleRelockTimeCountdown!!)
            }
            // The statuses go by name and are read back with valueOf in the same order, lock
            // before shackle.
            parcel.writeString(lockStatus.name)
            parcel.writeString(shackleStatus.name)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * In copyWithDefaults, bit 2 stands for lockStatus and bit 3 for shackleStatus, their
         * positions in the constructor. A mask of 4 keeps the current lockStatus and takes
         * shackleStatus from the argument, and a mask of 12 keeps both. A null argument whose bit
         * is clear throws at !!. The countdowns are never arguments, so copy always carries them
         * over from status.
         */
        companion object CREATOR : Parcelable.Creator<DeviceStatus> {
            override fun createFromParcel(parcel: Parcel): DeviceStatus {
                return DeviceStatus(
                    parcel
                )
            }

            override fun newArray(size: Int): Array<DeviceStatus?> {
                return arrayOfNulls(size)
            }

            /**
             * The Java callers' form of [copy] with defaults: a field whose bit (its position in
             * the constructor) is set in mask keeps the status's value, the others take the argument.
             */
            @JvmStatic
            fun copyWithDefaults(status: DeviceStatus, lockStatus: LockStatus?, shackleStatus: ShackleStatus?, mask: Int): DeviceStatus =
                status.copy(lockStatus = if (mask and (1 shl 2) != 0) status.lockStatus else lockStatus!!,
                    shackleStatus = if (mask and (1 shl 3) != 0) status.shackleStatus else shackleStatus!!)
        }
    }

    data class Location @JvmOverloads constructor(@JvmField var lastEncounteredOn: Date? = Date(), @JvmField var lastKnownLocationLongitude: Double? = null, @JvmField var lastKnownLocationLatitude: Double? = null) : Parcelable {
        // Setters for the Java writers (the fields are read directly)
        fun setLastEncounteredOn(lastEncounteredOn: Date?) { this.lastEncounteredOn = lastEncounteredOn }
        fun setLastKnownLocationLatitude(lastKnownLocationLatitude: Double?) { this.lastKnownLocationLatitude = lastKnownLocationLatitude }
        // The cursor readers' names for the two setters above
        fun setLastKnownLongitude(lastKnownLocationLongitude: Double?) = setLastKnownLocationLongitude(lastKnownLocationLongitude)
        /**
         * Each alias forwards to the long-named setter, so each coordinate has a single assignment
         * that both names share.
         */
        fun setLastKnownLatitude(lastKnownLocationLatitude: Double?) = setLastKnownLocationLatitude(lastKnownLocationLatitude)
        fun setLastKnownLocationLongitude(lastKnownLocationLongitude: Double?) { this.lastKnownLocationLongitude = lastKnownLocationLongitude }

        /**
         * Reads the date, then longitude, then latitude, each coordinate behind its own flag. Both
         * coordinates are doubles, so swapping their order here or in writeToParcel would not
         * fail; it would silently exchange the coordinates.
         */
        constructor(parcel: Parcel) : this(parcel.readSerializable() as Date?, if (parcel.readInt() == 0) null else parcel.readDouble(),
            if (parcel.readInt() == 0) null else parcel.readDouble()) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The date is written with writeSerializable, which carries null, so no flag is needed
            // here.
            parcel.writeSerializable(lastEncounteredOn)
            // A missing longitude is written as 0 alone, and a present one as 1 followed by the
            // double.
            if (lastKnownLocationLongitude == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeDouble(lastKnownLocationLongitude!!)
            }
            // The latitude uses the same flag scheme and is written after the longitude, matching
            // the constructor.
            if (lastKnownLocationLatitude == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeDouble(lastKnownLocationLatitude!!)
            }
        }

        /**
         * The location holds no file descriptors, so 0 is returned.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Lock's Parcel constructor calls this with no presence flag, since a Lock's location is
         * never null.
         */
        companion object CREATOR : Parcelable.Creator<Location> {
            override fun createFromParcel(parcel: Parcel): Location {
                return Location(parcel)
            }

            override fun newArray(size: Int): Array<Location?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Both relockTime and intendedRelockTime default to 5, while temporaryCode starts empty and
     * temporaryCodeExpiration defaults to Date(), the moment of construction. Only
     * intendedRelockTime of the two relock values may be null.
     */
    data class DeviceInfo @JvmOverloads constructor(@JvmField var firmwareVersion: Int = 0,
                                                    @JvmField var kmsActivationCode: String? = null,
                                                    @JvmField var dsActivationCode: String? = null,
                                                    @JvmField var kmsActivationDate: Date? = null,
                                                    @JvmField var timeZone: String? = null,
                                                    @JvmField var relockTime: Int = 5,
                                                    @JvmField var intendedRelockTime: Int? = 5,
                                                    @JvmField var isApplyingSettings: Boolean = false,
                                                    @JvmField var temporaryCode: String = "",
                                                    @JvmField var temporaryCodeExpiration: Date = Date(),
                                                    @JvmField var updatableFirmwareVersion: Int? = null,
                                                    @JvmField var batteryLevel: Int? = null,
                                                    @JvmField var masterBackupCode: String? = null,
                                                    @JvmField var notificationsEnabled: Boolean? = null,
                                                    @JvmField var pendingAcks: ArrayList<String>? = null,
                                                    @JvmField var isDeadboltWithAutoRelock: Boolean = false) : Parcelable {
        // Setters for the Java writers (the fields are read directly)
        fun setApplyingSettings(isApplyingSettings: Boolean) { this.isApplyingSettings = isApplyingSettings }
        // A null battery level is allowed, and writeToParcel sends it as a single 0 flag.
        fun setBatteryLevel(batteryLevel: Int?) { this.batteryLevel = batteryLevel }
        fun setDeadboltWithAutoRelock(isDeadboltWithAutoRelock: Boolean) { this.isDeadboltWithAutoRelock = isDeadboltWithAutoRelock }
        // dsActivationCode feeds modelName directly and feeds serialNumber only while
        // kmsActivationCode is null.
        fun setDsActivationCode(dsActivationCode: String?) { this.dsActivationCode = dsActivationCode }
        fun setFirmwareVersion(firmwareVersion: Int) { this.firmwareVersion = firmwareVersion }
        // Null is allowed here even though relockTime itself is non-null; the two values are
        // stored independently.
        fun setIntendedRelockTime(intendedRelockTime: Int?) { this.intendedRelockTime = intendedRelockTime }
        /** The cursor readers' name for [setIntendedRelockTime]. */
        fun setPendingRelockTime(intendedRelockTime: Int?) = setIntendedRelockTime(intendedRelockTime)

        /**
         * The identifier printed on the lock, which the deleted-lock and share texts show as its
         * serial: the KMS activation code, or a dial lock's DS activation code.
         */
        val serialNumber: String? get() = kmsActivationCode ?: dsActivationCode

        /**
         * What the deleted-lock and share texts show for a dial lock, whose model the device info
         * does not hold: the DS activation code it was added with.
         */
        val modelName: String? get() = dsActivationCode
        // kmsActivationCode takes precedence in serialNumber, so setting it hides dsActivationCode
        // there, and setting it to null shows dsActivationCode again.
        fun setKmsActivationCode(kmsActivationCode: String?) { this.kmsActivationCode = kmsActivationCode }
        fun setKmsActivationDate(kmsActivationDate: Date?) { this.kmsActivationDate = kmsActivationDate }
        fun setMasterBackupCode(masterBackupCode: String?) { this.masterBackupCode = masterBackupCode }
        fun setNotificationsEnabled(notificationsEnabled: Boolean?) { this.notificationsEnabled = notificationsEnabled }
        // The list is stored as given, not copied, so later changes to the caller's list show
        // through here.
        fun setPendingAcks(pendingAcks: ArrayList<String>?) { this.pendingAcks = pendingAcks }
        fun setRelockTime(relockTime: Int) { this.relockTime = relockTime }
        fun setTemporaryCode(temporaryCode: String) { this.temporaryCode = temporaryCode }
        fun setTemporaryCodeExpiration(temporaryCodeExpiration: Date) { this.temporaryCodeExpiration = temporaryCodeExpiration }
        fun setTimeZone(timeZone: String?) { this.timeZone = timeZone }
        fun setUpdatableFirmwareVersion(updatableFirmwareVersion: Int?) { this.updatableFirmwareVersion = updatableFirmwareVersion }

        // Reads 16 values in writeToParcel's order. temporaryCode takes !! and
        // temporaryCodeExpiration a non-null cast, because both are written from non-null
        // properties. createStringArrayList returns null when writeStringList was given null, so
        // pendingAcks keeps its null.
        constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readSerializable() as Date?, parcel.readString(),
            parcel.readInt(), if (parcel.readInt() == 0) null else parcel.readInt(), parcel.readInt() != 0, parcel.readString()!!, parcel.readSerializable() as Date,
            if (parcel.readInt() == 0) null else parcel.readInt(), if (parcel.readInt() == 0) null else parcel.readInt(), parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0, parcel.createStringArrayList(), parcel.readInt() != 0) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // firmwareVersion and relockTime are non-null Ints, so they are written without flags.
            parcel.writeInt(firmwareVersion)
            parcel.writeString(kmsActivationCode)
            parcel.writeString(dsActivationCode)
            parcel.writeSerializable(kmsActivationDate)
            // timeZone is a nullable string, so it carries its null through writeString without a
            // flag.
            parcel.writeString(timeZone)
            parcel.writeInt(relockTime)
            // intendedRelockTime uses a flag: null gives 0, and the default 5 gives 1, 5.
            if (intendedRelockTime == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(intendedRelockTime!!)
            }
            // isApplyingSettings becomes 1 or 0.
            parcel.writeInt(if (isApplyingSettings) 1 else 0)
            parcel.writeString(temporaryCode)
            // Unlike kmsActivationDate, this date is non-null, and the constructor casts it to
            // Date without a question mark.
            parcel.writeSerializable(temporaryCodeExpiration)

            // updatableFirmwareVersion may be null, which is written as 0 alone; a present version
            // is written as 1 followed by the version.
            if (updatableFirmwareVersion == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(updatableFirmwareVersion!!)
            }

            // A battery level of 80 is written as 1, 80, and an unknown level as 0.
            if (batteryLevel == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(batteryLevel!!)
            }
            parcel.writeString(masterBackupCode)
            // notificationsEnabled keeps null, true and false apart as 0; 1, 1; and 1, 0.
            if (notificationsEnabled == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (notificationsEnabled!!) 1 else 0)
            }
            // writeStringList handles a null list, pairing with createStringArrayList in the
            // constructor.
            parcel.writeStringList(pendingAcks)
            // This is the last field in DeviceInfo's layout, and Lock writes counters directly
            // after it.
            parcel.writeInt(if (isDeadboltWithAutoRelock) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        // Lock's Parcel constructor reads a DeviceInfo through this creator with no presence flag,
        // since deviceInfo is never null.
        companion object CREATOR : Parcelable.Creator<DeviceInfo> {
            override fun createFromParcel(parcel: Parcel): DeviceInfo {
                return DeviceInfo(parcel)
            }

            override fun newArray(size: Int): Array<DeviceInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Profile(@SerializedName("accessProfile") var accessProfile: String? = null,
                       @SerializedName("startsOn") var startsOn: Date = Date(),
                       @SerializedName("expiresOn") var expiresOn: Date = Date()) : Parcelable {
        /**
         * accessProfile may be null, while both dates are cast to non-null Date because
         * writeToParcel writes them from non-null properties.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readSerializable() as Date,
            parcel.readSerializable() as Date) {
        }

        /**
         * The write order is access profile, start, expiry, matching the constructor.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(accessProfile)
            parcel.writeSerializable(startsOn)
            parcel.writeSerializable(expiresOn)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Profile> {
            override fun createFromParcel(parcel: Parcel): Profile {
                return Profile(parcel)
            }

            override fun newArray(size: Int): Array<Profile?> {
                return arrayOfNulls(size)
            }
        }

        /** The lock code's name for [expiresOn]. */
        val expiry: Date get() = expiresOn

        /** The lock code's other name for [expiresOn]. */
        val expiryDate: Date get() = expiresOn
    }

    /**
     * A plain class rather than a data class: it has no copy or componentN functions, and equals,
     * hashCode and toString are written by hand over its four nullable fields.
     */
    class ProfileUpdate {
        @JvmField var lockGuid: String? = null
        @JvmField var profileAccessProfile: String? = null
        @JvmField var profileStartsOn: Date? = null
        @JvmField var profileExpiresOn: Date? = null

        /**
         * == compares with equals for non-null values and treats two nulls as equal, so two empty
         * ProfileUpdate objects are equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ProfileUpdate) return false

            if (lockGuid != other.lockGuid) return false
            if (profileAccessProfile != other.profileAccessProfile) return false
            if (profileStartsOn != other.profileStartsOn) return false
            if (profileExpiresOn != other.profileExpiresOn) return false

            return true
        }

        override fun hashCode(): Int {
            // hashCode on a nullable value gives 0 for null, so an update with all four fields
            // null hashes to 0. Since the fields are vars, the hash changes whenever one of them
            // is set.
            var result = lockGuid.hashCode()
            result = 31 * result + profileAccessProfile.hashCode()
            result = 31 * result + profileStartsOn.hashCode()
            result = 31 * result + profileExpiresOn.hashCode()
            return result
        }

        /**
         * The labels are snake_case and differ from the property names, for example
         * profile_starts_on for profileStartsOn.
         */
        override fun toString(): String {
            return "ProfileUpdate(lock_guid=$lockGuid, profile_access_profile=$profileAccessProfile, profile_starts_on=$profileStartsOn, profile_expires_on=$profileExpiresOn)"
        }
    }



/*
    DeviceUpdate holds an update pending for a device: its counters, display name,
    note and the update commands to send.
*/

    class DeviceUpdate constructor(@SerializedName("deviceId") val deviceId: String?, @SerializedName("counters") val counters: DeviceUpdateCounters?,
                                  @SerializedName("displayName") val displayName: String?, @SerializedName("addedOn") val addedOn: String?,
                                  @SerializedName("note") val note: String?, @SerializedName("updateCommands") val updateCommands: ArrayList<String>?,
                                  @SerializedName("updateHandle") val updateHandle: String?) : Parcelable {

        /**
         * Reads the id, the flagged counters, three strings, the command list and the handle, in
         * writeToParcel's order. Every value may come back null.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            if (parcel.readInt() == 0) null else DeviceUpdateCounters.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.createStringArrayList(),
            parcel.readString()) {
        }

        /**
         * Only counters needs a presence flag; the strings and the list carry null through
         * writeString and writeStringList.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(deviceId)
            // counters is a val, so it smart-casts after this check and needs no !!.
            if (counters == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                counters.writeToParcel(parcel, flags)
            }
            parcel.writeString(displayName)
            parcel.writeString(addedOn)
            parcel.writeString(note)
            // writeStringList writes the commands in list order, and createStringArrayList
            // rebuilds them in that same order.
            parcel.writeStringList(updateCommands)
            parcel.writeString(updateHandle)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<DeviceUpdate> {
            override fun createFromParcel(parcel: Parcel): DeviceUpdate {
                return DeviceUpdate(parcel)
            }

            override fun newArray(size: Int): Array<DeviceUpdate?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * counters are compared with DeviceUpdateCounters' data-class equals, and updateCommands
         * with list equality, which needs the same strings in the same order.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DeviceUpdate) return false

            if (deviceId != other.deviceId) return false
            if (counters != other.counters) return false
            if (displayName != other.displayName) return false
            if (addedOn != other.addedOn) return false
            if (note != other.note) return false
            if (updateCommands != other.updateCommands) return false
            if (updateHandle != other.updateHandle) return false

            return true
        }

        override fun hashCode(): Int {
            // A null field hashes to 0, and hashCode uses the same seven fields as equals, so
            // equal updates always hash equal.
            var result = deviceId.hashCode()
            result = 31 * result + counters.hashCode()
            result = 31 * result + displayName.hashCode()
            result = 31 * result + addedOn.hashCode()
            result = 31 * result + note.hashCode()
            result = 31 * result + updateCommands.hashCode()
            result = 31 * result + updateHandle.hashCode()
            return result
        }

        override fun toString(): String {
            return "DeviceUpdate(deviceId=$deviceId, counters=$counters, displayName=$displayName, addedOn=$addedOn, note=$note, updateCommands=$updateCommands, updateHandle=$updateHandle)"
        }


    }

    /**
     * Gson maps the JSON keys PublicCounter, PrimaryCounter and SecondaryCounter onto properties
     * with different names, so renaming a property keeps the mapping, while changing a key breaks
     * it. Each counter defaults to 0 but may be null.
     */
    data class DeviceUpdateCounters constructor(@SerializedName("PublicCounter") var configurationCounter: Int? =0,
                                               @SerializedName("PrimaryCounter") var primaryPasscodeCounter: Int? = 0,
                                               @SerializedName("SecondaryCounter") var secondaryPasscodeCounter: Int? = 0) : Parcelable {
        /**
         * Reads three flagged ints in the same order writeToParcel writes them: configuration,
         * primary, secondary.
         */
        constructor(parcel: Parcel) : this(if (parcel.readInt() == 0) null else parcel.readInt(), if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt()) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Each counter is written as 0 when null, or as 1 followed by its value; a primary
            // counter of 3 becomes 1, 3.
            if (configurationCounter == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(configurationCounter!!)
            }
            if (primaryPasscodeCounter == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(primaryPasscodeCounter!!)
            }
            if (secondaryPasscodeCounter == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(secondaryPasscodeCounter!!)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * DeviceUpdate's Parcel constructor calls this only after reading a 1 flag for counters.
         */
        companion object CREATOR : Parcelable.Creator<DeviceUpdateCounters> {
            override fun createFromParcel(parcel: Parcel): DeviceUpdateCounters {
                return DeviceUpdateCounters(parcel)
            }

            override fun newArray(size: Int): Array<DeviceUpdateCounters?> {
                return arrayOfNulls(size)
            }
        }

        /** True when any of these counters is lower than the matching one in [counters]; false when a counter is missing. */
        fun isBehind(counters: DeviceUpdateCounters?): Boolean {
            // The result stays false unless the comparison below runs and finds a lower counter.
            var isBehind = false
            // A null argument skips the block, so the result is false.
            counters?.let{currentCounter->
                try {
                        // Worked example: this (5, 3, 2) against current (5, 4, 2) fails the
                        // primary comparison, 3 >= 4, so the result is true. This (6, 4, 2)
                        // against (5, 4, 2) passes all three comparisons, so the result is false.
                        // A higher counter here never offsets a lower one elsewhere.
                        if (configurationCounter != null && currentCounter.configurationCounter != null && primaryPasscodeCounter != null
                                && secondaryPasscodeCounter != null && currentCounter.secondaryPasscodeCounter != null) {
                            isBehind = !(configurationCounter!! >= currentCounter.configurationCounter!!
                                    && primaryPasscodeCounter!! >= currentCounter.primaryPasscodeCounter!!
                                    && secondaryPasscodeCounter!! >= currentCounter.secondaryPasscodeCounter!!)
                        }

                } catch (e: Exception) {
                    // a missing primary counter leaves the result false
                }
            }
            return isBehind
        }
    }

    @Keep
    data class DeviceUpdateUpdate(var lock_guid: String,
                                var device_id: String?,
                                var counters_configuration_counter: Int?,
                                var counters_primary_passcode_counter: Int?,
                                var counters_secondary_passcode_counter: Int?,
                                var update_display_name: String?,
                                var update_added_on: String?,
                                var update_note: String?,
                                var update_commands: ArrayList<String>?,
                                var device_update_handle: String?,
                                var update_status: Int?,
                                var is_update_needed: Int){

        /**
         * This empty companion makes DeviceUpdateUpdate.Companion exist as an object that
         * companion extension functions can attach to; no members are declared in it here.
         */
        companion object
    }

    class Counters @JvmOverloads constructor(@JvmField var firmware: Int = 0,
                                             @JvmField var publicConfig: Int = 0,
                                             @JvmField var primaryCode: Int = 0,
                                             @JvmField var secondaryCode: Int = 0) : Parcelable {
        // Setters for the Java writers (the fields are read directly)
        fun setFirmware(firmware: Int) { this.firmware = firmware }
        fun setPrimaryCode(primaryCode: Int) { this.primaryCode = primaryCode }
        fun setPublicConfig(publicConfig: Int) { this.publicConfig = publicConfig }
        fun setSecondaryCode(secondaryCode: Int) { this.secondaryCode = secondaryCode }

        /**
         * Reads firmware, publicConfig, primaryCode and secondaryCode in that order, with no flags
         * since all four are non-null.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt()) {
        }

        /**
         * Nothing marks the counters' boundaries in the parcel, so this order must match the
         * constructor exactly, and Lock reads codes directly after the fourth int.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(firmware)
            parcel.writeInt(publicConfig)
            parcel.writeInt(primaryCode)
            parcel.writeInt(secondaryCode)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Counters> {
            override fun createFromParcel(parcel: Parcel): Counters {
                return Counters(parcel)
            }

            override fun newArray(size: Int): Array<Counters?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Counters are equal only when all four ints match; identity is checked first as a
         * shortcut.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Counters) return false

            if (firmware != other.firmware) return false
            if (publicConfig != other.publicConfig) return false
            if (primaryCode != other.primaryCode) return false
            if (secondaryCode != other.secondaryCode) return false

            return true
        }

        override fun hashCode(): Int {
            // Int.hashCode is the value itself, so (1, 2, 3, 4) hashes as 1, then 31 + 2 = 33,
            // then 33 × 31 + 3 = 1026, then 1026 × 31 + 4 = 31810. The setters change this result.
            var result = firmware.hashCode()
            result = 31 * result + publicConfig.hashCode()
            result = 31 * result + primaryCode.hashCode()
            result = 31 * result + secondaryCode.hashCode()
            return result
        }

        override fun toString(): String {
            return "Counters(firmware=$firmware, publicConfig=$publicConfig, primaryCode=$primaryCode, secondaryCode=$secondaryCode)"
        }


    }

        /**
         * Holds each of the six code slots as a pair of current and intended values, plus a custom
         * name for each slot. primary is non-null with a default of "", intendedPrimary defaults
         * to "" rather than null, and the five secondary slots and all names default to null.
         */
        class Codes(@JvmField var primary: String = "",
                    @JvmField var intendedPrimary: String? = "",
                    @JvmField var secondary1: String? = null,
                    @JvmField var intendedSecondary1: String? = null,
                    @JvmField var secondary2: String? = null,
                    @JvmField var intendedSecondary2: String? = null,
                    @JvmField var secondary3: String? = null,
                    @JvmField var intendedSecondary3: String? = null,
                    @JvmField var secondary4: String? = null,
                    @JvmField var intendedSecondary4: String? = null,
                    @JvmField var secondary5: String? = null,
                    @JvmField var intendedSecondary5: String? = null,
                    @JvmField var customPrimaryName: String? = null,
                    @JvmField var customSecondaryName1: String? = null,
                    @JvmField var customSecondaryName2: String? = null,
                    @JvmField var customSecondaryName3: String? = null,
                    @JvmField var customSecondaryName4: String? = null,
                    @JvmField var customSecondaryName5: String? = null) : Parcelable {
            /** The arrow-code editor's name for [intendedPrimary] (the primary code as last set). */
            val primaryCode: String? get() = intendedPrimary
            /** The arrow-code editor's name for [primary] (the code the lock holds until it syncs). */
            val syncCode: String get() = primary
            /** The arrow-code editor's name for [customPrimaryName]. */
            val displayName: String? get() = customPrimaryName
            // Setters for the Java writers (the fields are read directly)
            fun setCustomPrimaryName(customPrimaryName: String?) { this.customPrimaryName = customPrimaryName }
            fun setCustomSecondaryName1(customSecondaryName1: String?) { this.customSecondaryName1 = customSecondaryName1 }
            fun setCustomSecondaryName2(customSecondaryName2: String?) { this.customSecondaryName2 = customSecondaryName2 }
            fun setCustomSecondaryName3(customSecondaryName3: String?) { this.customSecondaryName3 = customSecondaryName3 }
            fun setCustomSecondaryName4(customSecondaryName4: String?) { this.customSecondaryName4 = customSecondaryName4 }
            fun setCustomSecondaryName5(customSecondaryName5: String?) { this.customSecondaryName5 = customSecondaryName5 }
            fun setIntendedPrimary(intendedPrimary: String?) { this.intendedPrimary = intendedPrimary }
            fun setIntendedSecondary1(intendedSecondary1: String?) { this.intendedSecondary1 = intendedSecondary1 }
            fun setIntendedSecondary2(intendedSecondary2: String?) { this.intendedSecondary2 = intendedSecondary2 }
            fun setIntendedSecondary3(intendedSecondary3: String?) { this.intendedSecondary3 = intendedSecondary3 }
            fun setIntendedSecondary4(intendedSecondary4: String?) { this.intendedSecondary4 = intendedSecondary4 }
            fun setIntendedSecondary5(intendedSecondary5: String?) { this.intendedSecondary5 = intendedSecondary5 }
            fun setPrimary(primary: String) { this.primary = primary }
            fun setSecondary1(secondary1: String?) { this.secondary1 = secondary1 }
            fun setSecondary2(secondary2: String?) { this.secondary2 = secondary2 }
            fun setSecondary3(secondary3: String?) { this.secondary3 = secondary3 }
            fun setSecondary4(secondary4: String?) { this.secondary4 = secondary4 }
            fun setSecondary5(secondary5: String?) { this.secondary5 = secondary5 }
            // The cursor readers' names for the setters above
            fun setPrimaryPending(intendedPrimary: String?) = setIntendedPrimary(intendedPrimary)
            /**
             * Each of these aliases forwards to one setter above, so the two names for a slot
             * always write the same field.
             */
            fun setSecondary1Pending(intendedSecondary1: String?) = setIntendedSecondary1(intendedSecondary1)
            fun setSecondary2Pending(intendedSecondary2: String?) = setIntendedSecondary2(intendedSecondary2)
            fun setSecondary3Pending(intendedSecondary3: String?) = setIntendedSecondary3(intendedSecondary3)
            fun setSecondary4Pending(intendedSecondary4: String?) = setIntendedSecondary4(intendedSecondary4)
            fun setSecondary5Pending(intendedSecondary5: String?) = setIntendedSecondary5(intendedSecondary5)
            fun setPrimaryName(customPrimaryName: String?) = setCustomPrimaryName(customPrimaryName)
            fun setSecondaryName1(customSecondaryName1: String?) = setCustomSecondaryName1(customSecondaryName1)
            fun setSecondaryName2(customSecondaryName2: String?) = setCustomSecondaryName2(customSecondaryName2)
            fun setSecondaryName3(customSecondaryName3: String?) = setCustomSecondaryName3(customSecondaryName3)
            fun setSecondaryName4(customSecondaryName4: String?) = setCustomSecondaryName4(customSecondaryName4)
            fun setSecondaryName5(customSecondaryName5: String?) = setCustomSecondaryName5(customSecondaryName5)

            /**
             * Reads 18 strings in writeToParcel's order. Only primary takes !!, because it alone
             * is a non-null property; all the others may come back null.
             */
            constructor(parcel: Parcel) : this(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()) {
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // Each slot writes its current code and then its intended code, from primary
                // through secondary5, followed by the six custom names. Exchanging two lines here
                // moves values between slots without any error when they are read back.
                parcel.writeString(primary)
                parcel.writeString(intendedPrimary)
                parcel.writeString(secondary1)
                parcel.writeString(intendedSecondary1)
                parcel.writeString(secondary2)
                parcel.writeString(intendedSecondary2)
                parcel.writeString(secondary3)
                parcel.writeString(intendedSecondary3)
                parcel.writeString(secondary4)
                parcel.writeString(intendedSecondary4)
                parcel.writeString(secondary5)
                parcel.writeString(intendedSecondary5)
                parcel.writeString(customPrimaryName)
                parcel.writeString(customSecondaryName1)
                parcel.writeString(customSecondaryName2)
                parcel.writeString(customSecondaryName3)
                parcel.writeString(customSecondaryName4)
                parcel.writeString(customSecondaryName5)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Codes> {
                override fun createFromParcel(parcel: Parcel): Codes {
                    return Codes(parcel)
                }

                override fun newArray(size: Int): Array<Codes?> {
                    return arrayOfNulls(size)
                }
            }

            /**
             * All 18 fields take part, with == treating two nulls as equal, so a slot whose
             * intended code differs is enough to make two Codes unequal.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Codes) return false

                if (primary != other.primary) return false
                if (intendedPrimary != other.intendedPrimary) return false
                if (secondary1 != other.secondary1) return false
                if (intendedSecondary1 != other.intendedSecondary1) return false
                if (secondary2 != other.secondary2) return false
                if (intendedSecondary2 != other.intendedSecondary2) return false
                if (secondary3 != other.secondary3) return false
                if (intendedSecondary3 != other.intendedSecondary3) return false
                if (secondary4 != other.secondary4) return false
                if (intendedSecondary4 != other.intendedSecondary4) return false
                if (secondary5 != other.secondary5) return false
                if (intendedSecondary5 != other.intendedSecondary5) return false
                if (customPrimaryName != other.customPrimaryName) return false
                if (customSecondaryName1 != other.customSecondaryName1) return false
                if (customSecondaryName2 != other.customSecondaryName2) return false
                if (customSecondaryName3 != other.customSecondaryName3) return false
                if (customSecondaryName4 != other.customSecondaryName4) return false
                if (customSecondaryName5 != other.customSecondaryName5) return false

                return true
            }

            override fun hashCode(): Int {
                // String.hashCode of "" is 0 and a null hashes to 0, so a default Codes, with
                // primary and intendedPrimary both "" and everything else null, hashes to 0. The
                // setters change this result in place.
                var result = primary.hashCode()
                result = 31 * result + intendedPrimary.hashCode()
                result = 31 * result + secondary1.hashCode()
                result = 31 * result + intendedSecondary1.hashCode()
                result = 31 * result + secondary2.hashCode()
                result = 31 * result + intendedSecondary2.hashCode()
                result = 31 * result + secondary3.hashCode()
                result = 31 * result + intendedSecondary3.hashCode()
                result = 31 * result + secondary4.hashCode()
                result = 31 * result + intendedSecondary4.hashCode()
                result = 31 * result + secondary5.hashCode()
                result = 31 * result + intendedSecondary5.hashCode()
                result = 31 * result + customPrimaryName.hashCode()
                result = 31 * result + customSecondaryName1.hashCode()
                result = 31 * result + customSecondaryName2.hashCode()
                result = 31 * result + customSecondaryName3.hashCode()
                result = 31 * result + customSecondaryName4.hashCode()
                result = 31 * result + customSecondaryName5.hashCode()
                return result
            }

            override fun toString(): String {
                return "Codes(primary=$primary, intendedPrimary=$intendedPrimary, secondary1=$secondary1, intendedSecondary1=$intendedSecondary1, " +
                        "secondary2=$secondary2, intendedSecondary2=$intendedSecondary2, secondary3=$secondary3, intendedSecondary3=$intendedSecondary3, " +
                        "secondary4=$secondary4, intendedSecondary4=$intendedSecondary4, secondary5=$secondary5, intendedSecondary5=$intendedSecondary5, " +
                        "customPrimaryName=$customPrimaryName, customSecondaryName1=$customSecondaryName1, customSecondaryName2=$customSecondaryName2, " +
                        "customSecondaryName3=$customSecondaryName3, customSecondaryName4=$customSecondaryName4, customSecondaryName5=$customSecondaryName5)"
            }

        }
    }
