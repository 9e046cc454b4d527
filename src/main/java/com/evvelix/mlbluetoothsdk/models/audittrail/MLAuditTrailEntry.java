/*
 * Base type for decoded lock audit-trail events. The static of factory maps an entry's event type
 * to a concrete subclass, falling back to UnknownEntry. It copies type, index and raw bytes into
 * the new object and reads a leading little-endian seconds timestamp. It then calls the subclass's
 * parse to pull any event-specific fields from the same bytes. Entries are plain mutable holders
 * that are Serializable and Gson-mapped; most fields stay null unless a subclass's parse sets
 * them.
 */
package com.evvelix.mlbluetoothsdk.models.audittrail;


import com.evvelix.mlbluetoothsdk.enums.AuditTrailEntryType;
import com.evvelix.mlbluetoothsdk.enums.MLInvalidAccessType;
import com.evvelix.mlbluetoothsdk.enums.MLInvalidPasscodeType;
import com.evvelix.mlbluetoothsdk.enums.MLPasscodeUnlockType;
import com.evvelix.mlbluetoothsdk.enums.MLTemperatureEventType;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Date;

import com.google.gson.annotations.SerializedName;

public abstract class MLAuditTrailEntry implements IAuditTrailEntry, Serializable {

    /**
     * Width of one little-endian int in the event data; subclasses multiply it to reach later
     * words, so offset 4 is the second word.
     */
    public static final int INTEGER_BYTES = 4;

    /**
     * Gson reads and writes this field under the fixed key "rawBytes".
     */
    @SerializedName("rawBytes")
    public byte[] rawBytes;
    public Date dateTime;
    /**
     * Raw seconds value behind dateTime, kept as read from the first 4 bytes.
     */
    public Integer time;
    public Date newTime;
    public Integer counterValue;
    public Integer unlockTime;
    public Integer eventIndex;
    public Integer userId;
    public Integer secondaryPasscodeIndex;
    private Integer temperatureDegreesCelcius;
    public Integer firmwareVersion;
    public Integer firmwareCounter;
    public AuditTrailEntryType type;
    public MLInvalidPasscodeType invalidPasscodeType;
    public MLInvalidAccessType invalidAccessType;
    public MLPasscodeUnlockType passcodeUnlockType;
    public MLTemperatureEventType temperatureEventType;

    /**
     * Derived from the type set by of(); an entry whose type was never set throws here.
     */
    @Override
    public final byte getEventId() {
        return getType().getValue();
    }

    public static MLAuditTrailEntry of(BasicEntry entry) {

        MLAuditTrailEntry auditEntry = null;
        // A null event type would make the switch below throw, so callers must supply a type.
        AuditTrailEntryType entryType = entry.eventType;

        // There is no default branch: any enum constant not listed here leaves auditEntry null,
        // and it is replaced below.
        switch (entryType) {
            case TimeStopped:
                auditEntry = new TimeStopped();
                break;
            case PasscodeUnlockShackle:
                auditEntry = new PasscodeUnlockShackle();
                break;
            case WirelessUnlock:
                auditEntry = new WirelessUnlock();
                break;
            case WirelessUnlockShackle:
                auditEntry = new WirelessUnlockShackle();
                break;
            case AutomaticRelockShackle:
                auditEntry = new AutomaticRelockShackle();
                break;
            case AutomaticRelock:
                auditEntry = new AutomaticRelock();
                break;
            case Closed:
                auditEntry = new Closed();
                break;
            case ClosedShackle:
                auditEntry = new ClosedShackle();
                break;
            case InvalidPasscode:
                auditEntry = new InvalidPasscode();
                break;
            case InvalidWirelessAccessAttempt:
                auditEntry = new InvalidWirelessAccessAttempt();
                break;
            case Opened:
                auditEntry = new Opened();
                break;
            case OpenedShackle:
                auditEntry = new OpenedShackle();
                break;
            case PasscodeUnlock:
                auditEntry = new PasscodeUnlock();
                break;
            case TimeWritten:
                auditEntry = new TimeWritten();
                break;
            case FirmwareUpdateInitiated:
                auditEntry = new FirmwareUpdateInitiated();
                break;
            case FirmwareUpdateCompleted:
                auditEntry = new FirmwareUpdateCompleted();
                break;
            case DemoModeEnabled:
                auditEntry = new DemoModeEnabled();
                break;
            case DemoModeDisabled:
                auditEntry = new DemoModeDisabled();
                break;

            case Lockout:
                auditEntry = new Lockout();
                break;
            case WirelessLockPrimary:
                auditEntry = new WirelessLockPrimary();
                break;
            case ThumbturnLocked:
                auditEntry = new ThumbturnLocked();
                break;
            case ThumbturnUnlocked:
                auditEntry = new ThumbturnUnlocked();
                break;
            case TamperSensorActivated:
                // The enum constant TamperSensorActivated maps to the class TamperSensorActive.
                auditEntry = new TamperSensorActive();
                break;
            case TamperSensorCleared:
                auditEntry = new TamperSensorCleared();
                break;
            case BluetoothWakeButtonPressed:
                auditEntry = new BluetoothWakeButtonPressed();
                break;
            case TemperatureStatus:
                auditEntry = new TemperatureStatus();
                break;

            case LockResetInitiated:
                auditEntry = new LockResetInitiated();
                break;

            case ConfigurableTempPasscodeResetInitiated:
                auditEntry = new ConfigurableTempPasscodeResetInitiated();
                break;
            case LockResetCompleted:
                auditEntry = new LockResetCompleted();
                break;
            case ConfigurableTempPasscodeResetCompleted:
                auditEntry = new ConfigurableTempPasscodeResetCompleted();
                break;
            case Unknown:
                auditEntry = new UnknownEntry();
                break;
        }

        // This covers every event type without its own case; such entries keep their real type but
        // use UnknownEntry's behaviour.
        if (auditEntry == null) {
            auditEntry = new UnknownEntry();
        }

        // These run before parse so that subclasses can rely on type, index and raw bytes already
        // being set.
        auditEntry.setType(entryType);
        auditEntry.setEventIndex(entry.auditIndex);
        auditEntry.setRawBytes(entry.data);

        // The check uses the declared dataLength, not data.length. Below 4, time and dateTime stay
        // null.
        if (entry.dataLength >= INTEGER_BYTES) {
            ByteBuffer buffer = ByteBuffer.wrap(entry.data);
            auditEntry.time = buffer.order(ByteOrder.LITTLE_ENDIAN).getInt(0);
            // The signed seconds are widened to long before multiplying, so large values do not
            // overflow int. For example, bytes 10 00 00 00 give 16 seconds and Date(16000 ms). A
            // set top byte gives a negative value and a date before 1970.
            auditEntry.setDateTime(new Date(((long) buffer.order(ByteOrder.LITTLE_ENDIAN).getInt(0) * 1000)));
        }

        // Virtual dispatch: a subclass's parse adds its own fields and returns itself, while
        // subclasses without an override come back unchanged through the base parse.
        return auditEntry.parse(entry);
    }

    /**
     * Default for events with no payload beyond the timestamp; overrides should return this so
     * of() hands back the same object.
     */
    public MLAuditTrailEntry parse(BasicEntry entry) {
        return this;
    }

    @Override
    public final byte[] getBytes() {
        return this.rawBytes;
    }

    @Override
    public final AuditTrailEntryType getType() {
        return this.type;
    }

    public byte[] getRawBytes() {
        return rawBytes;
    }

    public void setRawBytes(byte[] bytes) {
        this.rawBytes = bytes;
    }

    public Date getDateTime() {
        return dateTime;
    }

    public void setDateTime(Date date) {
        this.dateTime = date;
    }

    public Integer getTime() {
        return time;
    }

    public void setTime(Integer time) {
        this.time = time;
    }

    public Date getNewTime() {
        return newTime;
    }

    public void setNewTime(Date date) {
        this.newTime = date;
    }

    public Integer getCounterValue() {
        return counterValue;
    }

    public void setCounterValue(Integer counterValue) {
        this.counterValue = counterValue;
    }

    public Integer getUnlockTime() {
        return unlockTime;
    }

    public void setUnlockTime(Integer unlockTime) {
        this.unlockTime = unlockTime;
    }

    public Integer getEventIndex() {
        return eventIndex;
    }

    @Override
    public void setEventIndex(Integer eventIndex) {
        this.eventIndex = eventIndex;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getSecondaryPasscodeIndex() {
        return secondaryPasscodeIndex;
    }

    public void setSecondaryPasscodeIndex(Integer secondaryPasscodeIndex) {
        this.secondaryPasscodeIndex = secondaryPasscodeIndex;
    }

    public Integer getTemperatureDegreesCelcius() {
        return temperatureDegreesCelcius;
    }

    public void setTemperatureDegreesCelcius(Integer temperatureDegreesCelcius) {
        this.temperatureDegreesCelcius = temperatureDegreesCelcius;
    }

    public Integer getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(Integer firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public Integer getFirmwareCounter() {
        return firmwareCounter;
    }

    @Override
    public void setFirmwareCounter(Integer firmwareCounter) {
        this.firmwareCounter = firmwareCounter;
    }

    public MLInvalidPasscodeType getInvalidPasscodeType() {
        return invalidPasscodeType;
    }

    public void setInvalidPasscodeType(MLInvalidPasscodeType invalidPasscodeType) {
        this.invalidPasscodeType = invalidPasscodeType;
    }

    public MLInvalidAccessType getInvalidAccessType() {
        return invalidAccessType;
    }

    public void setInvalidAccessType(MLInvalidAccessType invalidAccessType) {
        this.invalidAccessType = invalidAccessType;
    }

    public MLPasscodeUnlockType getPasscodeUnlockType() {
        return passcodeUnlockType;
    }

    public void setPasscodeUnlockType(MLPasscodeUnlockType passcodeUnlockType) {
        this.passcodeUnlockType = passcodeUnlockType;
    }

    public MLTemperatureEventType getTemperatureEventType() {
        return temperatureEventType;
    }

    public void setTemperatureEventType(MLTemperatureEventType temperatureEventType) {
        this.temperatureEventType = temperatureEventType;
    }

    /**
     * Final so that no subclass can change how of() records the event type.
     */
    public final void setType(AuditTrailEntryType type) {
        this.type = type;
    }
}
