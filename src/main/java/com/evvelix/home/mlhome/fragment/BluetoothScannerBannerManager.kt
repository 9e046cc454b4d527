/*
 * Drives two warning banners from device state: one for the Bluetooth adapter and one for the
 * location switch. The implementer stores the visibility and location values through the abstract
 * setters. The default methods, run on a LocksViewModel, feed those setters: first the adapter
 * subject is seeded with the current Bluetooth state, then the adapter stream is observed; the
 * location switch is observed through LiveData tied to a lifecycle owner.
 */
package com.evvelix.home.mlhome.fragment

import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Build
import androidx.lifecycle.LifecycleOwner
import com.evvelix.home.mlhome.MLHomeApp
import com.evvelix.home.mlhome.data.model.enums.AdapterState
import com.evvelix.home.mlhome.viewmodel.LocksViewModel
import io.reactivex.disposables.CompositeDisposable
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

interface BluetoothScannerBannerManager {
    fun setBluetoothWarningIsVisible(isVisible: Boolean)
    fun setLocationWarningIsVisible(isVisible: Boolean)
    /**
     * A null value is allowed, and only false, not null, makes the location warning visible.
     */
    fun setLocationSwitchOn(locationOn: Boolean?)
    fun isLocationSwitchOn(): Boolean?

    /**
     * Observe the Bluetooth switch to set visibility of the warning accordingly.
     */
    fun LocksViewModel.observeBluetoothSwitchForWarningBanner(viewDisposables: CompositeDisposable) {
        // Seeding before subscribing gives the banner a current state even when no adapter change
        // has been reported yet.
        setAdapterState()
        // The 200 ms debounce means a burst of adapter changes produces one banner update carrying
        // the last state. retry() resubscribes after a logged error so that the banner keeps
        // following the adapter. The subscription is added to the given bag and ends when that bag
        // is cleared.
        viewDisposables.add(
            adapterStateRelay.subscribeOn(Schedulers.io())
                .debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { adapterState ->
                    setBluetoothWarningIsVisible(adapterState == AdapterState.OFF)
                }
                .doOnError { error ->
                    MLHomeApp.AppUtils.logException(error)
                }
                .retry()
                .subscribe()
        )
    }

    private fun LocksViewModel.setAdapterState() {
        val state = adapterStateSubject.value
        // The subject is seeded only while it holds no value, so an existing state is never
        // overwritten.
        if (state == null) {
            adapterStateSubject.onNext(
                if (getBTAdapterState()) {
                    AdapterState.ON
                } else {
                    AdapterState.OFF
                }
            )
        }
    }

    fun LocksViewModel.observeLocationSwitchForWarningBanner(viewLifecycleOwner: LifecycleOwner) {
        // LiveData delivers to this observer only while the view lifecycle is active and drops it
        // when that lifecycle is destroyed.
        locationSwitchState.observe(viewLifecycleOwner) { isOn ->
            setLocationSwitchOn(isOn || Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            setLocationWarningIsVisible(isLocationSwitchOn() == false && Build.VERSION.SDK_INT < Build.VERSION_CODES.S)
        }
    }

    /**
     * Returns true if BTAdapter is ON.
     */
    private fun getBTAdapterState(): Boolean {
        // Remains false if the service lookup throws or the cast to BluetoothManager fails.
        var state = false
        var weakHandle: WeakReference<BluetoothManager>? = null
        try {
        val mBluetoothManager = MLHomeApp.AppUtils.getInstance()
            .getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        weakHandle = WeakReference(mBluetoothManager)
            val bluetoothManager = weakHandle.get()
            if (bluetoothManager != null) {
                // A device without an adapter gives null, and the comparison with true turns that
                // into false.
                state = bluetoothManager.adapter?.isEnabled == true
            }
            weakHandle.clear()
        } catch (e: Exception) {
            weakHandle?.clear()
        }
        return state
    }

    companion object {
        /** Hands a value of the banner's Bluetooth-switch stream to its handler. */
        @JvmStatic
        fun dispatchBluetoothSwitch(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }
    }
}
