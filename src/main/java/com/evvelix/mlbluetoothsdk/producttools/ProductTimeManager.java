/*
 * Keeps a connected lock's clock close to the phone's clock. performTimeManagement reads the lock
 * time. If that time is within the confidence window, the caller gets it back unchanged. Otherwise
 * the product's timeManagementStrategy decides what happens: write the phone time at once, write
 * it only after a second read agrees, write it only after a server time check, or write nothing.
 * Every lock read and write is queued on the shared ProductManager, and results come back through
 * chained callbacks, including the public static hooks at the end of the class.
 */
package com.evvelix.mlbluetoothsdk.producttools;

import com.evvelix.mlbluetoothsdk.MLCommandCallback;
import com.evvelix.mlbluetoothsdk.MultiKindCallback;
import com.evvelix.mlbluetoothsdk.commands.ReadTime;
import com.evvelix.mlbluetoothsdk.commands.WriteTime;
import com.evvelix.mlbluetoothsdk.errors.MLCommandNotAvailableError;
import com.evvelix.mlbluetoothsdk.online.VETimeClient;
import com.evvelix.mlbluetoothsdk.utility.AsyncJob;
import com.evvelix.mlbluetoothsdk.utility.Logger;

import java.util.Date;


public class ProductTimeManager {

  private final ProductManager productManager;
  /**
   * Sixty seconds. isClockDrifted compares against it directly, and isPhoneTimeTrusted compares
   * against four times it (240000 ms).
   */
  private final Long confidenceWindow = 60000L; // Drift in milliseconds tolerated before the lock time is managed

  /**
   * End of the first read. A failed or empty read reaches the caller as a null time, an in-sync
   * time is returned as is, and only a drifted time reaches the strategy switch.
   */
  private void handleTimeResult(MLCommandCallback<Date> callback, Date time, Exception error) {
    if (error != null || time == null) {
      // An exception thrown by the caller's own callback is logged here rather than propagated.
      try {
        callback.result(null, error);
      } catch (Exception callbackError) {
        Logger.log("Device time management failed : " + callbackError.getMessage());
      }
      return;
    }

    if (isClockDrifted(time)) {
      applyStrategy(time, callback);
    } else {
      callback.result(time, null);
    }
  }

  /**
   * Second-read check for RequiresTrustedTime. The phone time is written only when the fresh lock
   * time is within four windows of the phone clock. Otherwise, including a failed read, the first
   * lock time is returned and the read error is dropped.
   */
  private void onLockTimeRead(Date localTime, MLCommandCallback<Date> callback, Date lockTime, Exception error) {
    if (isPhoneTimeTrusted(lockTime)) {
      verifyLockTime(localTime, callback);
    } else {
      callback.result(localTime, null);
    }
  }

  /**
   * Last step of a write: returns the time read back after writing, or null with that read's
   * error.
   */
  private static void handleWriteResult(MLCommandCallback<Date> callback, Date writtenTime, Exception error) {
    if (writtenTime != null) {
      Logger.log("Device time management success -- New time: " + writtenTime.toInstant());
      callback.result(writtenTime, null);
    } else {
      Logger.log("Time management success -- Read time after write fail.");
      callback.result(null, error);
    }
  }

  /**
   * A null written time means the write failed, so the caller gets the original lock time with no
   * error. On success the lock is read again so the caller sees the time actually stored.
   */
  private void handleReadBack(Date localTime, MLCommandCallback<Date> callback, Date writtenTime, Exception error) {
    if (writtenTime == null) {
      Logger.log("Device time management failed. Returning lock time." + localTime.toInstant());
      callback.result(localTime, null);
      error.printStackTrace();
      return;
    }

    readLockTime(new SwitchingResultCallback(1, callback));
  }

  /**
   * A server time that agrees with the phone, or no server time at all, leads to writing the phone
   * time. A server time that disagrees keeps the lock time unchanged.
   */
  private void handleSyncOutcome(Date localTime, MLCommandCallback<Date> callback, Date serverTime, Exception syncError) {
    if (isPhoneTimeTrusted(serverTime)) {
      verifyLockTime(localTime, callback);
    } else if (serverTime != null) {
      callback.result(localTime, null);
    } else {
      verifyLockTime(localTime, callback);
    }
  }

  private void handleInitialLockTime(MLCommandCallback<Date> callback, Date lockTime, Exception error) {
    if (lockTime != null) {
      Logger.log("TimeManagement", "Initial Lock Time " + lockTime.toInstant());
    } else {
      Logger.log("TimeManagement", "Unable to Read Lock Time-- : " + error.getMessage());
    }
    handleTimeResult(callback, lockTime, error);
  }

  public ProductTimeManager(ProductManager productManager) {
    this.productManager = productManager;
  }

  public void performTimeManagement(MLCommandCallback<Date> callback) {
    // Start by reading the current lock time
    readLockTime((lockTime, error) -> {
      handleInitialLockTime(callback, lockTime, error);
    });
  }

  private void applyStrategy(Date time, MLCommandCallback<Date> callback) {
    // Example: a lock five minutes behind under RequiresTrustedTime goes to resolveTime, which
    // reads the lock again before deciding.
    switch (productManager.product.timeManagementStrategy) {
      case TrustUserTime:
        verifyLockTime(time, callback);
        break;
      case RequiresTrustedTime:
        resolveTime(time, callback);
        break;
      case RequiresTrustedTimeIfOnline:
        syncLockTime(time, callback);
        break;
      case DoNotWrite:
        callback.result(time, null);
        break;
    }
  }


  private void readLockTime(MLCommandCallback<Date> callback) {
    // In bootloader mode no command is queued, and the callback fails at once with
    // MLCommandNotAvailableError.
    if (productManager.product.inBootLoaderMode) {
      callback.result(null, new MLCommandNotAvailableError());
      return;
    }
    productManager.queueCommand(new ReadTime(callback));
  }

  private void writeLockTime(Date time, MLCommandCallback<Date> callback) {
    if (productManager.product.inBootLoaderMode) {
      callback.result(null, new MLCommandNotAvailableError());
      return;
    }
    productManager.queueCommand(new WriteTime(time, callback));
  }

  private void resolveTime(Date localTime, MLCommandCallback<Date> callback) {
    readLockTime((lockTime, error) -> {
      onLockTimeRead(localTime, callback, lockTime, error);
    });
  }

  private boolean isPhoneTimeTrusted(Date lockTime) {
    boolean result = false;

    if (lockTime != null) {
      // Example: a lock time 180000 ms from the phone clock is under 240000, so it is trusted. A
      // null time returns false without logging.
      if (Math.abs(lockTime.getTime() - new Date().getTime()) < confidenceWindow * 4) {
        result = true;
      }
      Logger.log(result ? "Using phone time" : "Phone time is outside confidence threshold for time management");
    }

    return result;
  }

  private boolean isClockDrifted(Date lockTime) {
    // The comparison is strict: a lock 59999 ms off is not drifted, but 60000 ms off is. The
    // argument must be non-null, which handleTimeResult ensures.
    if (Math.abs(new Date().getTime() - lockTime.getTime()) < confidenceWindow) {
      return false;
    }
    return true;
  }

  private static void fetchServerTime(MLCommandCallback<Date> callback) {
    // This lookup runs inside the background job started by runInBackground. A null server time is
    // turned into an error for the callback.
    Date serverTime = VETimeClient.getInstance().getTime();
    Exception error = serverTime != null ? null : new Exception("Server time unavailable");
    callback.result(serverTime, error);
  }

  private void syncLockTime(Date time, MLCommandCallback<Date> callback) {
    // The server lookup runs off the caller's thread, and its result goes to the
    // ProductTimeDateCallback.
    runInBackground(new ProductTimeDateCallback(this, time, callback));
  }

  private static void runInBackground(MLCommandCallback<Date> callback) {
    AsyncJob.doInBackground(() -> requestServerTime(callback));
  }

  private void verifyLockTime(Date localTime, MLCommandCallback<Date> callback) {
    // Writes the phone's current time, not localTime. localTime travels with the callback so it
    // can be returned if the write fails.
    writeLockTime(new Date(), new MultiKindCallback(this, localTime, callback, 2));
  }

  public static void onTimeWritten(ProductTimeManager manager, Date localTime, MLCommandCallback callback, Date writtenTime, Exception error) {
    manager.handleReadBack(localTime, callback, writtenTime, error);
  }

  public static void onTimeReadAfterWrite(MLCommandCallback callback, Date time, Exception error) {
    handleWriteResult(callback, time, error);
  }

  public static void requestServerTime(MLCommandCallback callback) {
    fetchServerTime(callback);
  }

  public static void onServerTime(ProductTimeManager manager, Date localTime, MLCommandCallback callback, Date serverTime, Exception error) {
    manager.handleSyncOutcome(localTime, callback, serverTime, error);
  }

}
