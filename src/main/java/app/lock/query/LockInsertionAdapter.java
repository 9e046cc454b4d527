/*
 * Turns a Lock into one row of the locks table for Room's insert path. createQuery returns an
 * INSERT OR REPLACE naming 88 columns, and bind fills placeholders 1 to 88 in the same order from
 * the lock's top-level fields and its nine embedded parts. Each embedded part binds all of its own
 * columns when present, or NULL to every one of them when absent. This is what lets the reader in
 * LockDaoImpl treat an all-NULL group as a missing part. LockDaoImpl.insertLock calls insert on
 * this adapter inside a transaction.
 */
package app.lock.query;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evvelix.home.mlhome.data.model.Lock;
import com.evvelix.home.mlhome.data.model.converters.DateTimeConverter;
import com.evvelix.home.mlhome.data.model.enums.BleUnlockType;
import com.evvelix.home.mlhome.data.model.enums.LockStatus;
import com.evvelix.home.mlhome.data.model.enums.LockUpdateStatus;
import com.evvelix.home.mlhome.data.model.enums.ShackleStatus;

import app.json.StringListConverter;
import app.api.model.LockSchedule;
import app.api.model.WeekDays;

import kotlin.jvm.internal.Intrinsics;

public final class LockInsertionAdapter extends EntityInsertionAdapter {
    public LockInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // OR REPLACE: when the new row conflicts with an existing row on a primary-key or unique
        // constraint, SQLite deletes the old row and inserts this one. Inserting the same lock
        // twice therefore overwrites it instead of failing.
        return "INSERT OR REPLACE INTO `locks` (`lock_guid`,`lock_device_identifier`,`is_bluetooth_lock`,`lock_name`,`lock_model_id`,`lock_display_model_id`,`lock_identifier`,`note`,`added_on`,`is_update_needed`,`isOwner`,`bleUnlockMode`,`guestCount`,`update_status`,`temporaryAccessCodeWindowSeconds`,`starts`,`ends`,`start_hour`,`end_hour`,`monday`,`tuesday`,`wednesday`,`thursday`,`friday`,`saturday`,`sunday`,`device_info_firmware_version`,`kms_activation_code`,`ds_activation_code`,`kms_activation_date`,`time_zone`,`device_info_relock_time`,`device_info_pending_relock_time`,`is_applying_settings`,`device_info_temporary_code`,`device_info_temporary_code_expiration`,`device_info_updatableFirmwareVersion`,`device_info_battery_level`,`master_backup_code`,`NotificationsEnabled`,`pending_acks`,`is_deadbolt_with_autoRelock`,`counters_firmware`,`counters_public_config`,`counters_primary_code`,`counters_secondary_code`,`codes_primary`,`codes_primary_pending`,`codes_secondary_1`,`codes_secondary_1_pending`,`codes_secondary_2`,`codes_secondary_2_pending`,`codes_secondary_3`,`codes_secondary_3_pending`,`codes_secondary_4`,`codes_secondary_4_pending`,`codes_secondary_5`,`codes_secondary_5_pending`,`primary_name`,`secondary_name_1`,`secondary_name_2`,`secondary_name_3`,`secondary_name_4`,`secondary_name_5`,`location_last_encountered_on`,`location_last_known_location_longitude`,`location_last_known_location_latitude`,`profile_access_profile`,`profile_starts_on`,`profile_expires_on`,`device_id`,`update_display_name`,`update_added_on`,`update_note`,`update_commands`,`device_update_handle`,`counters_configuration_counter`,`counters_primary_passcode_counter`,`counters_secondary_passcode_counter`,`account_name`,`bluetooth_unlock_primary`,`canRemoveShackle`,`access_code_value`,`has_temp_code_permission`,`device_info_relock_time_countdown`,`device_info_shackle_relock_time_countdown`,`device_info_lock_status`,`device_info_shackle_status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object o) {
        // Any argument that is not a Lock throws ClassCastException. Binding is by placeholder
        // index, so each index below must match the position of its column in createQuery.
        Lock lock = (Lock) o;
        if (lock.lockGuid == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, lock.lockGuid);
        }
        if (lock.kmsId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, lock.kmsId);
        }
        // Primitive booleans are stored as 1 or 0, and the reader turns them back with a != 0
        // test.
        statement.bindLong(3, lock.isBluetoothLock ? 1L : 0L);
        if (lock.name == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, lock.name);
        }
        // checkNotNullParameter throws when modelId is null, so every inserted Lock needs a model.
        // Its getValue may still be null, and then NULL is stored.
        Intrinsics.checkNotNullParameter(lock.modelId, "modelID");
        final String rawValue = lock.modelId.getValue();
        if (rawValue == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, rawValue);
        }
        if (lock.displayModelId == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, lock.displayModelId);
        }
        // lock_identifier is a primitive and always bound; the same holds for guestCount and the
        // access-code window further down.
        statement.bindLong(7, lock.identifier);
        if (lock.note == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, lock.note);
        }
        // Dates are stored as text by formatIsoTimestamp. A null result stores NULL, and the
        // reader parses the text back with parseDate.
        final String tmp = DateTimeConverter.Companion.formatIsoTimestamp(lock.addedOn);
        if (tmp == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, tmp);
        }
        // Nullable Booleans keep three states: null is stored as NULL, true as 1 and false as 0.
        // The reader maps these back exactly, so an unknown update flag is not turned into false.
        final Boolean tmp_1 = lock.isUpdateNeeded;
        final Integer tmp_2;
        if (tmp_1 == null) {
            tmp_2 = null;
        } else {
            tmp_2 = tmp_1 ? 1 : 0;
        }
        if (tmp_2 == null) {
            statement.bindNull(10);
        } else {
            statement.bindLong(10, tmp_2);
        }
        final Boolean tmp_3 = lock.isOwner;
        final Integer tmp_4;
        if (tmp_3 == null) {
            tmp_4 = null;
        } else {
            tmp_4 = tmp_3 ? 1 : 0;
        }
        if (tmp_4 == null) {
            statement.bindNull(11);
        } else {
            statement.bindLong(11, tmp_4);
        }
        final BleUnlockType tmp_5 = lock.bleUnlockMode;
        final Integer tmp_6;
        if (tmp_5 == null) {
            tmp_6 = null;
        } else {
            // The BLE unlock mode is stored by its getValue, not by its ordinal, and as NULL when
            // the lock has none; the reader passes the stored number to BleUnlockType.fromInt.
            tmp_6 = tmp_5.getValue();
        }
        if (tmp_6 == null) {
            statement.bindNull(12);
        } else {
            statement.bindLong(12, tmp_6);
        }
        statement.bindLong(13, lock.guestCount);
        // updateStatus goes through LockUpdateStatusConverter.toInt, and the reader uses
        // toLockUpdateStatus on the same column.
        statement.bindLong(14, LockUpdateStatus.LockUpdateStatusConverter.toInt(lock.updateStatus));
        statement.bindLong(15, lock.temporaryAccessCodeWindowSeconds);
        final LockSchedule schedule = lock.schedule;
        // A null schedule stores NULL in all eleven placeholders 16 to 26, which the reader's
        // all-NULL test turns back into a null schedule.
        if (schedule != null) {
            if (schedule.getStarts() == null) {
                statement.bindNull(16);
            } else {
                statement.bindString(16, schedule.getStarts());
            }
            if (schedule.getEnds() == null) {
                statement.bindNull(17);
            } else {
                statement.bindString(17, schedule.getEnds());
            }
            // The hours are primitives, bound whenever a schedule exists, so a present schedule
            // never has all eleven columns NULL, even when starts, ends and the days are.
            statement.bindLong(18, schedule.getStartHour());
            statement.bindLong(19, schedule.getEndHour());
            final WeekDays weekDays = schedule.getWeekDays();
            // WeekDays missing from a schedule stores NULL days. The reader turns those into
            // false, so such a schedule comes back with a WeekDays whose seven days are all false.
            if (weekDays != null) {
                statement.bindLong(20, weekDays.isMonday() ? 1L : 0L);
                statement.bindLong(21, weekDays.isTuesday() ? 1L : 0L);
                statement.bindLong(22, weekDays.isWednesday() ? 1L : 0L);
                statement.bindLong(23, weekDays.isThursday() ? 1L : 0L);
                statement.bindLong(24, weekDays.isFriday() ? 1L : 0L);
                statement.bindLong(25, weekDays.isSaturday() ? 1L : 0L);
                statement.bindLong(26, weekDays.isSunday() ? 1L : 0L);
            } else {
                statement.bindNull(20);
                statement.bindNull(21);
                statement.bindNull(22);
                statement.bindNull(23);
                statement.bindNull(24);
                statement.bindNull(25);
                statement.bindNull(26);
            }
        } else {
            statement.bindNull(16);
            statement.bindNull(17);
            statement.bindNull(18);
            statement.bindNull(19);
            statement.bindNull(20);
            statement.bindNull(21);
            statement.bindNull(22);
            statement.bindNull(23);
            statement.bindNull(24);
            statement.bindNull(25);
            statement.bindNull(26);
        }
        final Lock.DeviceInfo deviceInfo = lock.deviceInfo;
        // DeviceInfo fills placeholders 27 to 42. Its nullable Integers, such as the pending
        // relock time and the battery level, are unboxed into bindLong only after their null
        // tests.
        if (deviceInfo != null) {
            statement.bindLong(27, deviceInfo.firmwareVersion);
            if (deviceInfo.kmsActivationCode == null) {
                statement.bindNull(28);
            } else {
                statement.bindString(28, deviceInfo.kmsActivationCode);
            }
            if (deviceInfo.dsActivationCode == null) {
                statement.bindNull(29);
            } else {
                statement.bindString(29, deviceInfo.dsActivationCode);
            }
            final String tmp_7 = DateTimeConverter.Companion.formatIsoTimestamp(deviceInfo.kmsActivationDate);
            if (tmp_7 == null) {
                statement.bindNull(30);
            } else {
                statement.bindString(30, tmp_7);
            }
            if (deviceInfo.timeZone == null) {
                statement.bindNull(31);
            } else {
                statement.bindString(31, deviceInfo.timeZone);
            }
            statement.bindLong(32, deviceInfo.relockTime);
            if (deviceInfo.intendedRelockTime == null) {
                statement.bindNull(33);
            } else {
                statement.bindLong(33, deviceInfo.intendedRelockTime);
            }
            // isApplyingSettings and isDeadboltWithAutoRelock are primitives stored as 1 or 0,
            // while notificationsEnabled below keeps a NULL state.
            statement.bindLong(34, deviceInfo.isApplyingSettings ? 1L : 0L);
            if (deviceInfo.temporaryCode == null) {
                statement.bindNull(35);
            } else {
                statement.bindString(35, deviceInfo.temporaryCode);
            }
            final String tmp_8 = DateTimeConverter.Companion.formatIsoTimestamp(deviceInfo.temporaryCodeExpiration);
            if (tmp_8 == null) {
                statement.bindNull(36);
            } else {
                statement.bindString(36, tmp_8);
            }
            if (deviceInfo.updatableFirmwareVersion == null) {
                statement.bindNull(37);
            } else {
                statement.bindLong(37, deviceInfo.updatableFirmwareVersion);
            }
            if (deviceInfo.batteryLevel == null) {
                statement.bindNull(38);
            } else {
                statement.bindLong(38, deviceInfo.batteryLevel);
            }
            if (deviceInfo.masterBackupCode == null) {
                statement.bindNull(39);
            } else {
                statement.bindString(39, deviceInfo.masterBackupCode);
            }
            final Boolean tmp_9 = deviceInfo.notificationsEnabled;
            final Integer tmp_10;
            if (tmp_9 == null) {
                tmp_10 = null;
            } else {
                tmp_10 = tmp_9 ? 1 : 0;
            }
            if (tmp_10 == null) {
                statement.bindNull(40);
            } else {
                statement.bindLong(40, tmp_10);
            }
            // pendingAcks has no null branch; the list is always passed through
            // StringListConverter.fromList and stored as text, which the reader rebuilds with
            // toList.
            statement.bindString(41, StringListConverter.fromList(deviceInfo.pendingAcks));
            statement.bindLong(42, deviceInfo.isDeadboltWithAutoRelock ? 1L : 0L);
        } else {
            // With no DeviceInfo all sixteen columns are NULL. The reader still builds a
            // DeviceInfo, in which getInt turns the primitive columns into 0 or false.
            statement.bindNull(27);
            statement.bindNull(28);
            statement.bindNull(29);
            statement.bindNull(30);
            statement.bindNull(31);
            statement.bindNull(32);
            statement.bindNull(33);
            statement.bindNull(34);
            statement.bindNull(35);
            statement.bindNull(36);
            statement.bindNull(37);
            statement.bindNull(38);
            statement.bindNull(39);
            statement.bindNull(40);
            statement.bindNull(41);
            statement.bindNull(42);
        }
        final Lock.Counters counters = lock.counters;
        // Counters are four primitives. A null Counters stores NULL in placeholders 43 to 46,
        // which the reader's getInt turns back into zeros rather than a null object.
        if (counters != null) {
            statement.bindLong(43, counters.firmware);
            statement.bindLong(44, counters.publicConfig);
            statement.bindLong(45, counters.primaryCode);
            statement.bindLong(46, counters.secondaryCode);
        } else {
            statement.bindNull(43);
            statement.bindNull(44);
            statement.bindNull(45);
            statement.bindNull(46);
        }
        final Lock.Codes codes = lock.codes;
        // Codes fills placeholders 47 to 64 in pairs of current and pending value for primary and
        // secondary 1 to 5, followed by the six custom names; each absent string stores NULL.
        if (codes != null) {
            if (codes.primary == null) {
                statement.bindNull(47);
            } else {
                statement.bindString(47, codes.primary);
            }
            if (codes.intendedPrimary == null) {
                statement.bindNull(48);
            } else {
                statement.bindString(48, codes.intendedPrimary);
            }
            if (codes.secondary1 == null) {
                statement.bindNull(49);
            } else {
                statement.bindString(49, codes.secondary1);
            }
            if (codes.intendedSecondary1 == null) {
                statement.bindNull(50);
            } else {
                statement.bindString(50, codes.intendedSecondary1);
            }
            if (codes.secondary2 == null) {
                statement.bindNull(51);
            } else {
                statement.bindString(51, codes.secondary2);
            }
            if (codes.intendedSecondary2 == null) {
                statement.bindNull(52);
            } else {
                statement.bindString(52, codes.intendedSecondary2);
            }
            if (codes.secondary3 == null) {
                statement.bindNull(53);
            } else {
                statement.bindString(53, codes.secondary3);
            }
            if (codes.intendedSecondary3 == null) {
                statement.bindNull(54);
            } else {
                statement.bindString(54, codes.intendedSecondary3);
            }
            if (codes.secondary4 == null) {
                statement.bindNull(55);
            } else {
                statement.bindString(55, codes.secondary4);
            }
            if (codes.intendedSecondary4 == null) {
                statement.bindNull(56);
            } else {
                statement.bindString(56, codes.intendedSecondary4);
            }
            if (codes.secondary5 == null) {
                statement.bindNull(57);
            } else {
                statement.bindString(57, codes.secondary5);
            }
            if (codes.intendedSecondary5 == null) {
                statement.bindNull(58);
            } else {
                statement.bindString(58, codes.intendedSecondary5);
            }
            if (codes.customPrimaryName == null) {
                statement.bindNull(59);
            } else {
                statement.bindString(59, codes.customPrimaryName);
            }
            if (codes.customSecondaryName1 == null) {
                statement.bindNull(60);
            } else {
                statement.bindString(60, codes.customSecondaryName1);
            }
            if (codes.customSecondaryName2 == null) {
                statement.bindNull(61);
            } else {
                statement.bindString(61, codes.customSecondaryName2);
            }
            if (codes.customSecondaryName3 == null) {
                statement.bindNull(62);
            } else {
                statement.bindString(62, codes.customSecondaryName3);
            }
            if (codes.customSecondaryName4 == null) {
                statement.bindNull(63);
            } else {
                statement.bindString(63, codes.customSecondaryName4);
            }
            if (codes.customSecondaryName5 == null) {
                statement.bindNull(64);
            } else {
                statement.bindString(64, codes.customSecondaryName5);
            }
        } else {
            statement.bindNull(47);
            statement.bindNull(48);
            statement.bindNull(49);
            statement.bindNull(50);
            statement.bindNull(51);
            statement.bindNull(52);
            statement.bindNull(53);
            statement.bindNull(54);
            statement.bindNull(55);
            statement.bindNull(56);
            statement.bindNull(57);
            statement.bindNull(58);
            statement.bindNull(59);
            statement.bindNull(60);
            statement.bindNull(61);
            statement.bindNull(62);
            statement.bindNull(63);
            statement.bindNull(64);
        }
        final Lock.Location location = lock.location;
        if (location != null) {
            // The last-encountered date is formatted like the other dates, and the coordinates use
            // bindDouble only when present, so an unknown position stays NULL instead of 0.0.
            final String tmp_11 = DateTimeConverter.Companion.formatIsoTimestamp(location.lastEncounteredOn);
            if (tmp_11 == null) {
                statement.bindNull(65);
            } else {
                statement.bindString(65, tmp_11);
            }
            if (location.lastKnownLocationLongitude == null) {
                statement.bindNull(66);
            } else {
                statement.bindDouble(66, location.lastKnownLocationLongitude);
            }
            if (location.lastKnownLocationLatitude == null) {
                statement.bindNull(67);
            } else {
                statement.bindDouble(67, location.lastKnownLocationLatitude);
            }
        } else {
            statement.bindNull(65);
            statement.bindNull(66);
            statement.bindNull(67);
        }
        final Lock.Profile profile = lock.profile;
        // Profile fills placeholders 68 to 70: the access profile as text and its start and expiry
        // as formatted timestamps, each NULL when absent.
        if (profile != null) {
            if (profile.getAccessProfile() == null) {
                statement.bindNull(68);
            } else {
                statement.bindString(68, profile.getAccessProfile());
            }
            final String tmp_12 = DateTimeConverter.Companion.formatIsoTimestamp(profile.getStartsOn());
            if (tmp_12 == null) {
                statement.bindNull(69);
            } else {
                statement.bindString(69, tmp_12);
            }
            final String tmp_13 = DateTimeConverter.Companion.formatIsoTimestamp(profile.getExpiresOn());
            if (tmp_13 == null) {
                statement.bindNull(70);
            } else {
                statement.bindString(70, tmp_13);
            }
        } else {
            statement.bindNull(68);
            statement.bindNull(69);
            statement.bindNull(70);
        }
        final Lock.DeviceUpdate deviceUpdate = lock.deviceUpdate;
        // Placeholders 71 to 79 hold the device update. update_added_on is a String, bound as it
        // stands, not formatted as a date.
        if (deviceUpdate != null) {
            if (deviceUpdate.getDeviceId() == null) {
                statement.bindNull(71);
            } else {
                statement.bindString(71, deviceUpdate.getDeviceId());
            }
            if (deviceUpdate.getDisplayName() == null) {
                statement.bindNull(72);
            } else {
                statement.bindString(72, deviceUpdate.getDisplayName());
            }
            if (deviceUpdate.getAddedOn() == null) {
                statement.bindNull(73);
            } else {
                statement.bindString(73, deviceUpdate.getAddedOn());
            }
            if (deviceUpdate.getNote() == null) {
                statement.bindNull(74);
            } else {
                statement.bindString(74, deviceUpdate.getNote());
            }
            // Update commands are always bound through fromList, so whenever a device update is
            // present this column is written as text.
            statement.bindString(75, StringListConverter.fromList(deviceUpdate.getUpdateCommands()));
            if (deviceUpdate.getUpdateHandle() == null) {
                statement.bindNull(76);
            } else {
                statement.bindString(76, deviceUpdate.getUpdateHandle());
            }
            // The nested counters form their own group. When they are missing, placeholders 77 to
            // 79 are NULL while the outer fields are still written, which the reader turns back
            // into a DeviceUpdate with null counters.
            final Lock.DeviceUpdateCounters counters_1 = deviceUpdate.getCounters();
            if (counters_1 != null) {
                if (counters_1.getConfigurationCounter() == null) {
                    statement.bindNull(77);
                } else {
                    statement.bindLong(77, counters_1.getConfigurationCounter());
                }
                if (counters_1.getPrimaryPasscodeCounter() == null) {
                    statement.bindNull(78);
                } else {
                    statement.bindLong(78, counters_1.getPrimaryPasscodeCounter());
                }
                if (counters_1.getSecondaryPasscodeCounter() == null) {
                    statement.bindNull(79);
                } else {
                    statement.bindLong(79, counters_1.getSecondaryPasscodeCounter());
                }
            } else {
                statement.bindNull(77);
                statement.bindNull(78);
                statement.bindNull(79);
            }
        } else {
            statement.bindNull(71);
            statement.bindNull(72);
            statement.bindNull(73);
            statement.bindNull(74);
            statement.bindNull(75);
            statement.bindNull(76);
            statement.bindNull(77);
            statement.bindNull(78);
            statement.bindNull(79);
        }
        final Lock.GuestPermissions guestPermissions = lock.guestPermissions;
        // GuestPermissions fills placeholders 80 to 84. The two nullable flags use the 1, 0 or
        // NULL mapping, so the reader can tell an unknown flag from false.
        if (guestPermissions != null) {
            if (guestPermissions.accountName == null) {
                statement.bindNull(80);
            } else {
                statement.bindString(80, guestPermissions.accountName);
            }
            final Boolean tmp_14 = guestPermissions.bluetoothUnlockPrimary;
            final Integer tmp_15;
            if (tmp_14 == null) {
                tmp_15 = null;
            } else {
                tmp_15 = tmp_14 ? 1 : 0;
            }
            if (tmp_15 == null) {
                statement.bindNull(81);
            } else {
                statement.bindLong(81, tmp_15);
            }
            final Boolean tmp_16 = guestPermissions.canRemoveShackle;
            final Integer tmp_17;
            if (tmp_16 == null) {
                tmp_17 = null;
            } else {
                tmp_17 = tmp_16 ? 1 : 0;
            }
            if (tmp_17 == null) {
                statement.bindNull(82);
            } else {
                statement.bindLong(82, tmp_17);
            }
            if (guestPermissions.accessCodeValue == null) {
                statement.bindNull(83);
            } else {
                statement.bindString(83, guestPermissions.accessCodeValue);
            }
            // hasTempCode is a primitive and is stored as 1 or 0 whenever guest permissions exist.
            statement.bindLong(84, guestPermissions.hasTempCode ? 1L : 0L);
        } else {
            statement.bindNull(80);
            statement.bindNull(81);
            statement.bindNull(82);
            statement.bindNull(83);
            statement.bindNull(84);
        }
        final Lock.DeviceStatus deviceStatus = lock.deviceStatus;
        // Both statuses must be non-null, or checkNotNullParameter throws, and both are stored by
        // getValue. LockDaoImpl reads the lock status back as an index into LockStatus.values(),
        // so a round trip needs getValue to equal the constant's position.
        if (deviceStatus != null) {
            if (deviceStatus.relockTimeCountdown == null) {
                statement.bindNull(85);
            } else {
                statement.bindLong(85, deviceStatus.relockTimeCountdown);
            }
            if (deviceStatus.shackleRelockTimeCountdown == null) {
                statement.bindNull(86);
            } else {
                statement.bindLong(86, deviceStatus.shackleRelockTimeCountdown);
            }
            final LockStatus lockStatus = deviceStatus.lockStatus;
            Intrinsics.checkNotNullParameter(lockStatus, "lockStatus");
            statement.bindLong(87, lockStatus.getValue());
            final ShackleStatus shackleStatus = deviceStatus.shackleStatus;
            Intrinsics.checkNotNullParameter(shackleStatus, "shackleStatus");
            statement.bindLong(88, shackleStatus.getValue());
        } else {
            // With no device status all four placeholders are NULL; the reader's getInt turns the
            // two status columns into 0 and still builds a DeviceStatus.
            statement.bindNull(85);
            statement.bindNull(86);
            statement.bindNull(87);
            statement.bindNull(88);
        }
    }
}
