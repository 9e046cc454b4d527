/*
 * Shows or hides the Bluetooth and location warnings from view model state. In onStart, the shared
 * adapter-state subject gets a value from the system Bluetooth adapter if it has none yet. That
 * subject is then watched, debounced, to toggle the Bluetooth warning, and a set
 * userSentToLocationSettings flag is cleared. onViewCreated watches the location switch through
 * the view lifecycle owner, and the Bluetooth subscription is added to viewDisposables.
 */
package com.evvelix.home.mlhome.fragment

import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View

import com.evvelix.home.mlhome.MLHomeApp
import com.evvelix.home.mlhome.data.model.enums.AdapterState

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

abstract class BluetoothScannerFragment : AbstractLockFragment() {

    companion object

    var isShowingLockOnBoarding: Boolean = false
    var isLocationSwitchOn: Boolean? = null

    abstract fun setBluetoothWarningIsVisible(visible: Boolean)
    abstract fun setLocationWarningIsVisible(visible: Boolean)

    /**
     * A missing manager, a missing adapter or any thrown exception all give false, so callers only
     * ever see a plain on/off value.
     */
    private fun getBTAdapterState(): Boolean {
        var isEnabled: Boolean
        var wrBluetoothManager: WeakReference<BluetoothManager>? = null
        try {
            wrBluetoothManager = WeakReference(
                MLHomeApp.instance
                    .getSystemService(
                        Context.BLUETOOTH_SERVICE
                    ) as BluetoothManager
            )
            val bluetoothManager = wrBluetoothManager.get()
            val adapter = bluetoothManager?.adapter
            isEnabled = adapter?.isEnabled ?: false
        } catch (e: Exception) {
            isEnabled = false
        } finally {
            wrBluetoothManager?.clear()
        }
        return isEnabled
    }

    private fun observeBluetoothSwitchForUi() {
        // The 200 ms debounce passes a state on only after the stream has been quiet that long, so
        // rapid ON/OFF toggles show just the last state.
        val source = locksViewModel.adapterStateSubject
            .subscribeOn(Schedulers.io())
            .debounce(200L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
        val withWarning = source.doOnNext { state: AdapterState ->
                setBluetoothWarningIsVisible(state == AdapterState.OFF)
            }
        // Errors are swallowed here; the stream is resubscribed by the retry below
        val disposable = withWarning.doOnError { _: Throwable -> }
            .retry(Long.MAX_VALUE)
            .subscribe()
        viewDisposables.add(disposable)
    }

    private fun observeLocationSwitchForUi() {
        locksViewModel.locationSwitchState.observe(viewLifecycleOwner) { embiggen ->
            isLocationSwitchOn = embiggen || Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
            setLocationWarningIsVisible(
                isLocationSwitchOn == false
                        && Build.VERSION.SDK_INT < Build.VERSION_CODES.S
            )
        }
    }

    // Seeds the adapter state only while the subject holds no value yet
    private fun setAdapterState() {
        locksViewModel.adapterStateSubject.let {
            // A completed or failed subject counts as no value; only then is the live adapter
            // state read and pushed.
            if (!it.hasValue()) {
                locksViewModel.adapterStateSubject
                    .onNext(if (getBTAdapterState()) AdapterState.ON else AdapterState.OFF)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Seeding comes before the subscription below, so an empty subject already holds the live
        // adapter state when observation starts.
        setAdapterState()
        observeBluetoothSwitchForUi()
        locksViewModel.liveData?.let { liveData ->
            liveData.value?.let { state ->
                if (state.userSentToLocationSettings) {
                    // Writes back only when the flag is set, switching it off after this start;
                    // nothing is written when it is already false.
                    liveData.postValue(state.copy(userSentToLocationSettings = false))
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs here rather than in onStart because it is bound to viewLifecycleOwner, which
        // exists only once the view has been created.
        observeLocationSwitchForUi()
    }
}
