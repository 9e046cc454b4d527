/*
 * Represents one lock to the app and forwards its operations to a ProductManager, which the
 * constructors create and hold in the inherited manager field. The access profile string is split
 * into a key and a profile that are stored on that manager, plus an optional audit trail index.
 * Queued commands go through the manager's queue. Memory-map commands are built with this product
 * and call read or write themselves, and most of them report any thrown exception through the
 * callback as MLNotAnSDKManagedProductException. The mechanism-aware unlock first reads the lock's
 * unlock timeout, then marks the mechanism pending in lockState. The static handle methods then
 * start the relock countdown or cancel the pending state, and LockStateManager passes each new
 * state to the delegate.
 */
package com.evvelix.mlbluetoothsdk;

import android.util.Base64;
import android.util.Log;

import com.evvelix.mlbluetoothsdk.Interfaces.IMLProductDelegate;
import com.evvelix.mlbluetoothsdk.bluetoothscanner.MLProductBase;
import com.evvelix.mlbluetoothsdk.commands.BaseCommand;
import com.evvelix.mlbluetoothsdk.commands.ClearAllSecondaryPasscodes;
import com.evvelix.mlbluetoothsdk.commands.ClearSecondaryPasscode;
import com.evvelix.mlbluetoothsdk.commands.Disconnect;
import com.evvelix.mlbluetoothsdk.commands.KeepAlive;
import com.evvelix.mlbluetoothsdk.commands.ReadBatteryLevel;
import com.evvelix.mlbluetoothsdk.commands.ReadPrimaryLockState;
import com.evvelix.mlbluetoothsdk.commands.ReadRssi;
import com.evvelix.mlbluetoothsdk.commands.ReadSecondaryLockState;
import com.evvelix.mlbluetoothsdk.commands.UnlockPrimaryLock;
import com.evvelix.mlbluetoothsdk.commands.UnlockSecondaryLock;
import com.evvelix.mlbluetoothsdk.commands.memory.FirmwareCounter;
import com.evvelix.mlbluetoothsdk.commands.memory.FirmwareUpdateCommand;
import com.evvelix.mlbluetoothsdk.commands.memory.PrimaryPasscode;
import com.evvelix.mlbluetoothsdk.commands.memory.PrimaryPasscodeCounter;
import com.evvelix.mlbluetoothsdk.commands.memory.PublicConfigurationCounter;
import com.evvelix.mlbluetoothsdk.commands.memory.SecondaryPasscode;
import com.evvelix.mlbluetoothsdk.commands.memory.SecondaryPasscodeCounter;
import com.evvelix.mlbluetoothsdk.commands.memory.UnlockTimeout;
import com.evvelix.mlbluetoothsdk.commands.memory.WriteAuthenticatedCommand;
import com.evvelix.mlbluetoothsdk.enums.CommandType;
import com.evvelix.mlbluetoothsdk.enums.MLBroadcastState;
import com.evvelix.mlbluetoothsdk.enums.MLDisconnectType;
import com.evvelix.mlbluetoothsdk.enums.MLRegion;
import com.evvelix.mlbluetoothsdk.enums.MLState;
import com.evvelix.mlbluetoothsdk.errors.MLCommandNotAllowedError;
import com.evvelix.mlbluetoothsdk.errors.MLNotAnSDKManagedProductException;
import com.evvelix.mlbluetoothsdk.errors.MLSDKNotInitializedException;
import com.evvelix.mlbluetoothsdk.license.LicenseManager;
import com.evvelix.mlbluetoothsdk.models.MLBatteryLevelModel;
import com.evvelix.mlbluetoothsdk.producttools.ProductManager;

import com.evvelix.mlbluetoothsdk.enums.TimeManagementStrategy;
import com.evvelix.mlbluetoothsdk.lockstate.LockState;
import com.evvelix.mlbluetoothsdk.lockstate.MechanismOptions;
import com.evvelix.mlbluetoothsdk.lockstate.internal.LockStateManager;
import com.evvelix.mlbluetoothsdk.utility.internal.LittleEndian;
import com.evvelix.mlbluetoothsdk.validation.MemoryMap;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"deprecation", "unused"})
public class MLProduct extends MLProductBase {
    // Properties
    private static final String TAG = "MLProduct";
    public final String deviceId;
    public int firmwareVersion;
    public Integer expectedFirmwareVersion;
    // Always true, as every constructor creates a manager.
    @Override @Deprecated public Boolean hasManager () { return true;}
    public IMLProductDelegate delegate;
    // Not set by setAccessProfile, which writes the key and profile to the manager instead.
    public byte[] key;
    public byte[] profile;
    public boolean isConnected;
    @Deprecated public boolean inFirmwareUpdate;
    public boolean inBootLoaderMode;
    private MLDisconnectType sessionEndDisconnectType = MLDisconnectType.None;
    public boolean autoDisconnect = true;
    public BaseCommand currentCommand;
    @Deprecated public MLBroadcastState reachability;
    public MLRegion region = MLRegion.NorthAmerica;
    public MemoryMap memoryMap;

    // Target of the keepAliveCallback method reference below; it ignores both the result and the
    // error.
    private static void defaultKeepAliveCallback(String result, Exception error) {
        Log.d(TAG, "Default Keepalive Callback");
    }

    public MLDisconnectType getSessionEndDisconnectType() {
        return sessionEndDisconnectType;
    }

    public void setSessionEndDisconnectType(MLDisconnectType value) {
        sessionEndDisconnectType = value;
    }

    // Default keep-alive callback, which only logs
    @SuppressWarnings("FieldCanBeLocal")
    public MLCommandCallback<String> keepAliveCallback = MLProduct::defaultKeepAliveCallback;

    // Null unless the access profile carried a third part, a Base64 little-endian int; see
    // setAccessProfile.
    public Integer auditTrailIndex = null;

    // 1 asks for a high-priority connection once services are discovered.
    public int connectionPriority;

    // What the time manager does when the lock's clock has drifted.
    public TimeManagementStrategy timeManagementStrategy = TimeManagementStrategy.TrustUserTime;

    // Seconds a session stays open without commands before the manager ends it.
    private int keepAliveIntervalSeconds = 30;

    // One source of truth for the lock's state, built from the state reads and unlock results.
    // Each new state goes to the delegate.
    public final LockStateManager lockState = new LockStateManager(state -> {
        // The delegate is read at each change, so a delegate set after construction still gets
        // later states. With none set, the change is not forwarded.
        if (delegate != null) {
            delegate.onLockStateChange(this, state);
        }
    });

    public int getKeepAliveIntervalSeconds() {
        return keepAliveIntervalSeconds;
    }

    public void setKeepAliveIntervalSeconds(int seconds) {
        // No range check: any int, including zero or a negative value, is stored as given.
        keepAliveIntervalSeconds = seconds;
    }

    // The firmware version the lock advertised, as the manager holds it.
    public Integer getFirmwareVersion() {
        // Reads the manager's value, not this object's firmwareVersion field, which firmwareValid
        // compares.
        return manager.firmwareVersion;
    }

    public LockState state() {
        return lockState.value();
    }

    // Primary always; Secondary when the lock has a secondary mechanism to unlock.
    public List<MechanismOptions> mechanismOptions() {
        List<MechanismOptions> options = new ArrayList<>();
        options.add(MechanismOptions.Primary);
        // Uses the manager's memory map, not this object's memoryMap field; while it is null only
        // Primary is offered.
        if (manager.memoryMap != null && manager.memoryMap.hasCommand(CommandType.UnlockSecondaryLock)) {
            options.add(MechanismOptions.Secondary);
        }
        return options;
    }

    // Default result callback: only logs.
    public static void handleCommandResult(String result, Exception error) {
        Log.d(TAG, "Command result: " + result + (error == null ? "" : " error: " + error.getMessage()));
    }

    // Unlocks the mechanism for the lock's own unlock timeout, read from the lock first.
    public void unlock(MechanismOptions options, MLCommandCallback<String> callback) {
        // This call does not itself touch lockState; the pending state is set later, by the timed
        // unlock below.
        readUnlockTimeout(new MultiKindCallback(this, options, callback, 0));
    }

    public void unlock(MechanismOptions options, int secondsToUnlock, MLCommandCallback<String> callback) {
        // Marked pending before the command is queued, so the state is already pending whatever
        // the lock answers, and handleOptionsResult can resolve it either way.
        lockState.transitionPendingUnlocked(options);
        ProductOptionsCallback resultCallback = new ProductOptionsCallback(secondsToUnlock, callback, this, options);
        // Only Secondary selects the secondary command; Primary, and any other value including
        // null, unlocks the primary mechanism.
        if (options == MechanismOptions.Secondary) {
            this.getManager().queueCommand(new UnlockSecondaryLock(secondsToUnlock, resultCallback));
        } else {
            this.getManager().queueCommand(new UnlockPrimaryLock(secondsToUnlock, resultCallback));
        }
    }

    // The unlock timeout has been read: unlock for that many seconds.
    public static void handleMechanismResult(MLProduct product, MechanismOptions options, MLCommandCallback callback, Integer seconds, Exception error) {
        if (error != null) {
            // A failed timeout read ends here: no unlock is sent and lockState is not touched.
            callback.result(null, error);
            return;
        }
        // seconds is unboxed into the int parameter, so a null value with no error throws
        // NullPointerException.
        product.unlock(options, seconds, callback);
    }

    // An unlock sent for secondsToUnlock has answered: the mechanism counts down to relock, or its
    // pending unlock is cancelled.
    public static void handleOptionsResult(int secondsToUnlock, MLCommandCallback callback, MLProduct product, MechanismOptions options, Exception error, String result) {
        if (error != null) {
            // Example: a primary unlock sent for 5 seconds that fails goes back from pending,
            // while one that succeeds becomes unlocked with a 5-second countdown.
            product.lockState.transitionCancelPendingUnlock(options);
        } else {
            product.lockState.transitionUnlocked(options, secondsToUnlock);
        }
        // The caller's callback runs only after lockState has been updated.
        callback.result(result, error);
    }

    // A command on a mechanism has answered: a failure cancels its pending unlock.
    public static void handleOptionsIdResult(int commandId, MLCommandCallback callback, MLProduct product, MechanismOptions options, Exception error, String result) {
        // Only a failure changes the state here; a success leaves the mechanism as it was, pending
        // or not.
        if (error != null) {
            product.lockState.transitionCancelPendingUnlock(options);
        }
        callback.result(result, error);
    }

    public MLProduct(String deviceId, String accessProfile, int expectedFirmwareVersion) {
        // The manager must exist before setAccessProfile, which writes the key and profile into
        // it.
        manager = new ProductManager(this);
        this.deviceId = deviceId;
        this.expectedFirmwareVersion = expectedFirmwareVersion;

        this.setAccessProfile(accessProfile);
    }

    public MLProduct(String deviceId, String accessProfile, int expectedFirmwareVersion, String region) {
        manager = new ProductManager(this);
        this.deviceId = deviceId;
        this.expectedFirmwareVersion = expectedFirmwareVersion;
        // MLRegion.fromString maps the string; the other constructor keeps the NorthAmerica
        // default.
        this.region = MLRegion.fromString(region);

        this.setAccessProfile(accessProfile);
    }

    public boolean firmwareValid() {
        // expectedFirmwareVersion is unboxed for the comparison, so it must not be null. It is
        // compared with this object's firmwareVersion field.
        return expectedFirmwareVersion == firmwareVersion;
    }

    public void setAutoDisconnect(boolean autoDisconnect) {
        this.autoDisconnect = autoDisconnect;
    }

    public boolean isUpdatingFirmware() {
        // With no manager, there is no update in progress to report.
        if (manager == null) return false;

        return manager.inFirmwareUpdate;
    }

    public void setAccessProfile(String accessProfile) {
        // split takes a regex, so the bar is escaped. Trailing empty parts are dropped: "A|"
        // yields one part and is rejected, while "A|B" and "A|B|C" are accepted. A null profile
        // throws NullPointerException here.
        String[] splitProfile = accessProfile.split("\\|");

        if (splitProfile.length < 2) {
            // Both are cleared, so an earlier profile's key and profile do not remain on the
            // manager.
            this.manager.key = null;
            this.manager.profile = null;
            Log.d(TAG, "Invalid accessProfile supplied to MLProduct");
            return;
        }
        // Flag 0 is Base64.DEFAULT. Malformed Base64 makes decode throw IllegalArgumentException,
        // which this method does not catch.
        this.manager.key = Base64.decode(splitProfile[0],0);
        this.manager.profile = Base64.decode(splitProfile[1], 0);

        if (splitProfile.length > 2) {
            // The third part decodes to bytes read as a little-endian int; any parts past the
            // third are ignored.
            this.auditTrailIndex = LittleEndian.getInt(Base64.decode(splitProfile[2], 0));
        }
    }

    // Functions
    public void clearAllSecondaryPasscodes(MLCommandCallback<String> callback) {
        // Queued on the manager rather than sent here; the command object carries the caller's
        // callback.
        this.getManager().queueCommand(new ClearAllSecondaryPasscodes(callback));
    }

    public void clearSecondaryPasscode(short index, MLCommandCallback<String> callback) {
        this.getManager().queueCommand(new ClearSecondaryPasscode(index, callback));
    }

    public void disconnect(MLDisconnectType disconnectType, MLCommandCallback<String> callback) {
        this.getManager().queueCommand(new Disconnect(disconnectType, callback));
    }

    public void keepAlive(MLCommandCallback<String> callback) {
        this.getManager().queueCommand(new KeepAlive(callback));
    }

    public void readBatteryLevel(MLCommandCallback<MLBatteryLevelModel> callback) {
        this.getManager().queueCommand(new ReadBatteryLevel(callback));
    }

    public void readFirmwareCounter(MLCommandCallback<Integer> callback) {
        try {
            // Any exception from building or reading the counter reaches the callback as
            // MLNotAnSDKManagedProductException, whatever its cause; the original exception is
            // dropped.
            new FirmwareCounter(this, callback).read(this);
        } catch (Exception e) {
            callback.result(null, new MLNotAnSDKManagedProductException());
        }
    }

    public void readUnlockTimeout(MLCommandCallback<Integer> callback) {
        try {
            // The same UnlockTimeout command serves reads and writes. Here 0 fills the seconds
            // argument that writeUnlockTimeout supplies.
            new UnlockTimeout(0, this, callback).read(this);
        } catch (Exception e) {
            callback.result(null, new MLNotAnSDKManagedProductException());
        }
    }

    public void readPrimaryLockState(MLCommandCallback<MLState> callback) {
        this.getManager().queueCommand(new ReadPrimaryLockState(callback));
    }

    public void readSecondaryLockState(MLCommandCallback<MLState> callback) {
        this.getManager().queueCommand(new ReadSecondaryLockState(callback));
    }

    public void readPrimaryPasscode(MLCommandCallback<String[]> callback) {
        try {
            // A read passes a null passcode; writePrimaryPasscode passes the value to store.
            new PrimaryPasscode(null, this, callback).read(this);
        } catch (Exception e) {
            callback.result(null, new MLNotAnSDKManagedProductException());
        }
    }

    public void readPrimaryPasscodeCounter(MLCommandCallback<Integer> callback) {
        try {
            new PrimaryPasscodeCounter(this, callback).read(this);
        } catch (Exception e) {
            callback.result(null, new MLNotAnSDKManagedProductException());
        }
    }

    public void readPublicConfigurationCounter(MLCommandCallback<Integer> callback) {
        try {
            new PublicConfigurationCounter(this, callback).read(this);
        } catch (Exception e) {
            callback.result(null, new MLNotAnSDKManagedProductException());
        }
    }

    public void readSecondaryPasscode(int index, MLCommandCallback<String[]> callback) {
        try {
            // index chooses which secondary passcode is read. clearSecondaryPasscode takes its
            // index as a short, this method as an int.
            new SecondaryPasscode(index, null, this, callback).read(this);
        } catch (Exception e) {
            callback.result(null, new MLNotAnSDKManagedProductException());
        }
    }

    public void readSecondaryPasscodeCounter(MLCommandCallback<Integer> callback) {
        try {
            new SecondaryPasscodeCounter(this, callback).read(this);
        } catch (Exception e) {
            callback.result(null, new MLNotAnSDKManagedProductException());
        }
    }

    public void readRssi(MLCommandCallback<Integer> callback) {
        this.getManager().queueCommand(new ReadRssi(callback));
    }

    public void writeUnlockTimeout(int seconds, MLCommandCallback<Integer> callback) {
        try {
            // The seconds are written as given; no range is checked here.
            new UnlockTimeout(seconds, this, callback).write(this);
        } catch (Exception e) {
            callback.result(null, new MLNotAnSDKManagedProductException());
        }
    }

    public void writePrimaryPasscode(String[] passcode, MLCommandCallback<String[]> callback) {
        try {
            new PrimaryPasscode(passcode, this, callback).write(this);
        } catch (Exception e) {
            callback.result(null, new MLNotAnSDKManagedProductException());
        }
    }

    public void writeSecondaryPasscode(int index, String[] passcode, MLCommandCallback<String[]> callback) {
        try {
            new SecondaryPasscode(index, passcode, this, callback).write(this);
        } catch (Exception e) {
            callback.result(null, new MLNotAnSDKManagedProductException());
        }
    }

    public void unlockPrimaryLock(int secondsToUnlock, MLCommandCallback<String> callback) {
        // Unlike unlock(options, ...), this queues the command without moving lockState to pending
        // or unlocked.
        this.getManager().queueCommand(new UnlockPrimaryLock(secondsToUnlock, callback));
    }

    public void unlockSecondaryLock(int secondsToUnlock, MLCommandCallback<String> callback) {
        // Like unlockPrimaryLock, this leaves lockState unchanged.
        this.getManager().queueCommand(new UnlockSecondaryLock(secondsToUnlock, callback));
    }

    public void updateFirmware(int firmware) throws MLSDKNotInitializedException, MLCommandNotAllowedError {
        // The license must be valid before the command permission is checked. An uninitialised SDK
        // therefore reports MLSDKNotInitializedException even if firmware updates would be
        // allowed.
        if (LicenseManager.getInstance().isValid) {
            if (LicenseManager.isCommandAllowed(CommandType.FWUpdate)) {
                this.getManager().doFirmwareUpdate(firmware);
            } else {
                throw new MLCommandNotAllowedError();
            }
        } else {
            throw new MLSDKNotInitializedException();
        }
    }

    public void updateFirmwareCommand(String firmware, MLCommandCallback<String> callback) {
        // Unlike most memory reads and writes above, there is no try here: exceptions from
        // building or writing go to the caller, not the callback.
        new FirmwareUpdateCommand(firmware, this, callback).write(this);
    }

    // extended commands
    public void writeAuthenticatedCommand(String command, MLCommandCallback<String> callback) {
        // Also without a try, so exceptions reach the caller directly.
        new WriteAuthenticatedCommand(command, this, callback).write(this);
    }

    /**
     * The app's form of the constructor: region as a string, the delegate that receives the
     * lock's events, the auto-disconnect flag and what to do when the lock's clock has drifted.
     */
    public MLProduct(String deviceId, String accessProfile, int expectedFirmwareVersion, String region,
                     IMLProductDelegate delegate, boolean autoDisconnect, TimeManagementStrategy timeManagementStrategy) {
        // Runs the four-argument constructor first, so the manager and access profile are set
        // before the delegate, the auto-disconnect flag and the strategy are assigned.
        this(deviceId, accessProfile, expectedFirmwareVersion, region);
        this.delegate = delegate;
        this.autoDisconnect = autoDisconnect;
        this.timeManagementStrategy = timeManagementStrategy;
    }

    /** Tells a deadbolt which side of the door it sits on (its IsDoorLeftHanded setting). */
    public void setDeadboltLeftHanded(boolean leftHanded, MLCommandCallback<Boolean> callback) {
        try {
            // Failures from building or writing reach the callback as
            // MLNotAnSDKManagedProductException.
            new com.evvelix.mlbluetoothsdk.commands.memory.IsDoorLeftHanded(leftHanded, this, callback).write(this);
        } catch (Exception e) {
            callback.result(null, new MLNotAnSDKManagedProductException());
        }
    }

    /** Reads whether a deadbolt is set up for a left-handed door. */
    public void readIsDeadboltLeftHanded(MLCommandCallback<Boolean> callback) {
        try {
            // The constructor without a value is used for the read.
            new com.evvelix.mlbluetoothsdk.commands.memory.IsDoorLeftHanded(this, callback).read(this);
        } catch (Exception e) {
            callback.result(null, new MLNotAnSDKManagedProductException());
        }
    }

    /** Locks the primary mechanism again (a deadbolt's test relock). */
    public void relock(MLCommandCallback<String> callback) {
        // Queued like the direct unlocks, with no lockState transition here.
        this.getManager().queueCommand(new com.evvelix.mlbluetoothsdk.commands.LockPrimaryLock(callback));
    }

    /** The app's name for {@link #handleCommandResult}. */
    public static void onCommandResult(String result, Exception error) {
        handleCommandResult(result, error);
    }
}
