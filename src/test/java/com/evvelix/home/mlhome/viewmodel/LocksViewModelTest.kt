package com.evvelix.home.mlhome.viewmodel

import androidx.lifecycle.SavedStateHandle
import app.api.model.ApiResponse
import com.evvelix.home.mlhome.data.model.enums.VaultAppErrorType
import io.reactivex.Observable
import java.net.ConnectException
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LocksViewModelTest : ViewModelTestBed() {
    private var serverList = "[]"
    private var failure: Throwable? = null
    override fun answer(call: String, body: Any?): Any = when (call) {
        "listDevices" -> failure?.let { Observable.error<Any>(it) } ?: Observable.just(ApiResponse(1, devices(serverList), null, null, "r-1"))
        else -> error(call)
    }
    private val model = LocksViewModel(sdk, repository, decryptor, Dispatchers.Unconfined, Dispatchers.Unconfined, SavedStateHandle())
    private val locks = model.liveDataFlow()

    @Test
    fun showsTheServersLocksAfterARefresh() {
        serverList = """[{"deviceId":"g-1","displayName":"Front door","isOwner":true,"users":[],"traits":{"KmsDeviceIdentifier":"K1","KmsModelNumber":"4401"}},
            {"deviceId":"g-2","displayName":"Ann's shed","isOwner":false,"account":"Ann","traits":{"KmsDeviceIdentifier":"K2"},
             "users":[{"userId":"u-1","userLockStatus":3,"schedule":{"starts":"2024-01-01T00:00:00Z","startHour":0,"endHour":24,"weekDays":{"Monday":true}},
                       "permissions":{"BluetoothUnlockPrimary":true}}]}]"""

        model.refreshLocks()

        assertEquals(listOf("Front door", "Ann's shed"), locks.value!!.locksList.map { it.name })
    }

    @Test
    fun aLockGoneFromTheServerLeavesTheListAndItsConnection() {
        serverList = """[{"deviceId":"g-1","displayName":"Front door","isOwner":true,"users":[],"traits":{"KmsDeviceIdentifier":"K1"}},
            {"deviceId":"g-2","displayName":"Shed","isOwner":true,"users":[],"traits":{"KmsDeviceIdentifier":"K2"}}]"""
        model.refreshLocks()
        assertEquals(listOf("K1", "K2"), repository.productsById.values.map { it.deviceId })

        serverList = """[{"deviceId":"g-2","displayName":"Shed","isOwner":true,"users":[],"traits":{"KmsDeviceIdentifier":"K2"}}]"""
        model.refreshLocks(removeCache = true)

        assertEquals(listOf("Shed"), locks.value!!.locksList.map { it.name })
        assertEquals(listOf("K2"), repository.bleLockIds)
        assertEquals(setOf("K2"), repository.productsById.keys)
    }

    @Test
    fun aFailedRefreshKeepsTheListAndShowsItsErrorOnce() {
        serverList = """[{"deviceId":"g-1","displayName":"Front door","isOwner":true,"users":[],"traits":{"KmsDeviceIdentifier":"K1"}}]"""
        model.refreshLocks()

        failure = ConnectException("offline")
        model.refreshLocks(removeCache = true)
        assertEquals(listOf("Front door"), locks.value!!.locksList.map { it.name })
        assertEquals(VaultAppErrorType.INTERNET_NOT_AVAILABLE, model.errorTypeValue())
        assertEquals(null, model.errorTypeValue())
    }
}
