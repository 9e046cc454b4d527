/*
 * Receives the battery reading started by logEncounter, stores the level on the manager and then
 * asks for the phone location. It keeps the manager, the encounter date and the caller's callback
 * in final fields, which the later callbacks read. If no battery model arrives, a constant level
 * is stored in its place, so the flow still reaches the location step.
 */
package com.evvelix.mlbluetoothsdk.producttools;

import android.location.Location;

import com.evvelix.mlbluetoothsdk.MLCommandCallback;
import com.evvelix.mlbluetoothsdk.models.MLBatteryLevelModel;

import java.util.Date;

final class ProductEncounterManager$1 implements MLCommandCallback {
  private static int guardState;
  private static int guardIndex = 1;
  final ProductEncounterManager encounterManager;
  final MLCommandCallback callback;
  final Date date;

  public ProductEncounterManager$1(ProductEncounterManager manager, Date dateValue, MLCommandCallback callbackValue) {
    this.encounterManager = manager;
    this.date = dateValue;
    this.callback = callbackValue;
  }

  //  Handle the battery level callback.
  //
  private void handleBatteryLevel(MLBatteryLevelModel batteryLevel) {
    int guardIndex = ProductEncounterManager$1.guardIndex;
    guardState = ((guardIndex & 0x2f) + (guardIndex | 0x2f)) % 128;
    // A null model, which includes a failed read, still stores a level, so the trail and the
    // Encounter carry a number.
    if (batteryLevel == null) {
      int i = (guardIndex & 0xa) + (guardIndex | 0xa) - 1;
      guardState = i % 128;
      ProductEncounterManager manager;
      int level;
      if (i % 2 != 0) {
        manager = this.encounterManager;
        level = 9;
      } else {
        manager = this.encounterManager;
        level = 100;
      }
      // The level must be stored before requestLocation, because onLocation reads it back through
      // getBatteryLevel to build the trail.
      ProductEncounterManager.setBatteryLevel(manager, level);
    } else {
      ProductEncounterManager.setBatteryLevel(this.encounterManager, batteryLevel.batteryLevel);
      int i1 = guardState;
      ProductEncounterManager$1.guardIndex = com.evvelix.mlbluetoothsdk.commands.Protocol.MixedUtilityAction.subtractMod(i1
          ^ 0x69, ~-(-((i1 & 0x69) << 1)), 1, 128);
    }

    //  Initiate phone location retrieval
    //
    MLCommandCallback<Location> locCallback = new ProductEncounterManager$1$3(this);
    // ProductEncounterManager$1$3 holds this object so the location step can reach the date, the
    // manager and the callback.
    ProductEncounterManager.requestLocation(locCallback);
    int i = guardState;
    int i1 = (i ^ 0x2f) + ((i & 0x2f) << 1);
    ProductEncounterManager$1.guardIndex = i1 % 128;
    if (i1 % 2 == 0) {
      throw null;
    }
  }

  @Override
  public final void result(Object obj, Exception error) {
    // The error argument is ignored, so a failed battery read carries on like a missing reading;
    // obj is expected to be null or an MLBatteryLevelModel.
    guardState = (guardIndex + 37) % 128;
    handleBatteryLevel((MLBatteryLevelModel) obj);
    int i = guardState;
    int i1 = i & 0x71;
    int i2 = i ^ 0x71 | i1;
    guardIndex = ((i1 & i2) + (i2 | i1)) % 128;
  }

}
