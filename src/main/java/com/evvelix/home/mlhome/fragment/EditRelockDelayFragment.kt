/*
 * A screen for editing a lock's auto-relock delay in seconds with a seek bar. onCreateView looks
 * up the required views and builds the binding. Each time the shared lock list emits,
 * onViewCreated finds the selected lock, sets the seek bar from its delay and wires the controls.
 * Moving the seek bar updates a floating value label, the explanation text and a haptic tick. Save
 * either just closes the screen or sends an update through the view model and shows a spinner
 * until a LOCK_ADDED event closes it. The binding is valid only between onCreateView and
 * onDestroyView.
 */
package com.evvelix.home.mlhome.fragment

import androidx.activity.addCallback
import androidx.viewbinding.ViewBindings
import com.jakewharton.rxbinding3.view.clicks
import dagger.android.support.AndroidSupportInjection
import androidx.navigation.fragment.findNavController
import androidx.core.content.ContextCompat
import app.api.model.DeviceUpdateRequest2 as DeviceUpdateRequest
import app.api.model.VaultAppError
import app.injection.ViewModelFactoryMap
import app.lock.util.AppNavigator
import app.lock.util.CustomTypefaceSpan
import app.lock.util.LockUtils
import app.ui.binding.EditRelockDelayBinding
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import com.evvelix.home.mlhome.MLHomeApp
import com.evvelix.home.mlhome.R
import com.evvelix.home.mlhome.data.model.Lock
import com.evvelix.home.mlhome.data.model.enums.UpdateType
import com.evvelix.home.mlhome.viewmodel.LocksViewModel
import com.evvelix.home.mlhome.viewmodel.LockListListener
import java.util.concurrent.TimeUnit
import io.reactivex.android.schedulers.AndroidSchedulers
import androidx.lifecycle.ViewModelProvider
import com.jakewharton.rxbinding3.widget.changeEvents

/**
 * Implements LockListListener, so that the events from subscribeToLockEvents arrive through
 * handleLockListEvent, onLockListError and hideProgress.
 */
class EditRelockDelayFragment : BindingFragment(), LockListListener {

    private var _binding: EditRelockDelayBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so callbacks that may outlive the
     * view must read _binding instead.
     */
    private val binding get() = _binding!!
    /**
     * Becomes true after the first seek bar change event is handled, so that first event produces
     * no haptic tick.
     */
    private var isStarted: Boolean = false
    /**
     * Set once a save is sent or finished, so later seek bar events no longer tick.
     */
    private var isFinished: Boolean = false

    /**
     * Built lazily on first use, so the factory map and the fragment arguments are read once per
     * fragment.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory by lazy {
        (defaultViewModelFactory.get() as ViewModelFactoryMap).createSavedStateFactory(this, arguments)
    }

    /**
     * Scoped to the activity, so selectedLockGuid, errorType and the lock list are shared with
     * other screens.
     */
    val locksViewModel: LocksViewModel by activityViewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs here so injected members are set before onCreate and before the lazy
        // factory is first read.
        AndroidSupportInjection.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registering with this fragment as owner makes the back press pop the navigation stack
        // only while the fragment is active.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            goBack()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_edit_relock_delay, container, false)

        // Looks up a required child view, failing with its resource name when it is missing
        fun <T : View> requireChildView(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val buttonCancelEditRelock = requireChildView<FrameLayout>(R.id.buttonCancelEditRelock)
        val explainLayout = requireChildView<LinearLayout>(R.id.explainLayout)
        // Looked up only so a missing view fails here with its resource name; it is not kept in
        // the binding.
        requireChildView<FrameLayout>(R.id.headerLayout)
        val progressBar = requireChildView<ProgressBar>(R.id.progressBar)
        val saveButton = requireChildView<FrameLayout>(R.id.saveButton)
        val seekBar = requireChildView<SeekBar>(R.id.seekBar)
        val contentLayout = requireChildView<LinearLayout>(R.id.contentLayout)
        val explainText = requireChildView<TextView>(R.id.explainText)
        requireChildView<LinearLayout>(R.id.seekBarLayout)
        requireChildView<FrameLayout>(R.id.valueLayout)
        val valueText = requireChildView<TextView>(R.id.valueText)

        // The root must be a ConstraintLayout, or this cast throws.
        _binding = EditRelockDelayBinding(
            view as ConstraintLayout,
            buttonCancelEditRelock,
            explainLayout,
            progressBar,
            saveButton,
            seekBar,
            contentLayout,
            explainText,
            valueText
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, reading binding throws, which is why posted work reads _binding.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        locksViewModel.lockListLiveData?.observe(viewLifecycleOwner) {
            // If no lock matches, nothing below runs and the screen keeps its layout defaults.
            val lock = LockUtils.findLockById(locksViewModel.selectedLockGuid ?: "", it.lockId)
            if (lock != null) {
                // The stored error type is reported again on every list emission while it stays
                // set.
                locksViewModel.errorType?.let {
                    handleError(
                        VaultAppError(it)
                    )
                }

                with(binding) {
                    // With the fixed offset of 4 in realValue, progress 0..56 maps to 4..60
                    // seconds.
                    seekBar.max = 56

                    // A pending intended delay wins over the reported one. For example, 30 seconds
                    // gives progress 26.
                    val relockTime = lock.deviceInfo.intendedRelockTime ?: lock.deviceInfo.relockTime

                    val progress = relockTime - 4
                    seekBar.setProgress(progress, true)

                    updateExplainText(this, relockTime, lock)

                    // Controls are wired against this emission's lock snapshot, which save and the
                    // explanation text compare against.
                    observeControls(this, lock)

                    // Deferred to a posted run so the label is placed after layout. Before layout
                    // the seek bar width is still zero.
                    // A save can close the screen first: then there is no view to place it in.
                    binding.seekBar.post {
                        _binding?.seekBar?.let {
                            showValue(binding, it.progress)
                        }
                    }
                }
            }
        }

        // The subscription is disposed with the view disposables and feeds handleLockListEvent and
        // onLockListError.
        locksViewModel.subscribeToLockEvents(this).also {
            viewDisposables.add(it)
        }
    }

    override fun handleLockListEvent(event: LocksViewModel.LockListEvent) {
        // Only LOCK_ADDED is acted on. It marks the edit finished, which stops haptics, then
        // closes the screen.
        when (event.type) {
            LocksViewModel.LockEventType.LOCK_ADDED -> {
                hideProgress()
                isFinished = true
                Toast.makeText(requireContext(), R.string.done, Toast.LENGTH_LONG).show()
                goBack()
            }

            else -> {
            }
        }
    }

    override fun onLockListError(throwable: Throwable) {
        handleError(throwable)
    }

    /**
     * Reverses showProgress.
     */
    override fun hideProgress() {
        with(binding) {
            progressBar.visibility = View.GONE
            contentLayout.visibility = View.VISIBLE
        }
    }

    private fun goBack() {
        findNavController().popBackStack()
    }

    /**
     * throttleFirst lets one click through per second, so a double tap cannot send two updates or
     * pop twice.
     */
    fun observeControls(binding: EditRelockDelayBinding, lock: Lock) {
        viewDisposables.add(
            binding.buttonCancelEditRelock.clicks()
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { goBack() }
        )

        viewDisposables.add(
            binding.seekBar.changeEvents().subscribe {
                // showValue returns realValue, read from the seek bar itself rather than from the
                // progress passed in.
                val intendedValue = showValue(binding, it.view.progress)
                updateExplainText(binding, intendedValue, lock)
                doHapticFeedback(binding)
            }
        )

        viewDisposables.add(
            binding.saveButton.clicks()
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // For example, progress 26 gives 30 seconds.
                    val value = realValue

                    val deviceInfoIntendedRelockTime = lock.deviceInfo.intendedRelockTime
                    // A value equal to the pending intended delay is already requested, so no
                    // request is sent.
                    if (deviceInfoIntendedRelockTime != null && value == deviceInfoIntendedRelockTime) {
                        binding.explainLayout.visibility = View.INVISIBLE
                        goBack()
                    } else {
                        binding.explainLayout.visibility = View.VISIBLE
                        isFinished = true
                        // The delay is sent as the decimal string of seconds.
                        locksViewModel.updateLock(
                            DeviceUpdateRequest(
                                lock.lockGuid,
                                listOf(
                                    DeviceUpdateRequest.DeviceUpdate(
                                        UpdateType.AutoRelockDelay,
                                        "$realValue",
                                    )
                                )
                            ),
                            lock,
                        )

                        // The spinner stays until a LOCK_ADDED event calls hideProgress.
                        showProgress(binding)
                    }
                }
        )
    }

    // Seek bar progress starts at 0 while the delay starts at 4
    private val realValue
        get() = binding.seekBar.progress + 4

    /**
     * The comparison is with the device's reported relockTime, not the intended one, so the note
     * shows whenever the chosen value differs from what the lock is using.
     */
    private fun updateExplainText(binding: EditRelockDelayBinding, value: Int, lock: Lock) {
        if (value != lock.deviceInfo.relockTime) {
            showExplainSync(binding, lock)
        } else {
            binding.explainLayout.visibility = View.INVISIBLE
        }
    }

    private fun showValue(binding: EditRelockDelayBinding, progress: Int): Int {
        // Integer arithmetic over the track width minus both thumb offsets. For example, width
        // 600, thumbOffset 20 and progress 28 of 56 give 560 * 28 / 56 = 280.
        val xOffset = (binding.seekBar.width - binding.seekBar.thumbOffset * 2) * progress / binding.seekBar.max

        val realValue = realValue

        val value = realValue.toString() + " " + resources.getString(R.string.seconds)
        with(binding.valueText) {
            text = value
            visibility = View.VISIBLE

            // Unspecified measure specs in both dimensions make measuredWidth the label's natural
            // text width.
            measure(0, 0)

            val textWidth = measuredWidth
            // Integer division, so odd differences round toward zero.
            val diff = ((binding.seekBar.thumbOffset - textWidth) / 2)

            // Keep the value label centered over the thumb but inside the seek bar bounds
            var finalOffset = binding.seekBar.x + xOffset + diff + textWidth / 2 - binding.seekBar.thumbOffset * 2
            // Left clamp: the expression reduces to thumbOffset * 2. For example, thumbOffset 20
            // puts the label at x = 40.
            if (finalOffset < binding.seekBar.x + binding.seekBar.thumbOffset) {
                finalOffset = binding.seekBar.x - (binding.seekBar.x - binding.seekBar.thumbOffset * 2)
            } else if (textWidth / 2f + finalOffset > binding.seekBar.width) {
                finalOffset = (binding.seekBar.width - textWidth * 0.5).toFloat() - binding.seekBar.thumbOffset
            }
            x = finalOffset

            invalidate()
        }

        return realValue
    }

    private fun showExplainSync(
        binding: EditRelockDelayBinding,
        lock: Lock
    ) {
        // Formats the device's reported delay into the minimum-text resource, which is styled as a
        // highlight below.
        val min = String.format(
            resources.getString(R.string.min),
            lock.deviceInfo.relockTime.toString()
        )

        // The spans below cover the first min.length characters, so they line up with min only
        // when the label starts with it.
        val explainLabelText = String.format(
            resources.getString(R.string.settings_relock_delay_explain_label, min)
        )

        val styledExplainLabelText = SpannableString(explainLabelText)

        styledExplainLabelText.setSpan(
            RelativeSizeSpan(1.1F),
            0,
            min.length,
            0
        )
        styledExplainLabelText.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.ml_green)),
            0,
            min.length,
            0
        )

        // The font is read from the application's assets again on every call.
        val font = Typeface.createFromAsset(
            MLHomeApp.getInstance().assets,
            "nunito_sans_extra_bold.ttf"
        )

        styledExplainLabelText.setSpan(
            CustomTypefaceSpan(font),
            0,
            min.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )

        with(binding.explainText) {
            text = styledExplainLabelText
        }

        binding.explainLayout.visibility = View.VISIBLE
    }

    private fun showProgress(binding: EditRelockDelayBinding) {
        with(binding) {
            contentLayout.visibility = View.INVISIBLE
            progressBar.visibility = View.VISIBLE
        }
    }

    fun doHapticFeedback(binding: EditRelockDelayBinding) {
        // A tick plays only after the first handled event and before a save starts. The system
        // haptic setting is ignored.
        if (isStarted && !isFinished) {
            binding.seekBar.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
        }

        isStarted = true
    }

    companion object
    {
        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun invokeObserver6(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }

        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun invokeObserver8(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }

        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun invokeObserver7(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }
    }
}
