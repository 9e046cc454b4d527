package com.evvelix.mlbluetoothsdk.producttools;

import com.evvelix.mlbluetoothsdk.MLCommandCallback;
import com.evvelix.mlbluetoothsdk.enums.FactoryResetExceptionType;
import com.evvelix.mlbluetoothsdk.errors.FactoryResetException;

import java.util.Date;


public class FactoryResetSync {
    //MARK- Private Properties

    private MLCommandCallback<String> resetCallback;
    private boolean resetPending;
    private Date delayEnd;
    private boolean canceled;

    private MLCommandCallback<String> cancelCallback;

    //MARK- Public Methods

    /**
     * Default constructor
     */
    public FactoryResetSync() {
        this.resetPending = false;
        delayEnd = null;
        canceled = false;
    }

    /**
     * Constructor for the factory reset synchronization object
     */
    public FactoryResetSync(MLCommandCallback<String> callback) {
        this.delayEnd = null;
        this.canceled = false;

        this.resetCallback = callback;
        // Supplying a callback starts the object already in a pending reset.
        this.resetPending = true;
    }

    //MARK- Helper Methods

    /**
     * Returns whether or not a reset is currently under way
     */
    public boolean isInFactoryReset() {
        return resetPending || isInFactoryResetDelay();
    }

    /**
     * Call to mark the time at which the factory resetDelay for the bluetooth lock begins
     */
    public void markFactoryResetDelayBeginTime() {

        // A new delay clears any earlier cancel request.
        this.canceled = false;
        // The delay window ends 5 * 1000 = 5000 ms from now.
        this.delayEnd = new Date(new Date().getTime() + 5 * 1000);

        this.resetPending = true;
    }

    /**
     * Call to mark the delay phase of a factory resetDelay for the bluetooth lock
     */
    public void markFactoryResetDelayEndTime() {
        // Restarts a five-second window instead of clearing it, so isInFactoryReset stays true for
        // about 5000 ms after the delay ends even though pending is cleared.
        this.delayEnd = new Date(new Date().getTime() + 5 * 1000);

        this.resetPending = false;
    }

    public void markFactoryResetEnd() {
        this.resetPending = false;
    }

    /**
     * Returns whether or not a reset is currently in a delay
     */
    public boolean isInFactoryResetDelay() {
        // A null end time means no delay was ever marked.
        if (delayEnd != null) {
            Date currentTime = new Date();

            if (currentTime.before(delayEnd)) {
                return true;
            }
        }

        return false;
    }


    public boolean isFactoryResetCanceled() {
        return canceled;
    }

    public void tryCancel(MLCommandCallback<String> callback) {
        this.canceled = true;
        this.cancelCallback = callback;
    }

    public void confirmCanceled() {
        // Without a cancel callback from tryCancel this does nothing, and the reset callback is
        // not notified.
        if (this.cancelCallback != null) {
            this.cancelCallback.result("Canceled", null);
            failFactoryReset();
        }
    }

    public void failFactoryReset() {
        this.resetPending = false;
        if (this.resetCallback != null) {
            // Every failure path reports Canceled, whatever the cause.
            this.resetCallback.result(null, new FactoryResetException(FactoryResetExceptionType.Canceled));
        }
    }
}
