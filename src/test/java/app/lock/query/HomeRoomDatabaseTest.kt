/*
 * Round-trips locks and lock users through an in-memory HomeRoomDatabase built from the
 * Robolectric application. The lock helper fills every Lock field, nested device info, counters
 * and status included, so each type converter is written and then read back. The schedule is a
 * parameter so that a later update can clear it. The single test inserts, queries through several
 * DAO methods, updates and deletes, in that order, and reads each reactive result synchronously
 * with blockingFirst or blockingGet.
 */
package app.lock.query

import androidx.room.Room
import app.api.model.LockSchedule
import app.api.model.LockUserEntry
import app.api.model.WeekDays
import com.evvelix.home.mlhome.data.model.Lock
import com.evvelix.home.mlhome.data.model.enums.BleUnlockType
import com.evvelix.home.mlhome.data.model.enums.ModelID
import com.evvelix.home.mlhome.data.model.enums.ShackleStatus
import com.evvelix.home.mlhome.data.model.enums.UserLockStatus
import com.evvelix.home.mlhome.data.repository.HomeRoomDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HomeRoomDatabaseTest {
    /**
     * Main-thread queries are allowed because the test reads results on its own thread; the
     * database is closed after each test.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), HomeRoomDatabase::class.java)
        .allowMainThreadQueries().build()

    @After
    fun close() = db.close()

    private fun lock(guid: String, name: String, schedule: LockSchedule?) = Lock(
        lockGUID = guid, kmsId = "KMS-$guid", isBluetoothLock = true, name = name, modelID = ModelID.OUTDOOR_PADLOCK,
        displayModelID = "4401D", identifier = 3, note = "shed", addedOn = Date(1_600_000_000_000L),
        isUpdateNeeded = false, isOwner = true, bleUnlockMode = BleUnlockType.Passive, guestCount = 2,
        temporaryAccessCodeWindowSeconds = 3600, schedule = schedule,
        deviceInfo = Lock.DeviceInfo(timeZone = "Europe/Berlin", relockTime = 9, pendingAcks = arrayListOf("ack-1")),
        counters = Lock.Counters(firmware = 4, publicConfig = 5), deviceUpdate = null,
        deviceStatus = Lock.DeviceStatus(shackleStatus = ShackleStatus.LOCKED))

    @Test
    fun storesALockWithItsScheduleAndUsers() {
        // Seven day flags; the third is the one read back as isWednesday.
        val schedule = LockSchedule("2024-01-01T00:00:00Z", null, 8, 18, WeekDays(true, false, true, false, true, false, false))
        db.lockDao().insertLock(lock("g-1", "Gate", schedule))

        val read = (db.lockDao().getAll().blockingFirst() as List<*>).single() as Lock
        assertEquals("Gate", read.name)
        assertEquals("KMS-g-1", read.kmsId)
        assertEquals(ModelID.OUTDOOR_PADLOCK, read.modelID)
        assertEquals(BleUnlockType.Passive, read.bleUnlockMode)
        // The date is stored and restored to the exact millisecond.
        assertEquals(Date(1_600_000_000_000L), read.addedOn)
        assertEquals(9, read.deviceInfo.relockTime)
        assertEquals(arrayListOf("ack-1"), read.deviceInfo.pendingAcks)
        assertEquals(ShackleStatus.LOCKED, read.deviceStatus.shackleStatus)
        assertEquals(8, read.schedule!!.startHour)
        assertEquals(18, read.schedule!!.endHour)
        assertTrue(read.schedule!!.weekDays.isWednesday)
        // findLockById and findLocksByDevice must return the same stored row that getAll did.
        assertEquals(18, (db.lockDao().findLockById("g-1").blockingGet() as Lock).schedule!!.endHour)
        assertEquals("KMS-g-1", (db.lockDao().findLocksByDevice("g-1").single() as Lock).kmsId)

        db.lockUserDao().insertLockUser(LockUserEntry("u-1", "g-1", schedule, mapOf("BluetoothUnlockPrimary" to true), UserLockStatus.ACCEPTED))
        // u-2 belongs to g-2 and has null permissions, so findByGuid("g-1") returning only u-1
        // shows that the query filters by lock GUID.
        db.lockUserDao().insertLockUser(LockUserEntry("u-2", "g-2", schedule, null, UserLockStatus.PENDING))
        val users = db.lockUserDao().findByGuid("g-1").blockingFirst() as List<*>
        val user = users.single() as LockUserEntry
        assertEquals("u-1", user.userId)
        assertEquals(mapOf("BluetoothUnlockPrimary" to true), user.permissions)
        assertEquals(UserLockStatus.ACCEPTED, user.lockStatus)
        assertEquals(18, user.schedule!!.endHour)

        // updateLock replaces the whole row: the null schedule clears the stored one instead of
        // being ignored.
        db.lockDao().updateLock(lock("g-1", "Back gate", null))
        val updated = db.lockDao().findLocksByDevice("g-1").single() as Lock
        assertEquals("Back gate", updated.name)
        assertNull(updated.schedule)
        db.lockDao().deleteLockById("g-1")
        // Once the only lock is deleted by id, getAll emits an empty list.
        assertTrue((db.lockDao().getAll().blockingFirst() as List<*>).isEmpty())
    }
}
