package com.evvelix.home.mlhome.fragment

import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View

import com.evvelix.home.mlhome.MLHomeApp
import com.evvelix.home.mlhome.data.model.enums.AdapterState

import cc.m_2

import ed.i_2

import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

import kd.e_2

abstract class BluetoothScannerFragment : AbstractLockFragment() {

    companion object

    var isShowingLockOnBoarding: Boolean = false
    var isLocationSwitchOn: Boolean? = null

    abstract fun setBluetoothWarningIsVisible(visible: Boolean)
    abstract fun setLocationWarningIsVisible(visible: Boolean)

    private fun getBTAdapterState(): Boolean {
        // Reports false on every failure: a null system service fails the non-null cast and is
        // caught, and a missing manager or adapter falls back to false.
        var isEnabled: Boolean
        var wrBluetoothManager: WeakReference<BluetoothManager>? = null
        try {
            wrBluetoothManager = WeakReference(
                MLHomeApp.a_2
                    .b().getSystemService(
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
        val source = locksViewModel.y
            .s(od.a_2.c)
            .h(200L, TimeUnit.MILLISECONDS)
            .n(tc.a_2.a())
        // The warning shows only for OFF; any other AdapterState hides it.
        val withWarning = i_2(
            source,
            m_2(6, { state: AdapterState ->
                setBluetoothWarningIsVisible(state == AdapterState.OFF)
            }),
            xc.a_2.d,
            xc.a_2.c
        )
        // Errors are swallowed here; the stream is resubscribed by the retry below
        val disposable = i_2(withWarning, xc.a_2.d, m_2(7, { _: Throwable -> }), xc.a_2.c)
            .o(Long.MAX_VALUE)
            .p()
        viewDisposables.c(disposable)
    }

    private fun observeLocationSwitchForUi() {
        locksViewModel.A.e(viewLifecycleOwner) { embiggen ->
            isLocationSwitchOn = embiggen || Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
            setLocationWarningIsVisible(
                isLocationSwitchOn == false
                        && Build.VERSION.SDK_INT < Build.VERSION_CODES.S
            )
        }
    }

    // Seeds the adapter state only while the subject holds no value yet
    private fun setAdapterState() {
        locksViewModel.y.u.get().let {
            // A null slot, an e_2.b_2 entry or COMPLETE all count as no value; only then is the
            // live adapter state read and pushed.
            val hasValue = when (it) {
                null -> false
                is e_2.b_2 -> false
                else -> e_2.COMPLETE != it
            }
            if (!hasValue) {
                locksViewModel.y
                    .i(if (getBTAdapterState()) AdapterState.ON else AdapterState.OFF)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        setAdapterState()
        observeBluetoothSwitchForUi()
        locksViewModel.q?.let { liveData ->
            liveData.d()?.let { state ->
                if (state.y) {
                    // Writes back only when y is true, switching it off after this start; nothing
                    // is written when it is already false.
                    liveData.i(state.copy(y = false))
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeLocationSwitchForUi()
    }
}
