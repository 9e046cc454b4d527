/*
 * Drives the unlock buttons for a Bluetooth lock, with a single slot (active and open buttons) and
 * a split layout of a primary slot and a shackle-related secondary slot, turning status updates
 * into visibility, background fades, countdown text and accessibility descriptions. bindLock
 * stores the lock and click handler and either hands setup to LockViewHelper or hides the whole
 * pad. bindAllClicks and bindSecondaryClick subscribe throttled taps that either forward unlock
 * requests by kmsId to the handler or open the Bluetooth-unlock-disabled dialog. The update*Status
 * methods, the companion reset helpers and the show*Disabled methods all work on the same lazily
 * found child views and the disabled flag. bindLock must run before anything that reads the
 * lateinit lock or clickHandler.
 */
package com.evvelix.home.mlhome.view

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.TransitionDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.dialog.callbacks.DismissClickListener
import io.reactivex.subjects.PublishSubject
import app.lock.listeners.RelockClickListener
import app.lock.listeners.UnlockConfirmListener
import app.lock.query.LockRepository
import app.lock.util.LockButtonPadView
import app.lock.util.LockButtonPadView.LockViewHelper
import app.lock.util.LockButtonPadView.TimeTextCallback
import app.lock.util.LockUtils
import app.lock.util.ScheduleKt
import lockui.LockStatusView
import com.jakewharton.rxbinding3.view.clicks
import com.evvelix.home.mlhome.R
import com.evvelix.home.mlhome.data.model.Lock
import com.evvelix.home.mlhome.data.model.enums.BleUnlockType
import com.evvelix.home.mlhome.data.model.enums.LockStatus
import com.evvelix.home.mlhome.data.model.enums.ShackleStatus
import com.evvelix.home.mlhome.fragment.ButtonPadClickHandler
import com.evvelix.home.mlhome.view.animation.CircularProgressBar
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

open class LockActiveButtonPad @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), LockButtonPadView {

    companion object {
        /** The Compose compiler's stability flag, which the decompiled callers read. */
        const val `$stable` = 0

        const val DEFAULT_FLAGS = 0

        /**
         * Shows the primary button, fading in from the open state when that was shown.
         */
        @JvmStatic
        fun resetPrimaryState(pad: LockActiveButtonPad) {
            pad.primaryActive?.visibility = View.VISIBLE
            // Read before primaryOpen is hidden on the next line; reading afterwards would always
            // give false and the fade would never run.
            val wasOpen = pad.primaryOpen.visibility == View.VISIBLE
            pad.primaryOpen?.visibility = View.INVISIBLE
            if (wasOpen) {
                // Only this branch sets a transition resource, which is why the cast further down
                // is guarded by the same wasOpen test; the plain background would not cast to
                // TransitionDrawable.
                pad.primaryActive.unlockButton.setBackgroundResource(R.drawable.bg_unlock_button_transition_split)
            } else {
                pad.primaryActive.unlockButton.setBackgroundResource(R.drawable.bg_unlock_button_split)
            }
            pad.primaryActive?.visibility = View.VISIBLE
            if (wasOpen) {
                (pad.primaryActive.unlockButton.background as TransitionDrawable).startTransition(500)
            }
            // Clears the frame that showPrimaryDisabled turns on.
            pad.primaryActive?.disabledButtonFrame?.visibility = View.INVISIBLE
        }

        /**
         * Shows the secondary button, fading in from the open state when that was shown.
         */
        @JvmStatic
        fun resetSecondaryState(pad: LockActiveButtonPad) {
            val wasOpen = pad.secondaryOpen.visibility == View.VISIBLE
            pad.secondaryOpen?.visibility = View.INVISIBLE
            if (wasOpen) {
                pad.secondaryActive.unlockButton.setBackgroundResource(R.drawable.bg_unlock_button_transition_split)
            } else {
                // The non-open background is chosen by LockStatusView.secondaryBackground from the
                // pad's lateinit lock, so bindLock must have run first or Kotlin throws
                // UninitializedPropertyAccessException.
                pad.secondaryActive.unlockButton.setBackgroundResource(LockStatusView.secondaryBackground(LockStatusView.TransitionType.DEFAULT, pad.lock))
            }
            pad.secondaryActive?.visibility = View.VISIBLE
            if (wasOpen) {
                (pad.secondaryActive.unlockButton.background as TransitionDrawable).startTransition(500)
            }
            pad.secondaryActive?.disabledButtonFrame?.visibility = View.INVISIBLE
        }

        /**
         * Shows the single button, fading in from the open state when that was shown.
         */
        @JvmStatic
        fun resetActiveState(pad: LockActiveButtonPad) {
            // Unlike the split helpers, this one also hides the disabled button itself, not just
            // its frame.
            pad.active.disabledButton?.visibility = View.INVISIBLE
            val wasOpen = pad.open.visibility == View.VISIBLE
            pad.open?.visibility = View.INVISIBLE
            if (wasOpen) {
                pad.active.unlockButton.setBackgroundResource(R.drawable.bg_unlock_button_transition)
            } else {
                pad.active.unlockButton.setBackgroundResource(R.drawable.bg_unlock_button)
            }
            pad.active?.visibility = View.VISIBLE
            if (wasOpen) {
                pad.active?.let { (it.unlockButton.background as TransitionDrawable).startTransition(500) }
            }
            pad.active?.disabledButtonFrame?.visibility = View.INVISIBLE
        }

        /** The decompiled sync-lock-state lambdas' name for [showUnlockDisabledDialog]. */
        @JvmStatic
        fun showConfirmDialog(pad: LockActiveButtonPad, canOpenSettings: Boolean) = pad.showUnlockDisabledDialog(canOpenSettings)
    }

    /**
     * Each child is looked up once on first access and then cached by lazy for the life of the
     * view, so these ids must already be in this layout's hierarchy when first used. open and
     * active form the single slot; the primary and secondary pairs form the split layout.
     */
    private val open by lazy { findViewById<UnlockButton>(R.id.lock_open_button) }
    private val active by lazy { findViewById<UnlockButton>(R.id.lock_active_button) }
    private val primaryActive by lazy { findViewById<UnlockButton>(R.id.lock_active_primary_button) }
    private val secondaryActive by lazy { findViewById<UnlockButton>(R.id.lock_active_secondary_button) }
    private val primaryOpen by lazy { findViewById<UnlockButton>(R.id.lock_open_primary_button) }
    private val secondaryOpen by lazy { findViewById<UnlockButton>(R.id.lock_open_secondary_button) }
    /**
     * Countdown texts written by setSingleTimeText, setPrimaryTimeText and setSecondaryTimeText,
     * and shown only while the matching status is UNLOCKED.
     */
    private val textSingleCountDown by lazy { findViewById<TextView>(R.id.lock_active_countdown) }
    private val textCountDown by lazy { findViewById<TextView>(R.id.lock_active_countdown_primary) }
    private val textShackleCountDown by lazy { findViewById<TextView>(R.id.lock_active_countdown_secondary) }
    private val countDown by lazy { findViewById<View>(R.id.lock_active_countdown_label) }
    /**
     * Shown only for an UNLOCKED deadbolt with Bluetooth unlock on, where it replaces the open
     * button and carries the relock button.
     */
    private val deadboltUnlockedClosed by lazy { findViewById<UnlockButton>(R.id.lock_unlocked_closed) }
    private val lockSingleWorkingProgress by lazy { findViewById<ProgressBar>(R.id.lock_active_working_spinner) }
    private val lockSingleProgress by lazy { findViewById<CircularProgressBar>(R.id.lock_active_progress) }
    private val countDownPrimary by lazy { findViewById<View>(R.id.lock_active_countdown_label_primary) }
    private val lockProgress by lazy { findViewById<CircularProgressBar>(R.id.lock_active_progress_primary) }
    private val lockWorkingProgress by lazy { findViewById<ProgressBar>(R.id.lock_active_working_spinner_primary) }
    private val countDownShackle by lazy { findViewById<View>(R.id.lock_active_countdown_label_secondary) }
    private val shackleProgress by lazy { findViewById<CircularProgressBar>(R.id.lock_active_progress_secondary) }
    private val shackleWorkingProgress by lazy { findViewById<ProgressBar>(R.id.lock_active_working_spinner_secondary) }

    override var stateObserverDisposable: Disposable? = null
    /**
     * Set only by bindLock; resetSecondaryState and setSingleShackleTimeText read it, so calling
     * them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var lock: Lock
    /**
     * Every click subscription from bindAllClicks and bindSecondaryClick is added here, and each
     * call adds new subscriptions alongside any already held.
     */
    override var viewDisposables: CompositeDisposable = CompositeDisposable()
    /**
     * True when bleUnlockMode was Disabled at the last bindAllClicks or bindSecondaryClick; the
     * status arms otherwise test lock.bleUnlockMode of the lock passed to them.
     */
    override var disabled = false
    /**
     * Assigned only in bindLock's Bluetooth branch. Being weak, it does not keep the handler
     * alive, and get() returns null once the handler is collected.
     */
    lateinit var clickHandler: WeakReference<ButtonPadClickHandler>

    /**
     * Every caller here passes lock.isOwner == true, so owners get a settings button wired to
     * UnlockConfirmListener plus Cancel, and everyone else, a null isOwner included, gets a single
     * OK.
     */
    private fun showUnlockDisabledDialog(canOpenSettings: Boolean) {
        if (!canOpenSettings) {
            val builder = AlertDialog.Builder(context)
            builder.setTitle(R.string.bluetooth_unlock_disabled_title)
            builder.setMessage(R.string.bluetooth_unlock_disabled_message)
            builder.setPositiveButton(R.string.ok, DismissClickListener()).show()
        } else {
            val builder = AlertDialog.Builder(context)
            builder.setTitle(R.string.bluetooth_unlock_disabled_title)
            builder.setMessage(R.string.bluetooth_unlock_disabled_message)
            builder.setPositiveButton(R.string.go_to_settings, UnlockConfirmListener(this))
            builder.setNegativeButton(resources.getString(R.string.cancel), DismissClickListener())
            // The positive button is looked up from the dialog that show() returns, after it is
            // shown, and only then recoloured.
            val button = builder.show().getButton(DialogInterface.BUTTON_POSITIVE)
            button.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
        }
    }

    private fun sendPrimaryUnlock(lock: Lock) {
        // A lock without a kmsId sends nothing. Inside the try, an unassigned lateinit
        // clickHandler throws and a collected handler gives null, so either way no unlock is sent.
        val deviceId = lock.kmsId
        if (deviceId != null) {
            try {
                clickHandler.get()?.unlockPrimaryAction(deviceId)
            } catch (e: Exception) {
                // The handler may be gone or not yet set; the click is dropped.
            }
        }
    }

    /**
     * Same path as sendPrimaryUnlock, but calls unlockSecondaryAction; only the secondary slot's
     * taps reach it.
     */
    private fun sendSecondaryUnlock(lock: Lock) {
        val deviceId = lock.kmsId
        if (deviceId != null) {
            try {
                clickHandler.get()?.unlockSecondaryAction(deviceId)
            } catch (e: Exception) {
                // The handler may be gone or not yet set; the click is dropped.
            }
        }
    }

    /**
     * isShackle is false for the single and primary slots; the shackle slot calls
     * LockViewHelper.bindProgress with true directly.
     */
    fun bindProgress(lock: Lock, button: UnlockButton, bar: CircularProgressBar, isShackle: Boolean) =
            LockViewHelper.bindProgress(this, lock, button, bar, isShackle)

    /**
     * Runs in two passes: the first sets the countdown and deadbolt relock views from whether the
     * status is UNLOCKED, the second picks the button look for each status.
     */
    override fun updateSingleStatus(lock: Lock, lockStatus: LockStatus) {
        if (!lockStatus.equals(LockStatus.UNLOCKED)) {
            countDown.visibility = View.INVISIBLE
            textSingleCountDown.visibility = View.INVISIBLE
            deadboltUnlockedClosed.visibility = View.GONE
        } else {
            // An UNLOCKED deadbolt swaps the open button for the relock button and shows no
            // countdown; any other lock shows the countdown. While disabled, this pass changes
            // nothing for UNLOCKED.
            if (LockUtils.isDeadbolt(lock) && !disabled) {
                open.visibility = View.GONE
                deadboltUnlockedClosed.visibility = View.VISIBLE
                // setOnClickListener replaces the listener, so each UNLOCKED update leaves one
                // RelockClickListener bound to the latest lock.
                deadboltUnlockedClosed.relockButton.setOnClickListener(RelockClickListener(lock, this))
            } else if (!disabled) {
                open.visibility = View.INVISIBLE
                deadboltUnlockedClosed.visibility = View.INVISIBLE
                countDown.visibility = View.VISIBLE
                textSingleCountDown.visibility = View.VISIBLE
            }
        }

        // Example: WORKING with Bluetooth unlock on restores the active button through
        // resetActiveState, then shows the working spinner; with bleUnlockMode Disabled it only
        // shows the disabled look.
        when (lockStatus) {
            LockStatus.AUTHORIZED_AWAKE_UNKNOWN -> {
                LockViewHelper.showLockedProgress(this, lock, active, lockSingleProgress)
                if (lock.bleUnlockMode == BleUnlockType.Disabled) showActiveDisabled() else resetActiveState(this)
                active?.unlockButton?.contentDescription = resources.getString(R.string.your_lock_is_locked)
            }
            LockStatus.UNLOCKED -> {
                LockViewHelper.hideWorkingProgress(lockSingleWorkingProgress, active)
                if (lock.bleUnlockMode == BleUnlockType.Disabled) showActiveDisabled() else {
                    resetActiveState(this)
                    bindProgress(lock, active, lockSingleProgress, false)
                }
                // Runs after the helper calls, so a disabled pad ends with the spinner hidden
                // whatever they did.
                if (disabled) lockSingleWorkingProgress.visibility = INVISIBLE
            }
            LockStatus.LOCKED -> {
                LockViewHelper.showLockedProgress(this, lock, active, lockSingleProgress)
                if (lock.bleUnlockMode == BleUnlockType.Disabled) showActiveDisabled() else resetActiveState(this)
                active?.unlockButton?.contentDescription = resources.getString(R.string.your_lock_is_locked)
                if (disabled) lockSingleWorkingProgress.visibility = INVISIBLE
            }
            LockStatus.OPENED -> {
                if (lock.bleUnlockMode == BleUnlockType.Disabled) showActiveDisabled() else {
                    active?.visibility = View.INVISIBLE
                    open?.visibility = View.VISIBLE
                    // The open button's background is not set in this class, so this cast relies
                    // on the layout giving it a TransitionDrawable.
                    open?.let { (it.unlockButton.background as TransitionDrawable).startTransition(500) }
                    open.unlockButton.contentDescription =  resources.getString(R.string.your_lock_is_unlocked)
                }
            }
            LockStatus.AUTHORIZED_NOT_FOUND -> {
                // No button is shown for a lock that was not found; the countdown pass has already
                // hidden the countdown.
                active?.visibility = INVISIBLE
                open?.visibility = INVISIBLE
            }
            LockStatus.WORKING -> {
                if (lock.bleUnlockMode == BleUnlockType.Disabled) showActiveDisabled() else {
                    resetActiveState(this)
                    LockViewHelper.showWorkingProgress(this, lockSingleWorkingProgress, active)
                }
            }
            LockStatus.UNLOCK_FAIL -> {
                // Only the spinner goes away; the button keeps whatever look the previous status
                // gave it.
                LockViewHelper.hideWorkingProgress(lockSingleWorkingProgress, active)
            }
            else -> {
            }
        }
    }

    /**
     * Returns before binding anything, and before updating disabled, when isOwner is exactly false
     * and getUnmetConditions(lock).first is false; a null isOwner does not stop it. Each stream
     * passes the first tap and drops further taps for 1000 ms, so taps at 0, 400 and 1200 ms yield
     * two events.
     */
    override fun bindAllClicks(lock: Lock) {
        // The cast throws ClassCastException if first is not a Boolean.
        if (lock.isOwner == false && !(ScheduleKt.getUnmetConditions(lock).first as Boolean)) {
            return
        }

        // Taps on the disabled buttons explain why Bluetooth unlocking is off
        active.disabledButton.clicks()
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = { }, onNext = { showUnlockDisabledDialog(lock.isOwner == true) })
                .apply { viewDisposables.add(this) }

        // onError swallows stream errors, so a failure ends that button's subscription without a
        // crash.
        primaryActive.disabledButton.clicks()
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = { }, onNext = { showUnlockDisabledDialog(lock.isOwner == true) })
                .apply { viewDisposables.add(this) }

        secondaryActive.disabledButton.clicks()
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = { }, onNext = { showUnlockDisabledDialog(lock.isOwner == true) })
                .apply { viewDisposables.add(this) }

        //Setup locks state
        this.disabled = lock.bleUnlockMode == BleUnlockType.Disabled

        // The single button sends the primary unlock; there is no separate single-slot action.
        active.unlockButton.clicks()
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { sendPrimaryUnlock(lock) }
                .apply { viewDisposables.add(this) }

        primaryActive.key_icon.setImageResource(R.drawable.ic_key_active)
        primaryActive.unlockButton.clicks()
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { sendPrimaryUnlock(lock) }
                .apply { viewDisposables.add(this) }

        secondaryActive.unlockButton.clicks()
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { sendSecondaryUnlock(lock) }
                .apply { viewDisposables.add(this) }

        // Key icons are set for the single and primary open buttons only; secondaryOpen keeps the
        // icon from its layout.
        open.key_icon.setImageResource(R.drawable.ic_keys_lock)
        primaryOpen.key_icon.setImageResource(R.drawable.ic_keys_lock)
    }

    /**
     * Delegates to LockViewHelper with this pad.
     */
    override fun refreshLock(lock: Lock) = LockViewHelper.refreshLock(this, lock)

    /**
     * Binds only the secondary slot, without bindAllClicks' ownership check, and sets disabled by
     * the same bleUnlockMode test.
     */
    override fun bindSecondaryClick(lock: Lock) {
        this.disabled = lock.bleUnlockMode == BleUnlockType.Disabled

        secondaryActive.disabledButton.clicks()
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = { }, onNext = { showUnlockDisabledDialog(lock.isOwner == true) })
                .apply { viewDisposables.add(this) }

        // Binding is skipped when the slot or its button is missing.
        secondaryActive?.unlockButton?.let { unlockButton ->
            unlockButton.clicks()
                    .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { sendSecondaryUnlock(lock) }
                    .apply { viewDisposables.add(this) }
        }
    }

    /**
     * Delegates to LockViewHelper, passing the callback through.
     */
    override fun setTimeText(time: Int, callback: TimeTextCallback) = LockViewHelper.setTimeText(this, time, callback)

    /**
     * Passes null as the lock status, so LockViewHelper.applyStatus gets only the shackle status;
     * updateLockStatus does the reverse.
     */
    override fun updateShackleStatus(lock: Lock, status : ShackleStatus) = applyStatus(lock, null, status)

    /**
     * The shackle countdown label and text are visible only while UNLOCKED.
     */
    override fun updateSecondaryStatus(lock: Lock, shackleStatus: ShackleStatus) {
        if (shackleStatus != ShackleStatus.UNLOCKED) {
            countDownShackle.visibility = View.INVISIBLE
            textShackleCountDown.visibility = View.INVISIBLE
        } else {
            countDownShackle.visibility = View.VISIBLE
            textShackleCountDown.visibility = View.VISIBLE
        }

        // Example: OPENED with Bluetooth unlock on hides secondaryActive, shows secondaryOpen and
        // fades its background; with Disabled it shows the disabled look instead.
        when (shackleStatus) {
            ShackleStatus.AUTHORIZED_NOT_FOUND -> {
                secondaryActive?.visibility = INVISIBLE
                secondaryOpen?.visibility = INVISIBLE
            }
            ShackleStatus.AUTHORIZED_AWAKE_UNKNOWN -> {
                LockViewHelper.showLockedProgress(this, lock, secondaryActive, shackleProgress)
                if (lock.bleUnlockMode == BleUnlockType.Disabled) showSecondaryDisabled() else resetSecondaryState(this)
                secondaryActive.unlockButton.contentDescription = resources.getString(R.string.your_shackle_is_locked)
            }
            ShackleStatus.WORKING -> {
                if (lock.bleUnlockMode == BleUnlockType.Disabled) showSecondaryDisabled() else {
                    resetSecondaryState(this)
                    LockViewHelper.showWorkingProgress(this, shackleWorkingProgress, secondaryActive)
                }
                // Unlike the single and primary WORKING arms, this one hides the spinner when
                // disabled.
                if (disabled) shackleWorkingProgress.visibility = INVISIBLE
            }
            ShackleStatus.UNLOCKED -> {
                LockViewHelper.hideWorkingProgress(shackleWorkingProgress, secondaryActive)
                if (lock.bleUnlockMode == BleUnlockType.Disabled) showSecondaryDisabled() else resetSecondaryState(this)
                // Binds the shackle ring even when Bluetooth unlock is Disabled, unlike the single
                // and primary UNLOCKED arms.
                LockViewHelper.bindProgress(this, lock, secondaryActive, shackleProgress, true)
            }
            ShackleStatus.OPENED -> {
                if (lock.bleUnlockMode == BleUnlockType.Disabled) showSecondaryDisabled() else {
                    secondaryActive?.visibility = View.INVISIBLE
                    secondaryOpen?.visibility = View.VISIBLE
                    secondaryOpen?.let { (it.unlockButton.background as TransitionDrawable).startTransition(500) }
                    secondaryOpen.unlockButton.contentDescription = resources.getString(R.string.your_shackle_is_unlocked)
                }
            }
            ShackleStatus.LOCKED -> {
                LockViewHelper.showLockedProgress(this, lock, secondaryActive, shackleProgress)
                if (lock.bleUnlockMode == BleUnlockType.Disabled) showSecondaryDisabled() else resetSecondaryState(this)
                secondaryActive.unlockButton.contentDescription = resources.getString(R.string.your_shackle_is_locked)
            }
            ShackleStatus.UNLOCK_FAIL -> {
                LockViewHelper.hideWorkingProgress(shackleWorkingProgress, secondaryActive)
            }
            else -> {
                // Any other shackle status hides both secondary buttons.
                secondaryActive?.visibility = INVISIBLE
                secondaryOpen?.visibility = INVISIBLE
            }
        }
    }

    /**
     * Same scheme as updateSingleStatus for the primary slot, but with no deadbolt relock step,
     * and any status not listed hides both primary buttons.
     */
    override fun updatePrimaryStatus(lock: Lock, lockStatus: LockStatus) {
        if (!lockStatus.equals(LockStatus.UNLOCKED)) {
            countDownPrimary.visibility = View.INVISIBLE
            textCountDown.visibility = View.INVISIBLE
        } else {
            countDownPrimary.visibility = View.VISIBLE
            textCountDown.visibility = View.VISIBLE
        }

        when (lockStatus) {
            LockStatus.UNLOCKED -> {
                LockViewHelper.hideWorkingProgress(lockWorkingProgress, primaryActive)
                if (lock.bleUnlockMode == BleUnlockType.Disabled) {
                    showPrimaryDisabled()
                } else {
                    resetPrimaryState(this)
                    bindProgress(lock, primaryActive, lockProgress, false)
                }
                // Runs after the helper calls, so a disabled pad ends with the primary spinner
                // hidden.
                if (disabled) lockWorkingProgress.visibility = INVISIBLE
            }
            LockStatus.AUTHORIZED_AWAKE_UNKNOWN -> {
                LockViewHelper.showLockedProgress(this, lock, primaryActive, lockProgress)
                if (lock.bleUnlockMode == BleUnlockType.Disabled) showPrimaryDisabled() else resetPrimaryState(this)
                primaryActive?.unlockButton?.contentDescription = resources.getString(R.string.your_lock_is_locked)
            }
            LockStatus.LOCKED -> {
                LockViewHelper.showLockedProgress(this, lock, primaryActive, lockProgress)
                if (lock.bleUnlockMode == BleUnlockType.Disabled) showPrimaryDisabled() else resetPrimaryState(this)
                primaryActive?.unlockButton?.contentDescription = resources.getString(R.string.your_lock_is_locked)
            }
            LockStatus.OPENED -> {
                if (lock.bleUnlockMode == BleUnlockType.Disabled) showPrimaryDisabled() else {
                    primaryActive?.visibility = View.INVISIBLE
                    primaryOpen?.visibility = View.VISIBLE
                    primaryOpen?.let { (it.unlockButton.background as TransitionDrawable).startTransition(500) }
                    // The cast above relies on the layout giving primaryOpen's button a
                    // TransitionDrawable background.
                    primaryOpen.unlockButton.contentDescription = resources.getString(R.string.your_lock_is_unlocked)
                }
            }
            LockStatus.WORKING -> {
                if (lock.bleUnlockMode == BleUnlockType.Disabled) showPrimaryDisabled() else {
                    resetPrimaryState(this)
                    LockViewHelper.showWorkingProgress(this, lockWorkingProgress, primaryActive)
                }
            }
            LockStatus.UNLOCK_FAIL -> {
                LockViewHelper.hideWorkingProgress(lockWorkingProgress, primaryActive)
            }
            else -> {
                primaryActive?.visibility = INVISIBLE
                primaryOpen?.visibility = INVISIBLE
            }
        }
    }

    /**
     * Passes null as the shackle status; the counterpart of updateShackleStatus.
     */
    override fun updateLockStatus(lock: Lock, lockStatus: LockStatus) {applyStatus(lock, lockStatus, null)}

    /**
     * Delegates to LockViewHelper with the subject that carries lock updates.
     */
    override fun observeLock(lock: Lock, subscriber: PublishSubject<Lock>) = LockViewHelper.observeLock(this, lock, subscriber)

    /**
     * Stores the lock first, then binds only when it is a Bluetooth lock,
     * getUnmetConditions(lock).first is true and it is not manually controlled. Otherwise the pad
     * is GONE and clickHandler stays unassigned, so any later tap is dropped inside the send
     * methods' try.
     */
    fun bindLock(lock: Lock, repository: WeakReference<LockRepository>, handler: WeakReference<ButtonPadClickHandler>) {
        this.lock = lock

        if (lock.isBluetoothLock && (ScheduleKt.getUnmetConditions(lock).first as Boolean) && !LockUtils.isManuallyControlled(lock)) {
            clickHandler = handler
            LockViewHelper.bindLock(this, lock, repository)
        } else visibility = View.GONE
    }

    /**
     * abbreviated is passed straight to LockViewHelper.getLockTimeText, which builds the text.
     */
    fun getLockTimeText(lock: Lock, abbreviated: Boolean): String = LockViewHelper.getLockTimeText(lock, abbreviated)

    fun applyStatus(lock: Lock, lockStatus: LockStatus?, shackleStatus: ShackleStatus?) =
            LockViewHelper.applyStatus(this, lock, lockStatus, shackleStatus)

    /**
     * Both are empty; enabled state here comes from the disabled flag and status updates instead.
     */
    override fun setLockEnabled(enabled: Boolean) { }
    override fun onLockChanged(lock: Lock) { }
    /**
     * The three plain setters write their text without comparing it first.
     */
    override fun setPrimaryTimeText(textValue: String) { textCountDown.text = textValue }
    override fun setSecondaryTimeText(textValue: String) { textShackleCountDown.text = textValue }
    override fun setSingleTimeText(textValue: String) { textSingleCountDown.text = textValue }
    override fun setSingleShackleTimeText(textValue: String) {
        // New text replaces the old silently; a repeated value is announced only while the shackle
        // is UNLOCKED and the text parses to the lock's relockTime. Example: relockTime 30 with
        // "30" shown, a second "30" announces the full time text. parseInt runs only after the
        // UNLOCKED check and throws NumberFormatException on non-numeric text.
        if (textShackleCountDown.text != textValue) textShackleCountDown.text = textValue
        else if (lock.deviceStatus.shackleStatus == ShackleStatus.UNLOCKED && Integer.parseInt(textValue) == lock.deviceInfo.relockTime) {
            textShackleCountDown.announceForAccessibility(getLockTimeText(lock, false))
        }
    }

    /**
     * Keeps the slot visible but swaps the unlock button and enabled frame for the disabled button
     * and frame, and hides the countdown label and open button. The disabled button's taps are the
     * ones bindAllClicks routes to the dialog.
     */
    fun showPrimaryDisabled() {
        countDownPrimary.visibility = INVISIBLE
        primaryActive?.visibility = VISIBLE
        primaryActive?.unlockButton?.visibility = INVISIBLE
        primaryActive?.enabledButtonFrame?.visibility = INVISIBLE
        primaryActive?.disabledButton?.visibility = VISIBLE
        primaryActive?.disabledButtonFrame?.visibility = VISIBLE
        primaryOpen?.visibility = INVISIBLE
    }

    /**
     * Same swap as showPrimaryDisabled for the secondary slot, hiding the shackle countdown label.
     */
    fun showSecondaryDisabled() {
        countDownShackle.visibility = INVISIBLE
        secondaryActive?.visibility = VISIBLE
        secondaryActive?.unlockButton?.visibility = INVISIBLE
        secondaryActive?.enabledButtonFrame?.visibility = INVISIBLE
        secondaryActive?.disabledButton?.visibility = VISIBLE
        secondaryActive?.disabledButtonFrame?.visibility = VISIBLE
        secondaryOpen?.visibility = INVISIBLE
    }

    /**
     * Same swap for the single slot, hiding its countdown label and the open button.
     */
    fun showActiveDisabled() {
        countDown.visibility = INVISIBLE
        active?.visibility = VISIBLE
        active?.unlockButton?.visibility = INVISIBLE
        active?.enabledButtonFrame?.visibility = INVISIBLE
        active?.disabledButton?.visibility = VISIBLE
        active?.disabledButtonFrame?.visibility = VISIBLE
        open?.visibility = INVISIBLE
    }
}
