/*
 * Reads the phone's battery level from the sticky battery-changed broadcast and compares it with a
 * 10% floor, logging the reading. isPhoneBatteryAtMinimum calls batteryPercent twice, so the
 * logged and compared values come from separate reads. Both methods also advance two class-wide
 * counters mod 128.
 */
package com.evvelix.mlbluetoothsdk.producttools;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.evvelix.mlbluetoothsdk.utility.Logger;

import com.evvelix.mlbluetoothsdk.commands.Protocol.MixedUtilityAction;

public class PhoneBatteryTool {
    // Counters updated by the control-flow bookkeeping in every method
    private static int SDKVersion = 1;
    private static int buildVersion = 0;

    public boolean isPhoneBatteryAtMinimum(Context context) {
        int i = SDKVersion;
        buildVersion = MixedUtilityAction.subtractMod((i ^ 79 | i & 79) << 1, ~-(~i & 79 | i & ~79), 1, 128);
        Logger.log("FactoryReset", "Phone battery + " + batteryPercent(context));
        // Below 10% the result is false.
        if (batteryPercent(context) >= 10.0f) {
            int i2 = buildVersion;
            int i3 = (i2 ^ 68) + ((i2 & 68) << 1);
            int i4 = ~i3 + (i3 << 1);
            int i5 = i4 % 128;
            SDKVersion = i5;
            // i4 reduces to buildVersion + 67, so this is true exactly when buildVersion is even.
            boolean atMinimum = i4 % 2 != 0;
            int i6 = i5 & 13;
            int i7 = (i5 ^ 13 | i6) << 1;
            int i8 = -((i5 | 13) & ~i6);
            int i9 = ((i7 | i8) << 1) - (i8 ^ i7);
            buildVersion = i9 % 128;
            if (i9 % 2 != 0) {
                // Deliberately raises an ArithmeticException
                int trap = 0 / 0;
            }
            return atMinimum;
        }
        buildVersion = (SDKVersion + 55) % 128;
        return false;
    }

    private static float batteryPercent(Context context) {
        Intent registerReceiver = context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
        // Multiplies as int, then divides as float: level 45 of scale 100 gives 45.0, and level 1
        // of 3 gives about 33.3.
        float intExtra = (float) (registerReceiver.getIntExtra("level", -1) * 100) / registerReceiver.getIntExtra("scale", -1);
        int i = SDKVersion;
        int i1 = i ^ 17;
        int i2 = -(-((i & 17) << 1));
        // Reduces to (SDKVersion + 17) % 128.
        buildVersion = ((i1 ^ i2) + ((i2 & i1) << 1)) % 128;
        return intExtra;
    }
}
