/*
 * Bottom-sheet dialog for picking a date for a temporary code on a lock. The lock is passed as a
 * parcelable argument through newInstance. onViewCreated reads it and takes the current time in
 * the lock's own time zone as the starting selection. It wires throttled Next and Cancel clicks to
 * actions that flip the view or dismiss the dialog, adding those subscriptions to disposables. The
 * date picker opens on the lock's current date, is bounded from that day to six months ahead, and
 * reports changes to TempCodeDateChangeListener.
 */
package com.evvelix.home.mlhome.dialog

import com.jakewharton.rxbinding3.view.clicks
import app.dialog.callbacks.ActionConsumer
import app.dialog.callbacks.TempCodeDateChangeListener
import app.dialog.callbacks.TempCodeDismissAction
import app.dialog.callbacks.TempCodeViewFlipAction
import app.dialog.callbacks.ValueConsumer
import databinding.DialogTempCodeBinding
import app.lock.util.ScheduleWindow
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.evvelix.home.mlhome.R
import com.evvelix.home.mlhome.data.model.Lock
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class TempCodeDialog : BaseBottomSheetDialogFragment() {
    private var binding: DialogTempCodeBinding? = null
    lateinit var lock: Lock
    /**
     * Holds the chosen date and time in the lock's zone. It is first set in onViewCreated, so
     * reading it earlier throws.
     */
    lateinit var selectedTimeCalendar: ZonedDateTime
    @JvmField var selectedCode: ScheduleWindow? = null
    @JvmField var codes: List<ScheduleWindow>? = null

    /**
     * A no-op default, so onCodeSelected can be invoked before any caller assigns a real handler.
     */
    private object DefaultSelectionCallback : (ScheduleWindow) -> Unit {
        override fun invoke(scheduleWindow: ScheduleWindow) = Unit
    }

    @JvmField var onCodeSelected: (ScheduleWindow) -> Unit = DefaultSelectionCallback

    object Factory {
        /**
         * Stores the lock under "lock", the key onViewCreated reads back.
         */
        fun newInstance(lock: Lock): TempCodeDialog {
            val bundle = Bundle()
            bundle.putParcelable("lock", lock)
            val fragment = TempCodeDialog()
            fragment.arguments = bundle
            return fragment
        }
    }

    companion object {
        /** The Compose compiler's stability flag, which the decompiled callers read. */
        const val `$stable` = 0

        const val DEFAULT_INT = 0

        fun newInstance(lock: Lock): TempCodeDialog = Factory.newInstance(lock)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view: View = inflater.inflate(R.layout.dialog_temp_code, container, false)

        // bind attaches to the view already inflated above instead of inflating a second one.
        binding = DialogTempCodeBinding.bind(view)

        return view
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        try {
            // Without a lock argument the dialog closes before any time zone, buttons or picker
            // are set up.
            lock = arguments?.getParcelable("lock")!!
        } catch (e: Exception) {
            dismiss()
            return
        }

        val lockTimeZone = lock.deviceInfo.timeZone
        // ZoneId.of throws if the lock's time zone string is not a valid zone ID.
        val zoneId = ZoneId.of(lockTimeZone)

        // Now, use this ZoneId on ZonedDateTime
        selectedTimeCalendar = ZonedDateTime.now(zoneId)

        val binding = binding!!

        val nextButton: Button = binding.mNext

        // throttleFirst lets the first click through and drops the rest for 500 ms, so a quick
        // double tap flips the view once. Cancel uses a 1000 ms window.
        val nextButtonObservable = nextButton.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())

        val nextButtonDisposable =
            nextButtonObservable.subscribe(ActionConsumer(2, TempCodeViewFlipAction(binding, this)))
        disposables.add(nextButtonDisposable)

        val btnCancel: Button = binding.mCancel
        val dismissBtnObservable: Observable<Unit> = btnCancel.clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
        val dismissbtnDisposable = dismissBtnObservable.subscribe(ValueConsumer(2, TempCodeDismissAction(this)))
        disposables.add(dismissbtnDisposable)

        val now = ZonedDateTime.now(zoneId)
        // Both bounds are set at 01:01:01 plus one nanosecond on their day, taking the date from
        // the lock's zone but the zone itself from the device default. For example, a lock date of
        // 10 March gives a minimum of 10 March and a maximum of 10 September.
        val min = ZonedDateTime.of(now.year, now.month.value, now.dayOfMonth, 1, 1, 1, 1, ZoneId.of(TimeZone.getDefault().id))
        val max = now.plusMonths(6).run { ZonedDateTime.of(year, month.value, dayOfMonth, 1, 1, 1, 1, ZoneId.of(TimeZone.getDefault().id)) }
        // DatePicker months are zero-based, matching Month.ordinal where January is 0.
        binding.mDatePicker.init(
            now.year,
            now.month.ordinal,
            now.dayOfMonth,
            TempCodeDateChangeListener(this, now)
        )

        // The picker takes epoch milliseconds, so seconds are multiplied by 1000 and the
        // nanosecond is dropped.
        binding.mDatePicker.minDate = min.toEpochSecond() * 1000
        binding.mDatePicker.maxDate = max.toEpochSecond() * 1000
    }
}
