/*
 * Drives the Bluetooth unlock buttons for one lock in one of two layouts. The single layout has
 * inactive, active, open and restricted buttons plus a deadbolt unlocked-but-closed view; the dual
 * layout has primary and secondary sets of inactive, active and open buttons. bind stores the Lock
 * and click handler and passes observation to ButtonPadView, and status changes come back through
 * onLockStatusChanged and onShackleStatusChanged. The per-side update methods then pick the
 * visible button, start or stop countdown rings and working spinners, and set texts and
 * accessibility labels. setupSingleLock and setupDualLock wire throttled Rx click streams into
 * viewDisposables: unlock taps go to the weakly held ButtonPadClickHandler, and other taps open
 * alert dialogs. The status and time-text methods read the disabled flag set during setup and the
 * lock field set in bind, so bind has to run before them.
 */
package com.evvelix.home.mlhome.view

import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.TransitionDrawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.BounceInterpolator
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import anim.ChainAnimatorListener as AnimatorChainListener
import com.jakewharton.rxbinding3.view.clicks
import com.evvelix.home.mlhome.R
import app.lock.listeners.UnlockConfirmListener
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
import lockpad.ButtonPadView
import app.lock.util.ScheduleKt
import app.lock.util.LockFeature
import app.lock.util.LockViewSteps
import app.lock.util.LockUtils as LockFeatures
import app.lock.query.LockRepository as LockStateHost
import lockui.LockStatusView

/**
 * The super<ButtonPadView> calls throughout name the interface explicitly, so they reach its
 * default bodies rather than anything inherited from ConstraintLayout.
 */
open class LockButtonPad : ConstraintLayout, ButtonPadView {

    /**
     * True when the lock's bleUnlockType is Disabled, and false until setupSingleLock or
     * setupDualLock assigns it. updateSingleLockStatus reads it to choose between the deadbolt and
     * countdown views. The UNLOCKED and LOCKED branches read it to hide a working spinner that
     * would otherwise stay up.
     */
    override var disabled = false

    /**
     * Required by ButtonPadView; no method in this class assigns or reads it.
     */
    override var stateObserverDisposable: Disposable? = null

    /**
     * Assigned only by bind, after its early return. Reading it before then throws
     * UninitializedPropertyAccessException. unlockPrimary and unlockSecondary absorb that in their
     * catch, but the bootloader cancel listener does not.
     */
    lateinit var clickHandler: WeakReference<ButtonPadClickHandler>

    /**
     * Every click subscription created in this class is added here so that one clear or dispose
     * ends them all. Nothing in this class clears it, and each setup call adds new subscriptions.
     * Without a clear between two setup calls, each tap is handled once per call.
     */
    override var viewDisposables = CompositeDisposable()

    /**
     * Each button is looked up on first access and then cached by lazy. A null from findViewById
     * is cached as well, so none of these may be touched before the layout that holds these ids
     * has been inflated into this view.
     */
    private val inactive by lazy {
        findViewById<UnlockButton>(R.id.button_inactive)
    }

    private val secondaryInactive by lazy {
        findViewById<UnlockButton>(R.id.secondary_button_inactive)
    }

    private val primaryInactive by lazy {
        findViewById<UnlockButton>(R.id.primary_button_inactive)
    }

    /**
     * The single-layout button shown while the lock reports OPENED. showActive checks its
     * visibility to pick the open-to-active background transition.
     */
    private val open by lazy {
        findViewById<UnlockButton>(R.id.button_open)
    }

    private val active by lazy {
        findViewById<UnlockButton>(R.id.button_active)
    }

    private val primaryActive by lazy {
        findViewById<UnlockButton>(R.id.primary_button_active)
    }

    private val secondaryActive by lazy {
        findViewById<UnlockButton>(R.id.secondary_button_active)
    }

    private val primaryOpen by lazy {
        findViewById<UnlockButton>(R.id.primary_button_open)
    }

    private val secondaryOpen by lazy {
        findViewById<UnlockButton>(R.id.secondary_button_open)
    }

    /**
     * The restricted buttons are shown only by showRestricted, and only for non-owners whose
     * schedule check fails in the setup methods. No other method hides them.
     */
    private val restricted by lazy {
        findViewById<UnlockButton>(R.id.button_restricted)
    }

    private val restrictedPrimary by lazy {
        findViewById<UnlockButton>(R.id.primary_button_restricted)
    }

    private val restrictedSecondary by lazy {
        findViewById<UnlockButton>(R.id.secondary_button_restricted)
    }

    /**
     * Number inside the single-layout countdown. It is visible only while the single lock is
     * UNLOCKED and not disabled, and setSingleTimeText writes it.
     */
    private val textSingleCountDown by lazy {
        findViewById<TextView>(R.id.single_count_down_text)
    }

    /**
     * Number inside the primary countdown, written by setPrimaryTimeText and shown only while the
     * primary status is UNLOCKED.
     */
    private val textCountDown by lazy {
        findViewById<TextView>(R.id.countdown_text)
    }

    /**
     * Shared by setSecondaryTimeText and setSingleShackleTimeText, so either of them can overwrite
     * the value the other wrote.
     */
    private val textShackleCountDown by lazy {
        findViewById<TextView>(R.id.secondary_countdown_text)
    }

    /**
     * Container of the single-layout countdown. It is hidden whenever the single status is not
     * UNLOCKED, and also by showDisabled and the bootloader.
     */
    private val countDown by lazy {
        findViewById<View>(R.id.countdown_single)
    }

    /**
     * Shown only for a deadbolt that is UNLOCKED and not disabled. Its relockButton sends the same
     * primary action that an unlock tap does.
     */
    private val deadboltUnlockedClosed by lazy {
        findViewById<UnlockButton>(R.id.button_unlocked_closed)
    }

    /**
     * Spinner that ButtonPadView.showWorking and hideWorking toggle for the single layout during
     * WORKING.
     */
    private val lockSingleWorkingProgress by lazy {
        findViewById<ProgressBar>(R.id.lock_single_working_progress)
    }

    /**
     * Countdown ring for the single layout, passed to startCountdown on UNLOCKED and to
     * stopCountdown on LOCKED or AUTHORIZED_AWAKE_UNKNOWN.
     */
    private val lockSingleProgress by lazy {
        findViewById<CircularProgressBar>(R.id.shackle_progress)
    }

    private val countDownPrimary by lazy {
        findViewById<View>(R.id.countdown_primary)
    }

    /**
     * Countdown ring for the primary side of the dual layout. It is hidden outright when the lock
     * is AUTHORIZED_NOT_FOUND.
     */
    private val lockProgress by lazy {
        findViewById<CircularProgressBar>(R.id.lock_progress)
    }

    private val lockWorkingProgress by lazy {
        findViewById<ProgressBar>(R.id.lock_working_progress)
    }

    private val countDownShackle by lazy {
        findViewById<View>(R.id.countdown_secondary)
    }

    /**
     * Countdown ring for the secondary side, started with isShackle = true when the shackle
     * reports UNLOCKED.
     */
    private val shackleProgress by lazy {
        findViewById<CircularProgressBar>(R.id.secondary_lock_progress)
    }

    private val shackleWorkingProgress by lazy {
        findViewById<ProgressBar>(R.id.secondary_lock_working_progress)
    }

    /**
     * Overlay shown by showBootloader. It holds the cancel button that calls cancelUpdateOnClick.
     */
    private val bootloader by lazy {
        findViewById<FrameLayout>(R.id.bootloader)
    }

    /**
     * Set first thing in bind, even for pads that end up hidden. The time-text setters read its
     * current state and relock settings on each call.
     */
    lateinit var lock: Lock

    /**
     * Both short constructors chain down to the three-argument form with defStyle 0, so all
     * inflation paths meet in one super call.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(
        context, attributeSet, 0
    )

    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(
        context, attributeSet, defStyle
    )

    /**
     * The lock is stored before the check so that later reads of lock work even on a hidden pad.
     * For a lock that is not Bluetooth, or that LockFeatures reports as manually controlled, the
     * pad goes GONE and is never observed, so clickHandler stays unset. Otherwise the handler is
     * stored before observeLock starts pushing status.
     */
    fun bind(lk: Lock, reference: WeakReference<LockStateHost>, handler: WeakReference<ButtonPadClickHandler>) {
        this.lock = lk
        if (!lk.isBluetoothLock || LockFeatures.isManuallyControlled(lk)) {
            visibility = GONE
            return
        }
        clickHandler = handler
        super<ButtonPadView>.observeLock(lk, reference)
    }

    /**
     * Supplies the text that the four time-text setters announce when the countdown restarts at
     * the full relock time.
     */
    override fun unlockedAnnouncement(lk: Lock, open: Boolean): String {
        return super<ButtonPadView>.unlockedAnnouncement(lk, open)
    }

    /**
     * Hides the inner parts of the nine inactive, active and open buttons: the button face, key
     * icon and label. The outer UnlockButton views, the restricted buttons and the deadbolt view
     * keep their own visibility. Used only on the restricted path so that only the restricted
     * buttons can be seen. Null-safe calls let a layout lacking some of these ids pass.
     */
    fun hideUnlockButtons() {
        arrayListOf(
            active, primaryActive, secondaryActive,
            inactive, primaryInactive, secondaryInactive,
            open, primaryOpen, secondaryOpen
        ).forEach {
            it?.let { unlockButton ->
                unlockButton.unlockButton?.invalidate()
                unlockButton.unlockButton?.visibility = INVISIBLE
                unlockButton.key_icon?.visibility = INVISIBLE
                unlockButton.buttonText?.visibility = INVISIBLE
            }
        }
    }

    /**
     * Hides only the disabled overlay and its frame on the three active buttons. It runs at the
     * start of each show*Active method so that a side leaving the disabled state does not keep the
     * overlay.
     */
    fun hideDisabledButtons() {
        primaryActive?.disabledButton?.visibility = INVISIBLE
        primaryActive?.disabledButtonFrame?.visibility = INVISIBLE
        secondaryActive?.disabledButton?.visibility = INVISIBLE
        secondaryActive?.disabledButtonFrame?.visibility = INVISIBLE
        active?.disabledButton?.visibility = INVISIBLE
        active?.disabledButtonFrame?.visibility = INVISIBLE
    }

    /**
     * The previous visibilities are read before anything is hidden, because they choose the
     * background. If primaryOpen was visible (an OPENED lock now locking), the open-to-active
     * transition is used. If primaryInactive was visible, the inactive-to-active one is used. Open
     * wins when both are visible. Otherwise a static background is set and nothing animates. The
     * cast requires the first two resources to be TransitionDrawable.
     */
    private fun showPrimaryActive() {
        val wasOpen = primaryOpen.visibility == VISIBLE
        val wasInactive = primaryInactive.visibility == VISIBLE
        var animate = true
        primaryActive?.visibility = VISIBLE
        hideDisabledButtons()
        primaryOpen?.visibility = INVISIBLE
        primaryInactive?.visibility = INVISIBLE
        if (wasOpen) {
            primaryActive.unlockButton.setBackgroundResource(2131165890)
        } else if (wasInactive) {
            primaryActive.unlockButton.setBackgroundResource(2131165888)
        } else {
            primaryActive.unlockButton.setBackgroundResource(2131165581)
            animate = false
        }
        primaryActive?.visibility = VISIBLE
        // startTransition(500) fades from the drawable's first layer to its second over 500 ms.
        // Each call starts again from the first layer.
        if (animate) {
            (primaryActive.unlockButton.background as TransitionDrawable).startTransition(500)
        }
        primaryActive?.disabledButtonFrame?.visibility = INVISIBLE
    }

    /**
     * Same selection as showPrimaryActive, but the three backgrounds come from
     * LockStatusView.secondaryBackground for the transition type and this lock, so they can differ
     * per lock. secondaryActive is made visible only after its background is chosen.
     */
    private fun showSecondaryActive() {
        val wasOpen = secondaryOpen.visibility == VISIBLE
        val wasInactive = secondaryInactive.visibility == VISIBLE
        var animate = true
        hideDisabledButtons()
        secondaryInactive?.visibility = INVISIBLE
        secondaryOpen?.visibility = INVISIBLE
        if (wasOpen) {
            secondaryActive.unlockButton.setBackgroundResource(
                LockStatusView.secondaryBackground(LockStatusView.TransitionType.OPEN_TO_ACTIVE, lock)
            )
        } else if (wasInactive) {
            secondaryActive.unlockButton.setBackgroundResource(
                LockStatusView.secondaryBackground(LockStatusView.TransitionType.INACTIVE_TO_ACTIVE, lock)
            )
        } else {
            secondaryActive.unlockButton.setBackgroundResource(
                LockStatusView.secondaryBackground(LockStatusView.TransitionType.DEFAULT, lock)
            )
            animate = false
        }
        secondaryActive?.visibility = VISIBLE
        if (animate) {
            (secondaryActive.unlockButton.background as TransitionDrawable).startTransition(500)
        }
        secondaryActive?.disabledButtonFrame?.visibility = INVISIBLE
    }

    /**
     * Single-layout version of the same selection. Open takes priority over inactive, and the
     * animation runs only when one of them was visible before this call.
     */
    private fun showActive() {
        val wasOpen = open.visibility == VISIBLE
        val wasInactive = inactive.visibility == VISIBLE
        var animate = true
        hideDisabledButtons()
        inactive?.visibility = INVISIBLE
        open?.visibility = INVISIBLE
        if (wasOpen) {
            active.unlockButton.setBackgroundResource(2131165889)
        } else if (wasInactive) {
            active.unlockButton.setBackgroundResource(2131165887)
        } else {
            active.unlockButton.setBackgroundResource(2131165580)
            animate = false
        }
        active?.visibility = VISIBLE
        if (animate) {
            active?.let {
                (it.unlockButton.background as TransitionDrawable).startTransition(500)
            }
        }
        active?.disabledButtonFrame?.visibility = INVISIBLE
    }

    /**
     * Keeps the primaryActive container visible but swaps its button face and enabled frame for
     * the disabled button and frame. Taps then reach the disabled-button subscription and
     * showDisabledDialog instead of an unlock. The primary countdown is hidden as well.
     */
    fun showPrimaryDisabled() {
        countDownPrimary.visibility = INVISIBLE
        primaryActive?.visibility = VISIBLE
        primaryActive?.unlockButton?.visibility = INVISIBLE
        primaryActive?.enabledButtonFrame?.visibility = INVISIBLE
        primaryActive?.disabledButton?.visibility = VISIBLE
        primaryActive?.disabledButtonFrame?.visibility = VISIBLE
        primaryOpen?.visibility = INVISIBLE
        primaryInactive?.visibility = INVISIBLE
    }

    /**
     * Shows the inactive primary button with its background reset each time. Its taps open
     * showInactiveDialog rather than unlocking.
     */
    fun showPrimaryInactive() {
        primaryActive?.visibility = INVISIBLE
        primaryOpen?.visibility = INVISIBLE
        primaryInactive?.visibility = VISIBLE
        primaryInactive.unlockButton.setBackgroundResource(2131165584)
    }

    /**
     * Secondary counterpart of showPrimaryDisabled, with the same face-for-overlay swap and the
     * shackle countdown hidden.
     */
    fun showSecondaryDisabled() {
        countDownShackle.visibility = INVISIBLE
        secondaryActive?.visibility = VISIBLE
        secondaryActive?.unlockButton?.visibility = INVISIBLE
        secondaryActive?.enabledButtonFrame?.visibility = INVISIBLE
        secondaryActive?.disabledButton?.visibility = VISIBLE
        secondaryActive?.disabledButtonFrame?.visibility = VISIBLE
        secondaryOpen?.visibility = INVISIBLE
        secondaryInactive?.visibility = INVISIBLE
    }

    /**
     * Secondary counterpart of showPrimaryInactive, using the same background resource.
     */
    fun showSecondaryInactive() {
        secondaryInactive.visibility = VISIBLE
        secondaryActive?.visibility = INVISIBLE
        secondaryOpen?.visibility = INVISIBLE
        secondaryInactive?.unlockButton?.setBackgroundResource(2131165584)
    }

    override fun updateStatus(lk: Lock, lockStatus: LockStatus?, shackleStatus: ShackleStatus?) {
        super<ButtonPadView>.updateStatus(lk, lockStatus, shackleStatus)
    }

    /**
     * isRestricted here picks the two-button layout: it holds when the lock has
     * HAS_REMOVABLE_SHACKLE and is not shackle-only. Otherwise the single restricted button is
     * used. throttleFirst(1000 ms) passes the first tap and drops the rest for one second. Taps at
     * 0, 300 and 1200 ms produce dialogs at 0 and 1200 ms.
     */
    fun showRestricted(lk: Lock) {

        val isRestricted = LockFeatures.hasFeature(
            lk,
            LockFeature.HAS_REMOVABLE_SHACKLE
        ) && !LockViewSteps.isShackleOnly(lk)

        if (isRestricted) {
            restrictedPrimary?.visibility = VISIBLE
            restrictedPrimary?.let {
                val singleTapUnlockPrimary = it.unlockButton
                    .clicks()
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        showRestrictedDialog()
                    }
                viewDisposables.add(singleTapUnlockPrimary)
            }

            restrictedSecondary?.visibility = VISIBLE
            restrictedSecondary?.let {
                val singleTapUnlockSecondary = it.unlockButton
                    .clicks()
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        showRestrictedDialog()
                    }
                viewDisposables.add(singleTapUnlockSecondary)
            }
        } else {
            restricted?.visibility = VISIBLE
            restricted?.let {
                val singleTapUnlockSecondary = it.unlockButton
                    .clicks()
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        showRestrictedDialog()
                    }
                viewDisposables.add(singleTapUnlockSecondary)
            }
        }
    }

    /**
     * Single-layout counterpart of showPrimaryDisabled. It also hides the deadbolt unlocked-closed
     * view so that only the disabled overlay remains.
     */
    fun showDisabled() {
        countDown?.visibility = INVISIBLE
        active?.visibility = VISIBLE
        active?.unlockButton?.visibility = INVISIBLE
        active?.enabledButtonFrame?.visibility = INVISIBLE
        active?.disabledButton?.visibility = VISIBLE
        active?.disabledButtonFrame?.visibility = VISIBLE
        inactive?.visibility = INVISIBLE
        open?.visibility = INVISIBLE
        deadboltUnlockedClosed?.visibility = INVISIBLE
    }

    override fun startCountdown(lk: Lock, button: UnlockButton?, progress: CircularProgressBar?, isShackle: Boolean) {
        super<ButtonPadView>.startCountdown(lk, button, progress, isShackle)
    }

    /**
     * Non-owners get one button. Owners also get a negative button and a recoloured positive
     * button, which opens the lock's Bluetooth settings; the others only dismiss. getButton
     * returns a button only once show() has run, so the recolouring has to follow show().
     */
    private fun showDisabledDialog(isOwner: Boolean) {
        if (!isOwner) {
            val builder = AlertDialog.Builder(context)
            builder.setTitle(2131951697)
            builder.setMessage(2131951620)
            builder.setPositiveButton(2131952110) { dialog, _ -> dialog.dismiss() }.show()
        } else {
            val builder = AlertDialog.Builder(context)
            builder.setTitle(2131951697)
            builder.setMessage(2131951620)
            builder.setPositiveButton(2131951822, UnlockConfirmListener(this))
            builder.setNegativeButton(resources.getString(2131951716)) { dialog, _ -> dialog.dismiss() }
            val button = builder.show().getButton(DialogInterface.BUTTON_POSITIVE)
            button.setTextColor(ContextCompat.getColor(context, 2131034147))
        }
    }

    /**
     * One dialog with a single dismiss button. Every inactive button in both layouts opens it.
     */
    private fun showInactiveDialog() {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(2131951954)
        builder.setMessage(2131951953)
        builder.setPositiveButton(2131952110) { dialog, _ -> dialog.dismiss() }.show()
    }

    /**
     * Shown for any tap on a restricted button, with only a dismiss button.
     */
    private fun showRestrictedDialog() {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(2131951657)
        builder.setMessage(2131951658)
        builder.setPositiveButton(2131952110) { dialog, _ -> dialog.dismiss() }.show()
    }

    /**
     * Does nothing when kmsId is null. get() returns null once the handler has been collected, and
     * then !! throws. The catch also absorbs an unset clickHandler and any exception from
     * unlockPrimaryAction itself, so a failed tap leaves no trace. Both unlock taps and the
     * deadbolt relock button come here.
     */
    private fun unlockPrimary(lk: Lock) {
        val deviceId = lk.kmsId
        if (deviceId != null) {
            try {
                clickHandler.get()!!.unlockPrimaryAction(deviceId)
            } catch (e: Exception) {
                // the click handler is not set or already released
            }
        }
    }

    /**
     * Same guard as unlockPrimary, routed to unlockSecondaryAction for the secondary active button
     * in either setup.
     */
    private fun unlockSecondary(lk: Lock) {
        val deviceId = lk.kmsId
        if (deviceId != null) {
            try {
                clickHandler.get()!!.unlockSecondaryAction(deviceId)
            } catch (e: Exception) {
                // the click handler is not set or already released
            }
        }
    }

    /**
     * Works in two passes. The first pass sets up the countdown and deadbolt layer from whether
     * the status is UNLOCKED. The second pass picks the visible button for the exact status. For a
     * deadbolt that is UNLOCKED and not disabled, the first pass shows deadboltUnlockedClosed and
     * clears the active label without showing the countdown. The second pass still calls
     * showActive and startCountdown.
     */
    override fun updateSingleLockStatus(lk: Lock, lockStatus: LockStatus) {

        // Always hide countdown when not UNLOCKED
        if (lockStatus != LockStatus.UNLOCKED) {
            countDown.visibility = INVISIBLE
            textSingleCountDown.visibility = INVISIBLE
            // hide any change to unlocked/closed
            deadboltUnlockedClosed.visibility = GONE
        } else {
            if (LockFeatures.isDeadbolt(lk) && !disabled) {
                active.buttonText.text = ""
                open.visibility = GONE

                // show the unlocked/closed
                deadboltUnlockedClosed.visibility = VISIBLE

                // set click listener to relock
                deadboltUnlockedClosed.relockButton.setOnClickListener {
                    unlockPrimary(lk)
                }
            } else {
                // When disabled, only the label changes. The countdown container and its number
                // keep the visibility they already had.
                if (disabled) {
                    active.buttonText.text = context.getString(2131952246)
                } else {
                    open.visibility = INVISIBLE
                    deadboltUnlockedClosed.visibility = INVISIBLE
                    active.buttonText.text = context.getString(2131952246)
                    countDown.visibility = VISIBLE
                    textSingleCountDown.visibility = VISIBLE
                }
            }
        }
        when (lockStatus) {
            // With unlocking disabled, the ring is hidden and the label cleared before
            // showDisabled. Otherwise the inactive button gets its text and description, and
            // requestLayout lets it re-measure for the new text.
            LockStatus.AUTHORIZED_NOT_FOUND -> {
                when (lk.bleUnlockType) {
                    BleUnlockType.Disabled -> {
                        lockSingleProgress.visibility = INVISIBLE
                        active?.buttonText?.text = ""
                        showDisabled()
                    }
                    else -> {
                        inactive?.buttonText?.text = resources.getText(2131952244)
                        inactive.visibility = VISIBLE
                        inactive.requestLayout()
                        active.visibility = INVISIBLE
                        open.visibility = INVISIBLE
                        inactive?.unlockButton?.contentDescription =
                            resources.getString(2131951937)
                    }
                }
            }
            // The countdown is stopped before the button is chosen. The label, description and
            // announcement then match those of LOCKED.
            LockStatus.AUTHORIZED_AWAKE_UNKNOWN -> {
                super<ButtonPadView>.stopCountdown(lk, active, lockSingleProgress)
                when (lk.bleUnlockType) {
                    BleUnlockType.Disabled -> {
                        showDisabled()
                    }
                    else -> {
                        showActive()
                    }
                }
                active.unlockButton.announceForAccessibility(resources.getString(2131952152))
                active.unlockButton.contentDescription = resources.getString(2131952222)
                active.buttonText.text = resources.getText(2131951956)
            }
            // The working spinner appears only when unlocking is enabled. A disabled lock keeps
            // the disabled overlay and shows no progress.
            LockStatus.WORKING -> {
                when (lk.bleUnlockType) {
                    BleUnlockType.Disabled -> {
                        showDisabled()
                    }
                    else -> {
                        showActive()
                        super<ButtonPadView>.showWorking(lockSingleWorkingProgress, active)
                    }
                }
            }
            // hideWorking runs first so that the spinner from WORKING is gone before the countdown
            // ring starts. isShackle is false because this is the lock side.
            LockStatus.UNLOCKED -> {
                super<ButtonPadView>.hideWorking(lockSingleWorkingProgress, active)
                when (lk.bleUnlockType) {
                    BleUnlockType.Disabled -> {
                        showDisabled()
                    }
                    else -> {
                        showActive()
                        startCountdown(lk, active, lockSingleProgress, false)
                    }
                }
                if (disabled) {
                    lockSingleWorkingProgress.visibility = INVISIBLE
                }
            }
            // OPENED shows the open button and replays its background transition. A disabled lock
            // keeps the disabled overlay and only gets the opened label.
            LockStatus.OPENED -> {
                when (lk.bleUnlockType) {
                    BleUnlockType.Disabled -> {
                        showDisabled()
                        active.buttonText.text = resources.getText(2131952113)
                    }
                    else -> {
                        inactive?.visibility = INVISIBLE
                        active?.visibility = INVISIBLE
                        open?.visibility = VISIBLE
                        open?.let {
                            (it.unlockButton.background as TransitionDrawable).startTransition(500)
                        }
                        open.buttonText.text = resources.getText(2131952113)
                        open.unlockButton.contentDescription = resources.getString(2131952113)
                    }
                }
            }
            LockStatus.LOCKED -> {
                super<ButtonPadView>.stopCountdown(lk, active, lockSingleProgress)
                when (lk.bleUnlockType) {
                    BleUnlockType.Disabled -> {
                        showDisabled()
                    }
                    else -> {
                        showActive()
                    }
                }
                active.unlockButton.announceForAccessibility(resources.getString(2131952152))
                active.unlockButton.contentDescription = resources.getString(2131952222)
                active.buttonText.text = resources.getText(2131951956)
                if (disabled) {
                    lockSingleWorkingProgress.visibility = INVISIBLE
                }
            }
            // Only the spinner is removed, and the button keeps whatever the previous status set.
            // Statuses in the else branch leave the single layout unchanged.
            LockStatus.UNLOCK_FAIL -> {
                super<ButtonPadView>.hideWorking(lockSingleWorkingProgress, active)
            }
            else -> {
                // ignore other LockStatus states
            }
        }
    }

    /**
     * The gate applies only when isOwner is exactly false and the first element of
     * getUnmetConditions, cast to Boolean, is false. A null isOwner passes as an owner here, yet
     * showDisabledDialog treats it as a non-owner, since it is called with isOwner == true. This
     * method wires the primary and secondary dual-layout buttons as well as the single ones.
     */
    override fun setupSingleLock(lk: Lock) {
        disabled = lk.bleUnlockType == BleUnlockType.Disabled
        if (lk.isOwner == false && !(ScheduleKt.getUnmetConditions(lk).first as Boolean)) {
            hideUnlockButtons()
            showRestricted(lk)
            return
        }

        /*********
         * Single Lock Unlockable
         *********/
        viewDisposables.add(active.disabledButton.clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = { }, onNext = {
                showDisabledDialog(lk.isOwner == true)
            }))
        viewDisposables.add(primaryActive.disabledButton.clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = { }, onNext = {
                showDisabledDialog(lk.isOwner == true)
            }))
        viewDisposables.add(secondaryActive.disabledButton.clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = { }, onNext = {
                showDisabledDialog(lk.isOwner == true)
            }))
        // A tap sends the primary action first and then plays the key press. Both scales drop to
        // 0.7 over 70 ms, so a 48 dp icon shrinks to about 33.6 dp. showKeySet is the only set
        // started here; hideKeySet scales back to 1 only if AnimatorChainListener starts it.
        viewDisposables.add(active.unlockButton.clicks().throttleFirst(1000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread()).subscribe {
            unlockPrimary(lk)
            active.key_icon.let {
                val showDuration = 70L

                val showKeyX = ObjectAnimator.ofFloat(it, View.SCALE_X, 0.7f)
                showKeyX.apply {
                    duration = showDuration
                }
                val showKeyY = ObjectAnimator.ofFloat(it, View.SCALE_Y, 0.7f)
                showKeyY.apply {
                    duration = showDuration
                }

                val hideKeyX = ObjectAnimator.ofFloat(it, View.SCALE_X, 1f)
                hideKeyX.apply {
                    duration = showDuration
                }
                val hideKeyY = ObjectAnimator.ofFloat(it, View.SCALE_Y, 1f)
                hideKeyY.apply {
                    // Only the Y return uses BounceInterpolator. The other three animators keep
                    // ObjectAnimator's default accelerate-decelerate curve.
                    interpolator = BounceInterpolator()
                    duration = showDuration
                }

                val showKeySet = AnimatorSet()
                val hideKeySet = AnimatorSet()

                showKeySet.playTogether(showKeyX, showKeyY)
                hideKeySet.playTogether(hideKeyX, hideKeyY)

                showKeySet.addListener(object : AnimatorListenerAdapter() {})
                hideKeySet.addListener(object : AnimatorListenerAdapter() {})

                showKeySet.addListener(AnimatorChainListener(hideKeySet))
                hideKeySet.addListener(object : AnimatorListenerAdapter() {})

                showKeySet.start()
            }
        })

        // The primary key icon is set once here; no status method in this class changes it.
        primaryActive.key_icon.setImageResource(2131165696)
        viewDisposables.add(primaryActive.unlockButton.clicks().throttleFirst(1000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread()).subscribe {
            unlockPrimary(lk)
            primaryActive.key_icon.let {
                val showDuration = 70L

                val showKeyX = ObjectAnimator.ofFloat(it, View.SCALE_X, 0.7f)
                showKeyX.apply {
                    duration = showDuration
                }
                val showKeyY = ObjectAnimator.ofFloat(it, View.SCALE_Y, 0.7f)
                showKeyY.apply {
                    duration = showDuration
                }

                val hideKeyX = ObjectAnimator.ofFloat(it, View.SCALE_X, 1f)
                hideKeyX.apply {
                    duration = showDuration
                }
                val hideKeyY = ObjectAnimator.ofFloat(it, View.SCALE_Y, 1f)
                hideKeyY.apply {
                    interpolator = BounceInterpolator()
                    duration = showDuration
                }

                val showKeySet = AnimatorSet()
                val hideKeySet = AnimatorSet()

                showKeySet.playTogether(showKeyX, showKeyY)
                hideKeySet.playTogether(hideKeyX, hideKeyY)

                showKeySet.addListener(object : AnimatorListenerAdapter() {})
                hideKeySet.addListener(object : AnimatorListenerAdapter() {})

                showKeySet.addListener(AnimatorChainListener(hideKeySet))
                hideKeySet.addListener(object : AnimatorListenerAdapter() {})

                showKeySet.start()
            }
        })

        // Despite the dual naming, this secondary unlock tap is also wired on the single-layout
        // path, using the same 70 ms press animation on secondaryActive's key icon.
        secondaryActive?.let { button ->
            viewDisposables.add(button.unlockButton.clicks().throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe {
                unlockSecondary(lk)
                secondaryActive.key_icon.let {
                    val showDuration = 70L

                    val showKeyX = ObjectAnimator.ofFloat(it, View.SCALE_X, 0.7f)
                    showKeyX.apply {
                        duration = showDuration
                    }
                    val showKeyY = ObjectAnimator.ofFloat(it, View.SCALE_Y, 0.7f)
                    showKeyY.apply {
                        duration = showDuration
                    }

                    val hideKeyX = ObjectAnimator.ofFloat(it, View.SCALE_X, 1f)
                    hideKeyX.apply {
                        duration = showDuration
                    }
                    val hideKeyY = ObjectAnimator.ofFloat(it, View.SCALE_Y, 1f)
                    hideKeyY.apply {
                        interpolator = BounceInterpolator()
                        duration = showDuration
                    }

                    val showKeySet = AnimatorSet()
                    val hideKeySet = AnimatorSet()

                    showKeySet.playTogether(showKeyX, showKeyY)
                    hideKeySet.playTogether(hideKeyX, hideKeyY)

                    showKeySet.addListener(object : AnimatorListenerAdapter() {})
                    hideKeySet.addListener(object : AnimatorListenerAdapter() {})

                    showKeySet.addListener(AnimatorChainListener(hideKeySet))
                    hideKeySet.addListener(object : AnimatorListenerAdapter() {})

                    showKeySet.start()
                }
            })
        }
        // Inactive buttons never unlock; a tap explains the state through showInactiveDialog. The
        // same one-second throttle applies.
        primaryInactive?.let { button ->
            button.key_icon.setImageResource(2131165696)
            button.unlockButton
                .clicks().throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe {
                    showInactiveDialog()
                }.also {
                    viewDisposables.add(it)
                }
        }
        // The secondary inactive button gets its own icon resource, distinct from the primary one.
        secondaryInactive?.let { button ->
            button.key_icon.setImageResource(2131165731)
            button.unlockButton
                .clicks().throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe {
                    showInactiveDialog()
                }.also {
                    viewDisposables.add(it)
                }
        }
        open.key_icon.setImageResource(2131165741)
        primaryOpen.key_icon.setImageResource(2131165741)
        // also returns inactive after setting its icon, so the chain goes on to subscribe to its
        // unlockButton.
        inactive.also {
            it.key_icon.setImageResource(2131165696)
        }.unlockButton.clicks().throttleFirst(1000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                showInactiveDialog()
            }.also {
                viewDisposables.add(it)
            }
    }

    override fun refresh(lk: Lock) {
        super<ButtonPadView>.refresh(lk)
    }

    /**
     * Wires only the secondary side's disabled, unlock and inactive taps. The primary buttons'
     * taps come from setupSingleLock. The restricted gate and disabled flag work as they do there.
     */
    override fun setupDualLock(lk: Lock) {
        disabled = lk.bleUnlockType == BleUnlockType.Disabled

        if (lk.isOwner == false && !(ScheduleKt.getUnmetConditions(lk).first as Boolean)) {
            hideUnlockButtons()
            showRestricted(lk)
            return
        }

        /*********
         * Dual Lock Unlockable
         *********/
        secondaryActive?.disabledButton?.let { button ->
            viewDisposables.add(button.clicks()
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = { }, onNext = {
                    showDisabledDialog(lk.isOwner == true)
                }))
        }
        secondaryActive?.unlockButton?.let { button ->
            viewDisposables.add(button.clicks().throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe {
                unlockSecondary(lk)
                secondaryActive.key_icon.let {
                    val showDuration = 70L

                    val showKeyX = ObjectAnimator.ofFloat(it, View.SCALE_X, 0.7f)
                    showKeyX.apply {
                        duration = showDuration
                    }
                    val showKeyY = ObjectAnimator.ofFloat(it, View.SCALE_Y, 0.7f)
                    showKeyY.apply {
                        duration = showDuration
                    }

                    val hideKeyX = ObjectAnimator.ofFloat(it, View.SCALE_X, 1f)
                    hideKeyX.apply {
                        duration = showDuration
                    }
                    val hideKeyY = ObjectAnimator.ofFloat(it, View.SCALE_Y, 1f)
                    hideKeyY.apply {
                        interpolator = BounceInterpolator()
                        duration = showDuration
                    }

                    val showKeySet = AnimatorSet()
                    val hideKeySet = AnimatorSet()

                    showKeySet.playTogether(showKeyX, showKeyY)
                    hideKeySet.playTogether(hideKeyX, hideKeyY)

                    showKeySet.addListener(object : AnimatorListenerAdapter() {})
                    hideKeySet.addListener(object : AnimatorListenerAdapter() {})

                    showKeySet.addListener(AnimatorChainListener(hideKeySet))
                    hideKeySet.addListener(object : AnimatorListenerAdapter() {})

                    showKeySet.start()
                }
            })
        }
        secondaryInactive?.unlockButton?.let { button ->
            button.clicks().throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe {
                    showInactiveDialog()
                }.also {
                    viewDisposables.add(it)
                }
        }
    }

    /**
     * Pairs with onLockStatusChanged: each fills only its own argument of updateStatus and passes
     * null for the other.
     */
    override fun onShackleStatusChanged(lk: Lock, shackleStatus: ShackleStatus) {
        super<ButtonPadView>.updateStatus(lk, null, shackleStatus)
    }

    /**
     * show = true keeps the three active containers visible but hides their faces and enabled
     * frames. It also hides every other button and countdown, then raises the overlay. Unlike
     * unlockPrimary, the cancel listener has no catch around get()!!. show = false only hides the
     * overlay and restores no button.
     */
    override fun showBootloader(show: Boolean) {
        if (show) {
            countDown?.visibility = INVISIBLE
            active?.visibility = VISIBLE
            active?.unlockButton?.visibility = INVISIBLE
            active?.enabledButtonFrame?.visibility = INVISIBLE
            inactive?.visibility = INVISIBLE
            open?.visibility = INVISIBLE
            deadboltUnlockedClosed?.visibility = INVISIBLE
            countDownPrimary?.visibility = INVISIBLE
            countDownShackle?.visibility = INVISIBLE
            primaryActive?.visibility = VISIBLE
            secondaryActive?.visibility = VISIBLE
            primaryActive?.unlockButton?.visibility = INVISIBLE
            primaryActive?.enabledButtonFrame?.visibility = INVISIBLE
            primaryOpen?.visibility = INVISIBLE
            primaryInactive?.visibility = INVISIBLE
            countDownShackle?.visibility = INVISIBLE
            secondaryActive?.unlockButton?.visibility = INVISIBLE
            secondaryActive?.enabledButtonFrame?.visibility = INVISIBLE
            secondaryOpen?.visibility = INVISIBLE
            secondaryInactive?.visibility = INVISIBLE
            bootloader.visibility = VISIBLE
            bootloader
                .findViewById<ImageButton>(R.id.button_bootloader_cancel).setOnClickListener {
                    clickHandler.get()!!.cancelUpdateOnClick()
                }
        } else {
            bootloader.visibility = INVISIBLE
        }
    }

    override fun onLockStatusChanged(lk: Lock, lockStatus: LockStatus) {
        super<ButtonPadView>.updateStatus(lk, lockStatus, null)
    }

    /**
     * As on the primary side, the shackle countdown container and its number are visible only
     * while UNLOCKED.
     */
    override fun updateShackleStatus(lk: Lock, shackleStatus: ShackleStatus) {
        if (shackleStatus != ShackleStatus.UNLOCKED) {
            countDownShackle.visibility = INVISIBLE
            textShackleCountDown.visibility = INVISIBLE
        } else {
            // The label is set here, before the status switch, so it is already in place when the
            // UNLOCKED branch starts the countdown.
            secondaryActive.buttonText.text = context.getString(2131952246)
            countDownShackle.visibility = VISIBLE
            textShackleCountDown.visibility = VISIBLE
        }

        when (shackleStatus) {
            // The ring is hidden for both bleUnlockType cases, before either branch runs.
            ShackleStatus.AUTHORIZED_NOT_FOUND -> {
                shackleProgress.visibility = INVISIBLE
                when (lk.bleUnlockType) {
                    BleUnlockType.Disabled -> {
                        secondaryActive?.buttonText?.text = ""
                        showSecondaryDisabled()
                    }
                    else -> {
                        secondaryInactive?.buttonText?.text =
                            resources.getText(2131952244)
                        secondaryInactive?.unlockButton?.contentDescription =
                            resources.getString(2131952191)
                        showSecondaryInactive()
                    }
                }
            }
            // The countdown is stopped before the face is shown. The label and description then
            // match those of LOCKED.
            ShackleStatus.AUTHORIZED_AWAKE_UNKNOWN -> {
                super<ButtonPadView>.stopCountdown(lk, secondaryActive, shackleProgress)
                when (lk.bleUnlockType) {
                    BleUnlockType.Disabled -> {
                        showSecondaryDisabled()
                    }
                    else -> {
                        showSecondaryActive()
                    }
                }
                secondaryActive.buttonText.text = resources.getText(2131951688)
                secondaryActive.unlockButton.contentDescription =
                    resources.getString(2131952221)
            }
            ShackleStatus.WORKING -> {
                when (lk.bleUnlockType) {
                    BleUnlockType.Disabled -> {
                        showSecondaryDisabled()
                    }
                    else -> {
                        showSecondaryActive()
                        super<ButtonPadView>.showWorking(shackleWorkingProgress, secondaryActive)
                    }
                }
            }
            // isShackle = true makes this countdown the shackle's, against the primary side's
            // false.
            ShackleStatus.UNLOCKED -> {
                super<ButtonPadView>.hideWorking(shackleWorkingProgress, secondaryActive)
                when (lk.bleUnlockType) {
                    BleUnlockType.Disabled -> {
                        showSecondaryDisabled()
                    }
                    else -> {
                        showSecondaryActive()
                        startCountdown(lk, secondaryActive, shackleProgress, true)
                    }
                }
                if (disabled) {
                    shackleWorkingProgress.visibility = INVISIBLE
                }
            }
            // The opened label uses a different resource from the lock side's OPENED text.
            ShackleStatus.OPENED -> {
                when (lk.bleUnlockType) {
                    BleUnlockType.Disabled -> {
                        showSecondaryDisabled()
                        secondaryActive.buttonText.text = resources.getText(2131952156)
                    }
                    else -> {
                        secondaryInactive?.visibility = INVISIBLE
                        secondaryActive?.visibility = INVISIBLE
                        secondaryOpen?.visibility = VISIBLE
                        secondaryOpen?.let {
                            (it.unlockButton.background as TransitionDrawable).startTransition(500)
                        }
                        secondaryOpen.buttonText.text = resources.getString(2131952156)
                        secondaryOpen.unlockButton.contentDescription = resources.getString(2131952156)
                    }
                }
            }
            ShackleStatus.LOCKED -> {
                super<ButtonPadView>.stopCountdown(lk, secondaryActive, shackleProgress)
                when (lk.bleUnlockType) {
                    BleUnlockType.Disabled -> {
                        showSecondaryDisabled()
                    }
                    else -> {
                        showSecondaryActive()
                    }
                }
                secondaryActive.buttonText.text = resources.getText(2131951688)
                secondaryActive.unlockButton.contentDescription = resources.getString(2131952221)
            }
            // Only the spinner is cleared, and the button keeps its last state.
            ShackleStatus.UNLOCK_FAIL -> {
                super<ButtonPadView>.hideWorking(shackleWorkingProgress, secondaryActive)
            }

            else -> {
                showSecondaryInactive()
            }
        }
    }

    /**
     * Same two-pass scheme as updateShackleStatus, using the primary views and LockStatus. Any
     * status outside the listed ones shows the inactive primary button.
     */
    override fun updatePrimaryLockStatus(lk: Lock, lockStatus: LockStatus) {
        if (lockStatus != LockStatus.UNLOCKED) {
            countDownPrimary.visibility = INVISIBLE
            textCountDown.visibility = INVISIBLE
        } else {
            primaryActive.buttonText.text = context.getString(2131952246)
            countDownPrimary.visibility = VISIBLE
            textCountDown.visibility = VISIBLE
        }

        when (lockStatus) {
            LockStatus.AUTHORIZED_NOT_FOUND -> {
                lockProgress.visibility = INVISIBLE
                when (lk.bleUnlockType) {
                    BleUnlockType.Disabled -> {
                        primaryActive?.buttonText?.text = ""
                        showPrimaryDisabled()
                    }
                    else -> {
                        primaryInactive?.buttonText?.text = resources.getText(2131952244)
                        primaryInactive?.unlockButton?.contentDescription =
                            resources.getString(2131951937)
                        showPrimaryInactive()
                    }
                }
            }
            LockStatus.AUTHORIZED_AWAKE_UNKNOWN -> {
                super<ButtonPadView>.stopCountdown(lk, primaryActive, lockProgress)
                when (lk.bleUnlockType) {
                    BleUnlockType.Disabled -> {
                        showPrimaryDisabled()
                    }
                    else -> {
                        showPrimaryActive()
                    }
                }
                primaryActive.buttonText.text = resources.getString(2131951956)
                // Here the announcement is made from the primaryActive container, while the single
                // layout announces from active.unlockButton.
                primaryActive.announceForAccessibility(resources.getString(2131952152))
                primaryActive.unlockButton.contentDescription =
                    resources.getString(2131952222)
            }
            LockStatus.WORKING -> {
                when (lk.bleUnlockType) {
                    BleUnlockType.Disabled -> {
                        showPrimaryDisabled()
                    }
                    else -> {
                        showPrimaryActive()
                        super<ButtonPadView>.showWorking(lockWorkingProgress, primaryActive)
                    }
                }
            }
            // The working spinner is hidden before the countdown ring starts, with isShackle
            // false.
            LockStatus.UNLOCKED -> {
                super<ButtonPadView>.hideWorking(lockWorkingProgress, primaryActive)
                when (lk.bleUnlockType) {
                    BleUnlockType.Disabled -> {
                        showPrimaryDisabled()
                    }
                    else -> {
                        showPrimaryActive()
                        startCountdown(lk, primaryActive, lockProgress, false)
                    }
                }
                if (disabled) {
                    lockWorkingProgress.visibility = INVISIBLE
                }
            }
            LockStatus.OPENED -> {
                when (lk.bleUnlockType) {
                    BleUnlockType.Disabled -> {
                        showPrimaryDisabled()
                        primaryActive.buttonText.text = resources.getText(2131952113)
                    }
                    else -> {
                        primaryInactive?.visibility = INVISIBLE
                        primaryActive?.visibility = INVISIBLE
                        primaryOpen?.visibility = VISIBLE
                        primaryOpen?.let {
                            (it.unlockButton.background as TransitionDrawable).startTransition(500)
                        }
                        primaryOpen.buttonText.text = resources.getText(2131952113)
                        primaryOpen.unlockButton.contentDescription =
                            resources.getString(2131952113)
                    }
                }
            }
            LockStatus.LOCKED -> {
                super<ButtonPadView>.stopCountdown(lk, primaryActive, lockProgress)
                when (lk.bleUnlockType) {
                    BleUnlockType.Disabled -> {
                        showPrimaryDisabled()
                    }
                    else -> {
                        showPrimaryActive()
                    }
                }
                primaryActive.buttonText.text = resources.getString(2131951956)
                primaryActive.announceForAccessibility(resources.getString(2131952152))
                primaryActive.unlockButton.contentDescription =
                    resources.getString(2131952222)
            }
            LockStatus.UNLOCK_FAIL -> {
                super<ButtonPadView>.hideWorking(lockWorkingProgress, primaryActive)
            }

            else -> {
                showPrimaryInactive()
            }
        }
    }

    override fun onLockBound(lk: Lock) {
    }

    // An unchanged value is announced once the countdown shows the full relock time.
    override fun setPrimaryTimeText(textValue: String) {
        // Example with relockTime 30: the first "30" differs from the shown text and is written
        // silently. A second "30" while the lock is still UNLOCKED is announced. toInt runs only
        // in that second case, so a non-numeric repeat would throw NumberFormatException there.
        if (textCountDown.text != textValue) {
            textCountDown.text = textValue
        } else if (lock.state.lockStatus == LockStatus.UNLOCKED &&
            textValue.toInt() == lock.relockSettings.relockTime
        ) {
            textCountDown.announceForAccessibility(unlockedAnnouncement(lock, false))
        }
    }

    /**
     * Same rule as setPrimaryTimeText, but it checks shackleStatus and writes the shared shackle
     * countdown text.
     */
    override fun setSecondaryTimeText(textValue: String) {
        if (textShackleCountDown.text != textValue) {
            textShackleCountDown.text = textValue
        } else if (lock.state.shackleStatus == ShackleStatus.UNLOCKED &&
            textValue.toInt() == lock.relockSettings.relockTime
        ) {
            textShackleCountDown.announceForAccessibility(unlockedAnnouncement(lock, false))
        }
    }

    /**
     * Its body is identical to setSecondaryTimeText, and it writes the same view, so either caller
     * can overwrite the other's value.
     */
    override fun setSingleShackleTimeText(textValue: String) {
        if (textShackleCountDown.text != textValue) {
            textShackleCountDown.text = textValue
        } else if (lock.state.shackleStatus == ShackleStatus.UNLOCKED &&
            textValue.toInt() == lock.relockSettings.relockTime
        ) {
            textShackleCountDown.announceForAccessibility(unlockedAnnouncement(lock, false))
        }
    }

    /**
     * Same rule applied to the single-layout countdown, checking lockStatus.
     */
    override fun setSingleTimeText(textValue: String) {
        if (textSingleCountDown.text != textValue) {
            textSingleCountDown.text = textValue
        } else if (lock.state.lockStatus == LockStatus.UNLOCKED &&
            textValue.toInt() == lock.relockSettings.relockTime
        ) {
            textSingleCountDown.announceForAccessibility(unlockedAnnouncement(lock, false))
        }
    }

    companion object {
        /** The Compose compiler's stability flag, which the decompiled callers read. */
        const val `$stable` = 0

        const val DEFAULT_INDEX = 0
    }
}
