/*
 * Runs a 30-second countdown that ticks once a second and walks the manager's shared asleep
 * counter down, reporting awake at one value and asleep when the counter runs out. onFinish
 * restarts it, so it cycles until cancelled.
 */
package com.evvelix.mlbluetoothsdk.producttools;

import android.os.CountDownTimer;

import com.evvelix.mlbluetoothsdk.enums.MLBroadcastState;

final class ProductManagerTimer extends CountDownTimer {

    private ProductManager manager;

    public ProductManagerTimer(ProductManager manager) {
        super(30000L, 1000L);
        this.manager = manager;
    }

    @Override
    public void onTick(long remaining) {
        this.manager.countdownActive = true;
        if (ProductManager.getAsleepCountdown(this.manager).get() > 0) {
            // Example: a counter of 8 drops to 7 on one tick; the next tick sees 7 and, if
            // autoDisconnect is off, notifies the delegate and then stores awake.
            if (ProductManager.getAsleepCountdown(this.manager).get() == 7) {
                if (!this.manager.product.autoDisconnect) {
                    this.manager.product.delegate.didChangeState(this.manager.product, MLBroadcastState.awake);
                    this.manager.product.reachability = MLBroadcastState.awake;
                }
            }
        } else {
            this.manager.updateBroadcastState(MLBroadcastState.asleep);
            this.manager.countdownActive = false;
            cancel();
        }
        ProductManager.getAsleepCountdown(this.manager).set(ProductManager.getAsleepCountdown(this.manager).get() - 1);
    }

    @Override
    public void onFinish() {
        start();
    }
}
