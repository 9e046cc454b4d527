/*
 * Shows one lock as a card in a list and turns its lock and shackle states into the visibility of
 * overlapping UnlockButton views. The views form three families: the single lock (active,
 * inactive, open), the primary lock and the secondary (shackle). Each family has one button shown
 * and the others hidden. bind() must run first, because it stores the lock, the repository and the
 * click handler that the status setters, timers and click lambdas read later. It also starts
 * lock-state observation for Bluetooth locks and wires the card and overflow-menu clicks. The
 * status setters choose the visible button, cross-fade its TransitionDrawable background and swap
 * in a disabled overlay when Bluetooth unlock mode is Disabled. Every Rx click subscription is
 * throttled to one tap per second and kept in viewDisposables.
 */
package com.evvelix.home.mlhome.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.TransitionDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.MenuInflater
import android.view.View
import android.view.animation.BounceInterpolator
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.PopupMenu
import androidx.core.animation.doOnEnd
import androidx.core.animation.doOnStart
import androidx.core.content.ContextCompat
import androidx.navigation.findNavController
import anim.ChainAnimatorListener
import com.jakewharton.rxbinding3.view.clicks
import com.evvelix.home.mlhome.MLHomeApp
import com.evvelix.home.mlhome.R
import com.evvelix.home.mlhome.data.model.Lock
import com.evvelix.home.mlhome.data.model.enums.BleUnlockType
import com.evvelix.home.mlhome.data.model.enums.LockStatus
import com.evvelix.home.mlhome.data.model.enums.LockUpdateStatus
import com.evvelix.home.mlhome.data.model.enums.ShackleStatus
import com.evvelix.home.mlhome.fragment.LockListItemClickHandler
import com.evvelix.home.mlhome.fragment.LocksFragmentDirections
import com.evvelix.home.mlhome.view.animation.CircularProgressBar
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import lockmenu.LockMenuItemClickListener
import app.lock.util.ScheduleKt
import lockui.LockStatusView
import app.lock.util.LockUtils
import app.lock.query.LockRepository
import listeners.ViewUtilsKt
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.util.concurrent.TimeUnit

class LockItemCard : RelativeLayout, LockStatusView {

    /**
     * Every view reference is looked up with findViewById on first access, and the result is
     * cached after that. No view property may be read before the layout's children are inside this
     * card. The status setters show one button of a family and set the other two INVISIBLE, so
     * each family works like a three-way switch.
     */
    private val inactive by lazy { findViewById<UnlockButton>(2131296892) }
    private val primaryInactive by lazy { findViewById<UnlockButton>(R.id.button_primary_inactive) }
    private val secondaryInactive by lazy { findViewById<UnlockButton>(R.id.button_secondary_inactive) }
    private val open by lazy { findViewById<UnlockButton>(R.id.button_open) }
    private val active by lazy { findViewById<UnlockButton>(R.id.button_active) }
    private val primaryActive by lazy { findViewById<UnlockButton>(R.id.button_primary_active) }
    private val secondaryActive by lazy { findViewById<UnlockButton>(R.id.button_secondary_active) }
    private val primaryOpen by lazy { findViewById<UnlockButton>(R.id.button_primary_open) }
    private val secondaryOpen by lazy { findViewById<UnlockButton>(R.id.button_secondary_open) }
    /**
     * The three restricted buttons are made visible by bindRestrictedButtons and set GONE by
     * hideRestrictedButtons. Tapping any of them only opens the restricted-access dialog.
     */
    private val restricted by lazy { findViewById<UnlockButton>(R.id.button_restricted) }
    private val restrictedPrimary by lazy { findViewById<UnlockButton>(R.id.restricted_primary) }
    private val restrictedSecondary by lazy { findViewById<UnlockButton>(R.id.restricted_secondary) }
    /**
     * Shown only for guests whose permissions carry a non-blank account name. It is GONE for
     * owners and for guests without a name.
     */
    private val cardGuestOwnerInfo by lazy { findViewById<TextView>(R.id.card_guest_owner_info) }
    /**
     * This property is typed as View, but bindUnlockButtons and bindShackleButtons cast it to
     * ScheduleStatusIndicatorFrame for guests. The layout must place that type under this id, or
     * the cast throws ClassCastException.
     */
    private val indicatorCardScheduleStatus by lazy { findViewById<View>(R.id.indicator_card_schedule_status) }
    private val buttonMore by lazy { findViewById<View>(R.id.button_more) }
    private val placeName by lazy { findViewById<TextView>(R.id.device_name) }
    private val anchorMenu by lazy { findViewById<View>(R.id.anchor_menu) }

    /**
     * Used only by setUpdateStatus, and only for locks the user owns. Non-owners always get its
     * indicators hidden.
     */
    private val updateStatusIndicatorFrame by lazy {
        findViewById<UpdateStatusIndicatorFrame>(
            R.id.frame_update_status_indicator
        )
    }

    /**
     * These are the countdown texts for the single lock, the primary lock and the shackle. The
     * set*TimeText callbacks write to them. setSecondaryTimeText and setSingleShackleTimeText both
     * write to textShackleCountDown.
     */
    private val textSingleCountDown by lazy { findViewById<TextView>(R.id.device_single_time_view) }
    private val textCountDown by lazy { findViewById<TextView>(R.id.device_time_view) }
    private val textShackleCountDown by lazy { findViewById<TextView>(R.id.device_shackle_time_view) }
    /**
     * These are the containers around the countdowns. The status setters toggle the containers and
     * the texts separately: a locked shackle keeps its container VISIBLE with the text INVISIBLE,
     * while the single and primary containers become INVISIBLE.
     */
    private val countDown by lazy { findViewById<View>(R.id.device_time_id) }
    /**
     * For an unlocked deadbolt that is not disabled, this is shown in place of the open button.
     * Its relock button is rewired on each such status update.
     */
    private val deadboltUnlockedClosed by lazy { findViewById<UnlockButton>(R.id.deadbolt_unlocked_closed) }
    private val indicatorLowBattery by lazy { findViewById<View>(R.id.indicator_battery) }
    /**
     * Each family pairs a ProgressBar with a CircularProgressBar. The ProgressBar goes to
     * showWorkingProgress and hideWorkingProgress, and the CircularProgressBar goes to
     * showLockedState and startCountdown.
     */
    private val lockSingleWorkingProgress by lazy { findViewById<ProgressBar>(R.id.lock_single_working_progress) }
    private val lockSingleProgress by lazy { findViewById<CircularProgressBar>(R.id.lock_single_progress) }
    private val countDownPrimary by lazy { findViewById<View>(R.id.device_primary_time_id) }
    private val lockProgress by lazy { findViewById<CircularProgressBar>(R.id.lock_progress) }
    private val lockWorkingProgress by lazy { findViewById<ProgressBar>(R.id.lock_working_progress) }
    private val countDownShackle by lazy { findViewById<View>(R.id.device_shackle_time_id) }
    private val shackleProgress by lazy { findViewById<CircularProgressBar>(R.id.lock_shackle_progress) }
    private val shackleWorkingProgress by lazy { findViewById<ProgressBar>(R.id.lock_shackle_working_progress) }
    private val firmwareUpdateIndicator by lazy { findViewById<View>(R.id.indicator_firmware_update) }
    /**
     * This overlay is shown by showBootloader(true) and hidden by showBootloader(false). Its help
     * button opens the lock detail.
     */
    private val bootloader by lazy { findViewById<FrameLayout>(R.id.indicator_bootloader) }

    private val logTag = "LockItemCard"
    var mIsScrolling = false
    /**
     * Set in bind. Reading it before bind throws UninitializedPropertyAccessException. It is held
     * weakly, and every use goes through get()?, so once the handler is collected, taps do nothing
     * instead of failing.
     */
    lateinit var clickHandler: WeakReference<LockListItemClickHandler>
    /**
     * Set in bind. onUnlockClicked, transitionSecondaryActive and the time-text callbacks read it,
     * so none of them may run before bind.
     */
    lateinit var lock: Lock
    /**
     * Copied from lockGuid in bind. While it is null, openDetailAction does nothing.
     */
    private var lockId: String? = null
    /**
     * Recomputed as bleUnlockMode == Disabled at the start of bindUnlockButtons and
     * bindShackleButtons, and false until one of them runs. setSingleLockStatus uses it to choose
     * the deadbolt branch and the unlocked label, and to hide the working progress.
     */
    override var disabled = false
    override var stateObserverDisposable: Disposable? = null
    lateinit var lockRepository: WeakReference<LockRepository>
    var updateStatusDisposable: Disposable? = null
    /**
     * The cross-fade length in milliseconds passed to TransitionDrawable.startTransition whenever
     * a button changes from open or inactive to active, or is shown as open.
     */
    private val transitionDurationMs = 300
    /**
     * Every click subscription made by this card is added here, so disposing or clearing this
     * container is what detaches the card's Rx click handling.
     */
    override var viewDisposables = CompositeDisposable()

    companion object {
        const val NO_ACTION_CODE = 0
        const val FLAGS = 0
    }

    /**
     * Reads lockId when invoked, not when created, so it always uses the id from the latest bind.
     * It does nothing if lockId is null or the handler has been collected. Card taps (through
     * onUnlockClicked) and the bootloader help button both use it.
     */
    private val openDetailAction: () -> Unit = {
        lockId?.let {
            clickHandler.get()?.goToDetailAction(it)
        }
    }

    /**
     * The only constructor takes attributes, so the card is built by inflating XML.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Makes the primary active button visible and chooses its background from the state it is
     * leaving. The background is open-to-active when primaryOpen was visible, inactive-to-active
     * when primaryInactive was visible, and a default background otherwise. It also clears the
     * disabled overlays of all three families through hideDisabledButtons.
     */
    private fun transitionPrimaryActive(card: LockItemCard) {
        // Both flags must be captured before the two hides below. Read afterwards, both would be
        // false, and the cross-fade would never start.
        val isExposed = primaryOpen.visibility == View.VISIBLE
        val isUnlockedClosed = primaryInactive.visibility == View.VISIBLE

        primaryActive?.visibility = View.VISIBLE

        hideDisabledButtons()

        primaryOpen?.visibility = View.INVISIBLE
        primaryInactive?.visibility = View.INVISIBLE

        // The open state is checked first. If both the open and inactive buttons were visible, the
        // open-to-active background wins, and the inactive check never runs.
        isExposed.let {
            if (it) {
                primaryActive.unlockButton.setBackgroundResource(2131165890)
                return@let
            }
            isUnlockedClosed.let {
                if (it) {
                    primaryActive.unlockButton.setBackgroundResource(2131165888)
                    return@let
                }
                primaryActive.unlockButton.setBackgroundResource(2131165581)
            }
        }

        primaryActive?.visibility = View.VISIBLE
        // Only the two transition backgrounds are cast to TransitionDrawable and started. The
        // default background, used when no other button was showing, is set without a cross-fade
        // and is never cast.
        if (isExposed || isUnlockedClosed) {
            (primaryActive.unlockButton.background as TransitionDrawable).startTransition(
                transitionDurationMs
            )
        }

        // Clears any disabled frame that showPrimaryDisabled left behind, so it does not cover the
        // enabled button.
        primaryActive?.disabledButtonFrame?.visibility = View.INVISIBLE
    }

    /**
     * Same background choice as transitionPrimaryActive, but for the single-lock family. Unlike
     * the primary and secondary versions, it does not call hideDisabledButtons. Only active's own
     * disabled button and frame are hidden, so disabled overlays on the other families stay as
     * they were.
     */
    private fun transitionActive(card: LockItemCard) {
        active.disabledButton?.visibility = View.INVISIBLE
        val isExposed = (open.visibility == View.VISIBLE)
        val isUnlockedClosed = (inactive.visibility == View.VISIBLE)

        inactive?.visibility = View.INVISIBLE
        open?.visibility = View.INVISIBLE

        isExposed.let {
            if (it) {
                active.unlockButton.setBackgroundResource(2131165889)
                return@let
            }

            isUnlockedClosed.let {
                if (it) {
                    active.unlockButton.setBackgroundResource(2131165887)
                    return@let
                }
                active.unlockButton.setBackgroundResource(2131165580)
            }
        }

        active?.visibility = View.VISIBLE

        if (isExposed || isUnlockedClosed) {
            active?.let {
                (it.unlockButton.background as TransitionDrawable).startTransition(
                    transitionDurationMs
                )
            }
        }
        active?.disabledButtonFrame?.visibility = View.INVISIBLE
    }

    /**
     * The shackle version of the active transition. The background comes from
     * LockStatusView.secondaryBackground, keyed by the transition type and card.lock, so the card
     * must already be bound. The flags are captured before the hides for the same reason as in
     * transitionPrimaryActive.
     */
    private fun transitionSecondaryActive(card: LockItemCard) {
        val isExposed = (secondaryOpen.visibility == View.VISIBLE)
        val isUnlockedClosed = (secondaryInactive.visibility == View.VISIBLE)

        hideDisabledButtons()

        secondaryInactive?.visibility = View.INVISIBLE
        secondaryOpen?.visibility = View.INVISIBLE

        isExposed.let {
            if (it) {
                secondaryActive.unlockButton.setBackgroundResource(
                    LockStatusView.secondaryBackground(
                        LockStatusView.TransitionType.OPEN_TO_ACTIVE,
                        card.lock
                    )
                )
                return@let
            }
            isUnlockedClosed.let {
                if (it) {
                    secondaryActive.unlockButton.setBackgroundResource(
                        LockStatusView.secondaryBackground(
                            LockStatusView.TransitionType.INACTIVE_TO_ACTIVE,
                            card.lock
                        )
                    )
                    return@let
                }
                secondaryActive.unlockButton.setBackgroundResource(
                    LockStatusView.secondaryBackground(
                        LockStatusView.TransitionType.DEFAULT,
                        card.lock
                    )
                )
            }
        }

        secondaryActive?.visibility = View.VISIBLE
        if (isExposed || isUnlockedClosed) {
            (secondaryActive.unlockButton.background as TransitionDrawable).startTransition(
                transitionDurationMs
            )
        }
        secondaryActive?.disabledButtonFrame?.visibility = View.INVISIBLE
    }

    /**
     * Hides only the inner parts (unlockButton, key_icon, buttonText) of the nine family buttons.
     * The UnlockButton containers, their disabled overlays and the restricted buttons keep their
     * visibility.
     */
    fun hideAllButtons() {
        arrayListOf(
            active,
            primaryActive,
            secondaryActive,
            inactive,
            primaryInactive,
            secondaryInactive,
            open,
            primaryOpen,
            secondaryOpen
        ).forEach {
            it?.unlockButton?.invalidate()
            it?.unlockButton?.visibility = View.INVISIBLE
            it?.key_icon?.visibility = View.INVISIBLE
            it?.buttonText?.visibility = View.INVISIBLE
        }
    }

    /**
     * Undoes hideAllButtons part by part. It does not change any container's visibility, so a
     * button the status setters had hidden stays hidden.
     */
    fun showAllButtons() {
        arrayListOf(
            active,
            primaryActive,
            secondaryActive,
            inactive,
            primaryInactive,
            secondaryInactive,
            open,
            primaryOpen,
            secondaryOpen
        ).forEach {
            it?.unlockButton?.invalidate()
            it?.unlockButton?.visibility = View.VISIBLE
            it?.key_icon?.visibility = View.VISIBLE
            it?.buttonText?.visibility = View.VISIBLE
        }
    }

    /**
     * Clears the disabled overlay from the three active buttons, which are the only buttons that
     * showPrimaryDisabled, showSecondaryDisabled and showActiveDisabled turn on.
     */
    fun hideDisabledButtons() {
        primaryActive?.disabledButton?.visibility = View.INVISIBLE
        primaryActive?.disabledButtonFrame?.visibility = View.INVISIBLE

        secondaryActive?.disabledButton?.visibility = View.INVISIBLE
        secondaryActive?.disabledButtonFrame?.visibility = View.INVISIBLE

        active?.disabledButton?.visibility = View.INVISIBLE
        active?.disabledButtonFrame?.visibility = View.INVISIBLE
    }

    /**
     * Uses GONE rather than INVISIBLE, so the restricted buttons also give up their layout space.
     */
    fun hideRestrictedButtons() {
        restricted?.visibility =
            View.GONE
        restrictedPrimary?.visibility =
            View.GONE
        restrictedSecondary?.visibility =
            View.GONE
    }

    /**
     * Keeps the primaryActive container visible but swaps its enabled parts for the disabled
     * button and frame, and hides the countdown and the other two primary buttons. A tap on the
     * disabled button then reaches showBtSettingsDialog through the subscriptions set up in
     * bindUnlockButtons.
     */
    fun showPrimaryDisabled() {

        countDownPrimary.visibility = View.INVISIBLE

        primaryActive?.visibility =
            View.VISIBLE
        primaryActive?.unlockButton?.visibility =
            View.INVISIBLE
        primaryActive?.enabledButtonFrame?.visibility =
            View.INVISIBLE


        primaryActive?.disabledButton?.visibility =
            View.VISIBLE
        primaryActive?.disabledButtonFrame?.visibility =
            View.VISIBLE

        primaryOpen?.visibility =
            View.INVISIBLE
        primaryInactive?.visibility =
            View.INVISIBLE
    }

    /**
     * Used for AUTHORIZED_NOT_FOUND and as the fallback for statuses the primary setter does not
     * list. The inactive background is reset on every call.
     */
    fun showPrimaryInactive() {
        primaryActive?.visibility =
            View.INVISIBLE
        primaryOpen?.visibility =
            View.INVISIBLE
        primaryInactive?.visibility =
            View.VISIBLE
        primaryInactive.unlockButton.setBackgroundResource(
            2131165584
        )
    }

    /**
     * The shackle counterpart of showPrimaryDisabled. A tap on the disabled button opens
     * showBtSettingsDialog through the bindUnlockButtons or bindShackleButtons subscriptions.
     */
    fun showSecondaryDisabled() {
        countDownShackle.visibility = View.INVISIBLE

        secondaryActive?.visibility = View.VISIBLE
        secondaryActive?.unlockButton?.visibility = View.INVISIBLE
        secondaryActive?.enabledButtonFrame?.visibility = View.INVISIBLE

        secondaryActive?.disabledButton?.visibility = View.VISIBLE
        secondaryActive?.disabledButtonFrame?.visibility = View.VISIBLE

        secondaryOpen?.visibility = View.INVISIBLE
        secondaryInactive?.visibility = View.INVISIBLE
    }

    /**
     * Used for AUTHORIZED_NOT_FOUND and for any shackle status not listed in setShackleStatus. It
     * sets the same inactive background as showPrimaryInactive.
     */
    fun showSecondaryInactive() {
        secondaryInactive.visibility = View.VISIBLE
        secondaryActive?.visibility = View.INVISIBLE
        secondaryOpen?.visibility = View.INVISIBLE
        secondaryInactive?.unlockButton?.setBackgroundResource(2131165584)
    }

    /**
     * The single-lock counterpart of showPrimaryDisabled. It also hides the deadbolt relock view,
     * so an unlocked deadbolt shows only the disabled button.
     */
    fun showActiveDisabled() {
        countDown.visibility = View.INVISIBLE

        active?.visibility =
            View.VISIBLE

        active?.unlockButton?.visibility =
            View.INVISIBLE
        active?.enabledButtonFrame?.visibility =
            View.INVISIBLE

        active?.disabledButton?.visibility =
            View.VISIBLE
        active?.disabledButtonFrame?.visibility =
            View.VISIBLE

        inactive?.visibility =
            View.INVISIBLE
        open?.visibility =
            View.INVISIBLE
        deadboltUnlockedClosed.visibility =
            View.INVISIBLE
    }

    /**
     * Uses the platform android.app.AlertDialog. The positive button has an empty listener, so it
     * only dismisses the dialog. It is shown by taps on any restricted button.
     */
    fun showRestrictedDialog() {

        val builder = android.app.AlertDialog.Builder(context)
        builder.setTitle(2131951657)
        builder.setMessage(2131951658)
        builder.setPositiveButton(2131952110)
        { _, _ ->
        }

        builder.show()
    }

    /**
     * Shown by taps on the inactive buttons of any family. It only informs the user and starts no
     * action.
     */
    private fun showErrorDialog() {

        val builder = android.app.AlertDialog.Builder(context)
        builder.setTitle(2131951954)
        builder.setMessage(2131951953)
        builder.setPositiveButton(2131952110)
        { _, _ ->
        }

        builder.show()
    }

    /**
     * The handler for taps on the whole card (wired in bind). It opens the lock detail unless the
     * guest check below stops it. The check needs isOwner to be exactly false: an owner, or a lock
     * whose isOwner is null, always reaches openDetailAction.
     */
    fun onUnlockClicked() {
        // Guests without anytime access are blocked while the app cannot confirm their access
        if (lock.isOwner == false && !ScheduleKt.isAlwaysEnabled(lock)) {
            // A guest is blocked only when both conditions hold. With a schedule that is always
            // enabled, or with a network available, the guest gets the detail view like an owner.
            if (!MLHomeApp.isNetworkAvailable()) {
                val builder = android.app.AlertDialog.Builder(context)
                builder.setTitle(2131951659)
                builder.setMessage(2131951978)
                builder.setPositiveButton(2131952110)
                { _, _ ->
                }

                builder.show()
                return
            }
        }

        // Reached by owners, by a null isOwner, and by guests who pass the check. It does nothing
        // if bind has not set lockId.
        openDetailAction()
    }

    /**
     * Makes each restricted button visible and routes its taps to showRestrictedDialog. With
     * throttleFirst(1000 ms), a tap arriving within one second of the last accepted tap is
     * dropped. For example, taps at 0 ms, 400 ms and 1200 ms produce two dialogs. Every call
     * subscribes again and adds the new subscriptions to viewDisposables.
     */
    fun bindRestrictedButtons() {
        restrictedPrimary?.let {
            it.visibility = View.VISIBLE
            val clickSubPrimary = it.unlockButton.clicks()

            clickSubPrimary
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    showRestrictedDialog()
                }.also { viewDisposables.add(it) }
        }

        restrictedSecondary?.let {
            it.visibility = View.VISIBLE
            val clickSubSecondary = it.unlockButton.clicks()

            clickSubSecondary
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    showRestrictedDialog()
                }.also { viewDisposables.add(it) }
        }

        restricted?.let {
            it.visibility = View.VISIBLE
            val clickSubAll = it.unlockButton.clicks()

            clickSubAll
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    showRestrictedDialog()
                }.also { viewDisposables.add(it) }
        }
    }

    private fun setBatteryIndicator(lock: Lock) {
        // When batteryLevel is null, the indicator keeps whatever visibility it had. Otherwise the
        // value is cut with toInt() and compared with 30: 29 shows the warning, and 30 and above
        // set it GONE.
        lock.deviceInfo.batteryLevel?.let { batteryLevel ->
            indicatorLowBattery.visibility =
                if (batteryLevel.toInt() < 30) View.VISIBLE else View.GONE
        }
    }

    /**
     * Shows the line first and sets it GONE again if there is nothing to show. Null
     * guestPermissions and a blank name are treated the same way.
     */
    private fun setOwnerTextInfo(lock: Lock) {
        cardGuestOwnerInfo.visibility = View.VISIBLE
        // A null name becomes an empty string. isBlank also treats a name made only of spaces as
        // missing.
        val accountName = lock.guestPermissions?.accountName ?: ""
        if (!accountName.isBlank()) {
            cardGuestOwnerInfo.text =
                String.format(
                    resources.getString(2131951858),
                    accountName
                )
        } else cardGuestOwnerInfo.visibility = View.GONE
    }

    /**
     * flag is isOwner == true, so only a confirmed owner gets the navigation choice. Everyone
     * else, including a null isOwner, gets a dialog with a single dismissing button. The owner's
     * dialog carries a navigation action built with the argument 1 and the lock id.
     */
    private fun showBtSettingsDialog(card: LockItemCard, flag: Boolean, id: String) {
        // This branch uses the AppCompat AlertDialog, while the other dialogs in this card use the
        // platform one.
        if (!flag) {

            val builder = AlertDialog.Builder(card.context)

            builder.setTitle(2131951697)
            builder.setMessage(2131951620)
            builder.setPositiveButton(2131952110)
            { _, _ -> }

            builder.show()
        } else {

            // The action is built before the dialog, so the positive-button lambda only navigates
            // with it. findNavController on the card throws IllegalStateException if no
            // NavController can be found from this view.
            val action =
                LocksFragmentDirections.actionLocksFragmentToLockBTSettingsFragment(
                    1,
                    id
                )

            val builder =
                AlertDialog.Builder(card.context)
            builder.setTitle(2131951697)
            builder.setMessage(2131951620)
            builder.setPositiveButton(2131951822)
            { _, _ ->
                card.findNavController().navigate(action)
            }
            builder.setNegativeButton(
                card.resources.getString(2131951716)
            )
            { _, _ ->
            }

            // AlertDialog buttons exist only after the dialog has been shown. That is why the
            // positive button is recoloured after show() and not on the builder.
            val alertDialog = builder.show()

            // getButton returns the button created by show() above. It is recoloured with a colour
            // read through ContextCompat for this context.
            val button = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
            button.setTextColor(
                ContextCompat.getColor(
                    card.context,
                    2131034147
                )
            )

        }

    }

    /**
     * Works in two passes. The first pass sets the countdown and deadbolt views only by whether
     * the status is UNLOCKED. The second pass chooses which single-family button is shown. Both
     * checks of lock.bleUnlockMode and the disabled flag appear: the button choice follows the
     * lock argument, and the deadbolt branch follows the flag set by the last bind*Buttons call.
     */
    override fun setSingleLockStatus(lock: Lock, lockStatus: LockStatus) {
        // For any status other than UNLOCKED, the countdown and its text are hidden and the
        // deadbolt relock view is GONE.
        if (lockStatus != LockStatus.UNLOCKED) {
            countDown.visibility = View.INVISIBLE
            textSingleCountDown.visibility = View.INVISIBLE
            deadboltUnlockedClosed.visibility =
                View.GONE
        } else {
            // An unlocked deadbolt that is not disabled shows the relock view in place of the open
            // button, and the countdown is left as it was. Otherwise the unlocked label is set,
            // and the countdown appears only when the lock is not disabled.
            if (LockUtils.isDeadbolt(lock) && !disabled) {
                active.buttonText.text = ""
                open.visibility = View.GONE
                deadboltUnlockedClosed.visibility = View.VISIBLE
                // The listener is replaced on every unlocked update. It clicks the active
                // container for a Bluetooth lock and the inactive one otherwise, using the lock
                // passed to this call.
                deadboltUnlockedClosed.relockButton.setOnClickListener {
                    if (lock.isBluetoothLock) active?.performClick()
                    else inactive?.performClick()
                }
            }
            else
            {
                // When disabled, only the label changes, so the countdown, the open button and the
                // relock view keep their previous visibility.
                if (disabled) {

                    active.buttonText.text =
                        context.getString(2131952246)
                } else {
                    open.visibility = View.INVISIBLE
                    deadboltUnlockedClosed.visibility =
                        View.INVISIBLE

                    active.buttonText.text =
                        context.getString(2131952246)

                    countDown.visibility = View.VISIBLE
                    textSingleCountDown.visibility = View.VISIBLE
                }
            }
        }
        // UNLOCK_FAIL only hides the working progress, and statuses not listed here leave the
        // buttons unchanged. The primary and shackle setters instead fall back to the inactive
        // button.
        when (lockStatus) {
            // The lock is out of reach. With Bluetooth unlock disabled, the card shows the
            // disabled active button with an empty label. Otherwise it shows the inactive button,
            // whose taps open the error dialog.
            LockStatus.AUTHORIZED_NOT_FOUND -> {
                // The circular progress is hidden only in the disabled branch. Its visibility is
                // not changed when the inactive button is shown.
                if (lock.bleUnlockMode == BleUnlockType.Disabled) {
                    lockSingleProgress.visibility =
                            View.INVISIBLE
                    active?.buttonText?.text = ""
                    showActiveDisabled()
                } else {
                    inactive?.buttonText?.text = resources.getText(2131952244)
                    inactive?.visibility = View.VISIBLE

                    active?.visibility = View.INVISIBLE
                    open?.visibility = View.INVISIBLE
                    inactive?.unlockButton?.contentDescription =
                        resources.getString(2131951937)
                }
            }
            // Handled the same way as LOCKED, except that LOCKED also hides the working progress
            // when disabled. Both show the locked state on the active button, then either the
            // disabled overlay or the cross-fade into active.
            LockStatus.AUTHORIZED_AWAKE_UNKNOWN -> {
                showLockedState(lock, active, lockSingleProgress)

                if (lock.bleUnlockMode == BleUnlockType.Disabled) {
                    showActiveDisabled()
                } else {
                    transitionActive(this)
                }

                active.unlockButton.announceForAccessibility(resources.getString(2131952152))
                active.unlockButton.contentDescription =
                    resources.getString(2131952222)
                active.buttonText.text = resources.getText(2131951956)
            }
            // While an unlock is running, the active button stays up with the working progress. No
            // countdown is started yet.
            LockStatus.WORKING -> {

                if (lock.bleUnlockMode == BleUnlockType.Disabled)
                {
                    showActiveDisabled()
                }
                else
                {
                    transitionActive(this)
                    // Runs after transitionActive, so the progress is attached to the button that
                    // is already visible.
                    showWorkingProgress(lockSingleWorkingProgress, active)
                }
            }
            // The working progress is hidden before the countdown starts, so the two never show
            // together on the active button.
            LockStatus.UNLOCKED -> {

                hideWorkingProgress(lockSingleWorkingProgress, active)
                if (lock.bleUnlockMode == BleUnlockType.Disabled)
                {
                    showActiveDisabled()
                }
                else
                {
                    transitionActive(this)
                    // The last argument is false for the single and primary locks and true only in
                    // the shackle path.
                    startCountdown(
                        lock,
                        active,
                        lockSingleProgress, false
                    )
                }

                // Applies the disabled flag as it was at the last bind*Buttons call, not the
                // bleUnlockMode check above.
                if (disabled) {
                    lockSingleWorkingProgress.visibility =
                            View.INVISIBLE
                }
            }
            // An opened lock shows the open button with the opened icon and the opened text and
            // description. A disabled lock keeps the disabled active button, and only its label
            // changes to the opened text.
            LockStatus.OPENED -> {
                if (lock.bleUnlockMode == BleUnlockType.Disabled) {
                    showActiveDisabled()
                    active.buttonText.text = resources.getText(2131952113)
                } else {
                    inactive?.visibility = View.INVISIBLE
                    active?.visibility = View.INVISIBLE

                    open?.visibility = View.VISIBLE
                    open?.key_icon?.setImageResource(2131165741)

                    open?.unlockButton?.contentDescription =
                        resources.getString(2131952113)
                    open?.unlockButton?.announceForAccessibility(resources.getString(2131952113))
                    // Starts the fade on the open button's own background. This needs that
                    // background to be a TransitionDrawable.
                    open?.let {
                        (it.unlockButton.background as TransitionDrawable).startTransition(
                            transitionDurationMs
                        )
                    }
                    open.buttonText.text =
                        resources.getText(2131952113)
                    open.unlockButton.contentDescription =
                        resources.getString(2131952113)

                }
            }
            // Besides the locked label and description, the accessibility announcement is made on
            // the unlock button itself. The primary setter makes it on the container instead.
            LockStatus.LOCKED -> {
                showLockedState(lock, active, lockSingleProgress)

                if (lock.bleUnlockMode == BleUnlockType.Disabled) {
                    showActiveDisabled()
                } else {
                    transitionActive(this)
                }

                active.unlockButton.announceForAccessibility(resources.getString(2131952152))
                active.unlockButton.contentDescription =
                    resources.getString(2131952222)
                active.buttonText.text = resources.getText(2131951956)

                if (disabled) {
                    lockSingleWorkingProgress.visibility =
                            View.INVISIBLE
                }


            }
            // Only the working progress is removed, so whichever button was shown before the
            // failed attempt stays in place.
            LockStatus.UNLOCK_FAIL -> {
                hideWorkingProgress(lockSingleWorkingProgress, active)
            }
            else -> {

            }
        }
    }

    /**
     * Recomputes disabled, then runs two gates for guests before wiring any button. Owners and a
     * null isOwner skip the gates and only hide the schedule indicator. When a gate sends a guest
     * to the restricted buttons, it returns before the normal buttons get their click
     * subscriptions.
     */
    override fun bindUnlockButtons(lock: Lock) {
        // Must run before the status setters that read disabled. It is set again here on every
        // bind.
        disabled = lock.bleUnlockMode == BleUnlockType.Disabled
        // isOwner != false is true both for owners and for null, so both lose the schedule
        // indicator.
        if (lock.isOwner != false) {
            indicatorCardScheduleStatus?.visibility =
                View.GONE
        } else {

            (indicatorCardScheduleStatus as ScheduleStatusIndicatorFrame).update(lock)

            // First gate: a guest without an always-enabled schedule and without a network sees
            // only the restricted buttons.
            if (!ScheduleKt.isAlwaysEnabled(lock)
                && !MLHomeApp.isNetworkAvailable()
            ) {
                hideAllButtons()
                bindRestrictedButtons()
                return
            }
            hideRestrictedButtons()
            showAllButtons()

            // Second gate: the first element of getUnmetConditions must be a Boolean, or the cast
            // throws. For example, a guest who is online and whose first value is false gets the
            // restricted buttons. If the value is true, the restricted buttons are hidden, the
            // normal buttons are shown, and wiring continues below.
            if (!(ScheduleKt.getUnmetConditions(lock).first as Boolean)) {
                hideAllButtons()
                bindRestrictedButtons()
                return
            }
            hideRestrictedButtons()
            showAllButtons()
        }

        // All three disabled buttons lead to showBtSettingsDialog. The lambdas use the lock passed
        // to this call, not a lock from a later bind. Errors from the click stream are printed,
        // not rethrown.
        active?.disabledButton?.let { disabledButton ->
            disabledButton.clicks()
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { it.printStackTrace() },
                    onNext = {
                        showBtSettingsDialog(this, lock.isOwner == true, lock.lockGuid)
                    }
                ).also { viewDisposables.add(it) }
        }
        primaryActive?.disabledButton?.let { disabledButton ->
            disabledButton.clicks()
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { it.printStackTrace() },
                    onNext = {
                        showBtSettingsDialog(this, lock.isOwner == true, lock.lockGuid)
                    }
                ).also { viewDisposables.add(it) }
        }
        secondaryActive?.disabledButton?.let { disabledButton ->
            disabledButton.clicks()
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { it.printStackTrace() },
                    onNext = {
                        showBtSettingsDialog(this, lock.isOwner == true, lock.lockGuid)
                    }
                ).also { viewDisposables.add(it) }
        }
        // The single and primary active buttons both call unlockPrimaryAction, and the secondary
        // one calls unlockShackleAction. If kmsId is null, no action is sent, but the key icon
        // still animates as feedback.
        active?.unlockButton?.let { unlockButton ->
            unlockButton.clicks()
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // The click handler is reached through the weak reference. If it has been
                    // collected, the tap only animates.
                    lock.kmsId?.let {
                        clickHandler.get()?.unlockPrimaryAction(it)
                    }
                    animateKeyIcon(active.key_icon)
                }.also { viewDisposables.add(it) }
        }
        // All inactive buttons lead only to the error dialog. No unlock is attempted from them.
        inactive?.unlockButton?.let { unlockButton ->
            unlockButton.clicks()
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    showErrorDialog()
                }.also { viewDisposables.add(it) }
        }
        primaryActive?.unlockButton?.let { unlockButton ->
            unlockButton.clicks()
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    lock.kmsId?.let {
                        clickHandler.get()?.unlockPrimaryAction(it)
                    }
                    animateKeyIcon(primaryActive.key_icon)
                }.also { viewDisposables.add(it) }
        }
        secondaryActive?.unlockButton?.let { unlockButton ->
            unlockButton.clicks()
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    lock.kmsId?.let {
                        clickHandler.get()?.unlockShackleAction(it)
                    }
                    animateKeyIcon(secondaryActive.key_icon)
                }.also { viewDisposables.add(it) }
        }

        primaryInactive?.unlockButton?.let { unlockButton ->
            unlockButton.clicks()
                .throttleFirst(
                    1000,
                    TimeUnit.MILLISECONDS
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    showErrorDialog()
                }.also { viewDisposables.add(it) }
        }
        secondaryInactive?.unlockButton?.let { unlockButton ->
            unlockButton.clicks()
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    showErrorDialog()
                }.also { viewDisposables.add(it) }
        }
    }

    /**
     * A press animation for the key icon. Both axes shrink to 0.7 together, then return to 1.0
     * together. The return set is started only by the listener attached to the shrink set, so only
     * keySet is started here.
     */
    private fun animateKeyIcon(keyIcon: ImageView) {
        val scaleXProperty = View.SCALE_X
        val scaleYProperty = View.SCALE_Y

        // The first three animators get their timing through applyBounceAnimation with 70. The
        // fourth sets a BounceInterpolator and a 70 ms duration directly.
        val key1 = ObjectAnimator.ofFloat(keyIcon, scaleXProperty, 0.7F)
        ViewUtilsKt.applyBounceAnimation(key1, 70L)

        val key2 = ObjectAnimator.ofFloat(keyIcon, scaleYProperty, 0.7F)
        ViewUtilsKt.applyBounceAnimation(key2, 70L)

        // Both targets end at 1.0, so the icon returns to its normal size.
        val key3 = ObjectAnimator.ofFloat(keyIcon, scaleXProperty, 1.0F)
        ViewUtilsKt.applyBounceAnimation(key3, 70L)

        val key4 = ObjectAnimator.ofFloat(keyIcon, scaleYProperty, 1.0F)
        key4.interpolator = BounceInterpolator()
        key4.setDuration(70L)

        val keySet = AnimatorSet()
        val animateSet = AnimatorSet()

        // key1 and key2 shrink the two axes together, and key3 and key4 restore them together.
        keySet.playTogether(key1, key2)
        animateSet.playTogether(key3, key4)

        keySet.doOnStart { }
        animateSet.doOnStart { }
        // The icon grows back once the shrink animation has finished
        keySet.addListener(ChainAnimatorListener(animateSet))
        animateSet.doOnEnd { }

        // Starting keySet runs the shrink set. The restore set follows through the listener.
        keySet.start()
    }

    /**
     * Runs the same owner check and guest gates as bindUnlockButtons, but wires only the secondary
     * family. On a gated guest it returns before any shackle subscription is made.
     */
    override fun bindShackleButtons(lock: Lock) {
        disabled = lock.bleUnlockMode == BleUnlockType.Disabled
        if (lock.isOwner != false) {
            indicatorCardScheduleStatus?.visibility =
                View.GONE
        } else {

            (indicatorCardScheduleStatus as ScheduleStatusIndicatorFrame).update(lock)

            if (!ScheduleKt.isAlwaysEnabled(lock)
                && !MLHomeApp.isNetworkAvailable()
            ) {
                hideAllButtons()
                bindRestrictedButtons()
                return
            }
            hideRestrictedButtons()
            showAllButtons()

            if (!(ScheduleKt.getUnmetConditions(lock).first as Boolean)) {
                hideAllButtons()
                bindRestrictedButtons()
                return
            }
            hideRestrictedButtons()
            showAllButtons()
        }

        // A disabled shackle button opens showBtSettingsDialog with the owner flag and lock id
        // from this call's lock.
        secondaryActive?.disabledButton?.let { disabledButton ->
            disabledButton.clicks()
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { it.printStackTrace() },
                    onNext = {
                        showBtSettingsDialog(this, lock.isOwner == true, lock.lockGuid)
                    }
                ).also { viewDisposables.add(it) }
        }
        // Sends kmsId to unlockShackleAction. A null kmsId or a collected handler skips the
        // action, and the icon still animates.
        secondaryActive?.unlockButton?.let { unlockButton ->
            unlockButton.clicks()
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    lock.kmsId?.let {
                        clickHandler.get()?.unlockShackleAction(it)
                    }
                    // Unlike in bindUnlockButtons, key_icon is reached with a safe call here. A
                    // null icon just skips the animation.
                    secondaryActive?.key_icon?.let { animateKeyIcon(it) }

                }.also { viewDisposables.add(it) }
        }
        secondaryInactive?.unlockButton?.let { unlockButton ->
            unlockButton.clicks()
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    showErrorDialog()
                }.also { viewDisposables.add(it) }
        }
    }

    /**
     * Passes null as the lock status, so updateState receives only the shackle side of the change.
     */
    override fun onShackleStatusChanged(lock: Lock, shackleStatus: ShackleStatus) {
        updateState(lock, null, shackleStatus)
    }

    /**
     * In bootloader mode, every enabled unlock part and every countdown of all three families is
     * hidden. The active containers stay VISIBLE so the overlay sits over them. The false branch
     * only hides the overlay; the buttons stay as this branch left them until a status setter
     * changes them.
     */
    override fun showBootloader(isLockBootloader: Boolean) {
        // The active containers are made visible while their unlock parts and enabled frames are
        // hidden. The other buttons of each family are hidden entirely.
        if (isLockBootloader) {
            countDown?.visibility =
                    View.INVISIBLE
            active?.visibility =
                    View.VISIBLE
            active?.unlockButton?.visibility =
                    View.INVISIBLE
            active?.enabledButtonFrame?.visibility =
                    View.INVISIBLE

            // Also hides the deadbolt relock view, so no unlock control is left showing under the
            // overlay.
            inactive?.visibility = View.INVISIBLE
            open?.visibility = View.INVISIBLE
            deadboltUnlockedClosed?.visibility =
                    View.INVISIBLE

            countDownPrimary?.visibility =
                    View.INVISIBLE
            countDownShackle?.visibility =
                    View.INVISIBLE

            primaryActive?.visibility =
                    View.VISIBLE
            secondaryActive?.visibility =
                    View.VISIBLE

            primaryActive?.unlockButton?.visibility =
                    View.INVISIBLE
            primaryActive?.enabledButtonFrame?.visibility =
                    View.INVISIBLE

            primaryOpen?.visibility =
                    View.INVISIBLE
            primaryInactive?.visibility =
                    View.INVISIBLE
            countDownShackle?.visibility =
                    View.INVISIBLE

            secondaryActive?.unlockButton?.visibility =
                    View.INVISIBLE
            secondaryActive?.enabledButtonFrame?.visibility =
                    View.INVISIBLE

            secondaryOpen?.visibility =
                    View.INVISIBLE
            secondaryInactive?.visibility =
                    View.INVISIBLE


            // The overlay is shown last, after every button under it has been hidden.
            bootloader.visibility =
                    View.VISIBLE
            // setOnClickListener replaces the earlier listener, so repeated calls leave exactly
            // one help action, which opens the lock detail.
            bootloader.findViewById<ImageButton>(R.id.bootloader_help)
                .setOnClickListener {
                    openDetailAction()
                }

        } else {
            // Only the overlay is hidden here. Nothing restores the buttons the true branch hid.
            bootloader.visibility =
                    View.INVISIBLE
        }
    }

    /**
     * Passes null as the shackle status, so updateState receives only the lock side of the change.
     */
    override fun onLockStatusChanged(lock: Lock, lockStatus: LockStatus) {
        updateState(lock, lockStatus, null)
    }

    /**
     * The shackle counterpart of setSingleLockStatus, in two passes. The first pass keeps the
     * countdown container VISIBLE in every state and toggles only its text. The second pass
     * chooses the secondary button. Statuses not listed fall back to showSecondaryInactive.
     */
    override fun setShackleStatus(lock: Lock, shackleStatus: ShackleStatus) {

        when {
            // A shackle that is not unlocked keeps the countdown container but hides its text.
            shackleStatus != ShackleStatus.UNLOCKED -> {
                countDownShackle.visibility = View.VISIBLE
                textShackleCountDown.visibility = View.INVISIBLE

            }
            else -> {

                secondaryActive.buttonText.text =
                    context.getString(2131952246)
                countDownShackle.visibility = View.VISIBLE
                textShackleCountDown.visibility =
                    View.VISIBLE
            }
        }
        // LOCKED and AUTHORIZED_AWAKE_UNKNOWN are handled the same way here. Unlike the
        // single-lock setter, neither hides the working progress when disabled.
        when (shackleStatus) {
            // The circular progress is hidden in both branches. The inactive button gets the
            // unreachable text and its own description.
            ShackleStatus.AUTHORIZED_NOT_FOUND -> {
                shackleProgress.visibility = View.INVISIBLE

                if (lock.bleUnlockMode == BleUnlockType.Disabled) {

                    secondaryActive?.buttonText?.text = ""
                    showSecondaryDisabled()

                } else {

                    secondaryInactive?.buttonText?.text =
                        resources.getText(2131952244)

                    secondaryInactive?.unlockButton?.contentDescription =
                        resources.getString(2131952191)

                    showSecondaryInactive()

                }
            }
            // Shows the locked state on secondaryActive, then either the disabled overlay or the
            // cross-fade. The label and description are then set in both cases.
            ShackleStatus.AUTHORIZED_AWAKE_UNKNOWN -> {

                showLockedState(
                    lock,
                    secondaryActive,
                    shackleProgress
                )

                if (lock.bleUnlockMode == BleUnlockType.Disabled) {
                    showSecondaryDisabled()
                } else {
                    transitionSecondaryActive(this)
                }

                secondaryActive.buttonText.text =
                    resources.getText(2131951688)
                secondaryActive.unlockButton.contentDescription =
                    resources.getString(2131952221)
            }
            ShackleStatus.WORKING -> {
                if (lock.bleUnlockMode == BleUnlockType.Disabled) {

                    showSecondaryDisabled()

                } else {

                    transitionSecondaryActive(this)

                    showWorkingProgress(
                        shackleWorkingProgress,
                        secondaryActive
                    )
                }
            }
            // The working progress is hidden first. The countdown starts with true as its last
            // argument, which marks the shackle path.
            ShackleStatus.UNLOCKED -> {

                hideWorkingProgress(
                    shackleWorkingProgress,
                    secondaryActive
                )

                if (lock.bleUnlockMode == BleUnlockType.Disabled) {
                    showSecondaryDisabled()
                } else {
                    transitionSecondaryActive(this)
                    // Not reached when Bluetooth unlock is disabled, so a disabled shackle shows
                    // no countdown.
                    startCountdown(
                        lock,
                        secondaryActive,
                        shackleProgress,
                        true
                    )
                }

                if (disabled) {
                    shackleWorkingProgress.visibility =
                            View.INVISIBLE
                }
            }
            // Sets the opened description on the secondaryOpen container, then the opened text and
            // description on its unlock button. The container uses a different string from the
            // button.
            ShackleStatus.OPENED -> {
                if (lock.bleUnlockMode == BleUnlockType.Disabled) {
                    showSecondaryDisabled()
                    secondaryActive.buttonText.text =
                        resources.getText(2131952156)
                } else {
                    secondaryInactive?.visibility =
                            View.INVISIBLE
                    secondaryActive?.visibility =
                            View.INVISIBLE
                    secondaryOpen?.visibility =
                            View.VISIBLE

                    secondaryOpen.contentDescription =
                        resources.getString(2131952113)

                    // Cross-fades the open button's own background. That background must be a
                    // TransitionDrawable.
                    secondaryOpen?.let {
                        (it.unlockButton.background as TransitionDrawable).startTransition(
                            transitionDurationMs
                        )
                    }
                    secondaryOpen.buttonText.text =
                        resources.getString(2131952156)
                    secondaryOpen.unlockButton.contentDescription =
                        resources.getString(2131952156)

                }
            }
            ShackleStatus.LOCKED -> {
                showLockedState(
                    lock,
                    secondaryActive,
                    shackleProgress
                )

                if (lock.bleUnlockMode == BleUnlockType.Disabled) {
                    showSecondaryDisabled()
                } else {
                    transitionSecondaryActive(this)
                }

                secondaryActive.buttonText.text =
                    resources.getText(2131951688)
                secondaryActive.unlockButton.contentDescription =
                    resources.getString(2131952221)
            }
            ShackleStatus.UNLOCK_FAIL -> {
                hideWorkingProgress(
                    shackleWorkingProgress,
                    secondaryActive
                )
            }
            else -> {

                // Any shackle status not handled above shows the inactive button.
                showSecondaryInactive()
            }
        }


    }

    /**
     * The primary counterpart of setSingleLockStatus. The first pass shows the countdown only for
     * UNLOCKED, with no deadbolt branch. The second pass chooses the primary button, and unlisted
     * statuses fall back to showPrimaryInactive.
     */
    override fun setPrimaryLockStatus(lock: Lock, lockStatus: LockStatus) {
        // The unlocked label is set before the button is chosen. In the disabled UNLOCKED case,
        // showPrimaryDisabled then hides the countdown container again.
        when (lockStatus) {
            LockStatus.UNLOCKED -> {
                primaryActive.buttonText.text =
                    context.getString(2131952246)
                countDownPrimary.visibility = View.VISIBLE
                textCountDown.visibility = View.VISIBLE
            }
            else -> {
                countDownPrimary.visibility = View.INVISIBLE
                textCountDown.visibility = View.INVISIBLE
            }
        }
        when (lockStatus) {
            // The circular progress is hidden in both branches. With unlock enabled, the inactive
            // button gets the unreachable text and description.
            LockStatus.AUTHORIZED_NOT_FOUND -> {
                lockProgress.visibility = View.INVISIBLE
                if (lock.bleUnlockMode == BleUnlockType.Disabled) {
                    primaryActive?.buttonText?.text = ""
                    showPrimaryDisabled()
                } else {
                    primaryInactive?.buttonText?.text =
                        resources.getText(2131952244)
                    primaryInactive?.unlockButton?.contentDescription =
                        resources.getString(2131951937)

                    showPrimaryInactive()
                }
            }
            LockStatus.AUTHORIZED_AWAKE_UNKNOWN -> {

                showLockedState(
                    lock,
                    primaryActive,
                    lockProgress
                )

                if (lock.bleUnlockMode == BleUnlockType.Disabled) {
                    showPrimaryDisabled()
                } else {
                    transitionPrimaryActive(this)
                }

                primaryActive.buttonText.text = resources.getString(2131951956)
                primaryActive.announceForAccessibility(resources.getString(2131952152))
                primaryActive.unlockButton.contentDescription =
                    resources.getString(2131952222)

            }
            LockStatus.WORKING -> {
                if (lock.bleUnlockMode == BleUnlockType.Disabled) {

                    showPrimaryDisabled()
                } else {
                    transitionPrimaryActive(this)
                    showWorkingProgress(
                        lockWorkingProgress,
                        primaryActive
                    )
                }
            }
            // The same order as the single and shackle setters: hide the working progress, move to
            // active or disabled, then start the countdown only when enabled.
            LockStatus.UNLOCKED -> {

                hideWorkingProgress(lockWorkingProgress, primaryActive)

                if (lock.bleUnlockMode == BleUnlockType.Disabled) {
                    showPrimaryDisabled()
                } else {
                    transitionPrimaryActive(this)
                    startCountdown(
                        lock,
                        primaryActive,
                        lockProgress,
                        false
                    )
                }

                if (disabled) {
                    lockWorkingProgress.visibility =
                            View.INVISIBLE
                }
            }
            // When enabled, the open button gets its opened icon, text and descriptions, and its
            // background fades in. When disabled, the disabled button only changes its label.
            LockStatus.OPENED -> {
                if (lock.bleUnlockMode == BleUnlockType.Disabled) {
                    showPrimaryDisabled()
                    primaryActive.buttonText.text = resources.getText(2131952113)
                } else {
                    primaryInactive?.visibility =
                            View.INVISIBLE
                    primaryActive?.visibility =
                            View.INVISIBLE

                    primaryOpen?.visibility =
                            View.VISIBLE

                    primaryOpen?.contentDescription =
                        resources.getString(2131952113)

                    primaryOpen?.let {
                        (it.unlockButton.background as TransitionDrawable).startTransition(
                            transitionDurationMs
                        )
                    }

                    primaryOpen?.key_icon?.setImageResource(2131165741)
                    primaryOpen.buttonText.text =
                        resources.getText(2131952113)
                    primaryOpen.unlockButton.contentDescription =
                        resources.getString(2131952113)

                }
            }
            LockStatus.LOCKED -> {

                showLockedState(
                    lock,
                    primaryActive,
                    lockProgress
                )


                if (lock.bleUnlockMode == BleUnlockType.Disabled) {
                    showPrimaryDisabled()
                } else {
                    transitionPrimaryActive(this)
                }

                primaryActive.buttonText.text = resources.getString(2131951956)
                primaryActive.announceForAccessibility(resources.getString(2131952152))
                primaryActive.unlockButton.contentDescription =
                    resources.getString(2131952222)


            }
            LockStatus.UNLOCK_FAIL -> {
                hideWorkingProgress(lockWorkingProgress, primaryActive)
            }
            else -> {

                // Unlisted statuses show the inactive button, which, unlike the single-lock
                // setter, replaces whatever was showing before.
                showPrimaryInactive()
            }
        }


    }

    /**
     * Only owners see update information. For them, the update indicator follows
     * lock.updateStatus, and the firmware indicator follows hasFirmwareUpdate separately.
     */
    override fun setUpdateStatus(lock: Lock) {
        // isOwner != true also covers null, so a lock with no ownership value shows no update
        // information.
        if (lock.isOwner != true) {
            updateStatusIndicatorFrame.hideIndicators()
            firmwareUpdateIndicator.visibility =
                View.GONE
            return
        }


        // Statuses not listed leave the update indicators as they were.
        when (lock.updateStatus) {
            LockUpdateStatus.NO_UPDATE_NEEDED -> {
                val indicatorComplete = updateStatusIndicatorFrame?.indicatorComplete
                // The indicators are cleared only while the complete mark is not visible. After
                // UPDATE_COMPLETE has shown it, a later NO_UPDATE_NEEDED keeps it on screen.
                if (indicatorComplete != null && indicatorComplete.visibility != View.VISIBLE) {
                    updateStatusIndicatorFrame.hideIndicators()
                }
            }
            // Pending and working are mutually exclusive, and both hide the complete mark.
            LockUpdateStatus.UPDATE_NEEDED -> {
                updateStatusIndicatorFrame.let {
                    it.indicatorComplete.visibility = View.GONE
                    it.indicatorWorking.visibility = View.GONE
                    it.indicatorPending.visibility = View.VISIBLE
                }
            }
            LockUpdateStatus.UPDATING -> {
                updateStatusIndicatorFrame.let {
                    it.indicatorComplete.visibility = View.GONE
                    it.indicatorPending.visibility = View.GONE
                    it.indicatorWorking.visibility = View.VISIBLE
                }
            }
            // The completion mark is shown through the frame's own showComplete.
            LockUpdateStatus.UPDATE_COMPLETE -> {
                updateStatusIndicatorFrame.showComplete()
            }
            else -> {

            }
        }

        // The firmware indicator does not depend on updateStatus. It is VISIBLE whenever
        // hasFirmwareUpdate is true and GONE otherwise.
        if (LockUtils.hasFirmwareUpdate(lock)) {
            firmwareUpdateIndicator.visibility =
                View.VISIBLE
            return
        }

        firmwareUpdateIndicator.visibility = View.GONE
    }

    /**
     * Must run before the status setters, time-text callbacks and click lambdas, because they read
     * the fields set here. Every call adds new card and overflow-menu subscriptions to
     * viewDisposables.
     */
    fun bind(
        lock: Lock,
        ref: WeakReference<LockRepository>,

        clickHandler: WeakReference<LockListItemClickHandler>
    ) {
        // The references and the lock are stored before observeLockState runs, because state
        // callbacks read lock.
        lockRepository = ref
        this.clickHandler = clickHandler
        this.lock = lock

        // openDetailAction reads this id, so the detail action follows the most recent bind.
        lockId = lock.lockGuid
        placeName.text = lock.name
        contentDescription =
            String.format(resources.getString(2131951785), lock.name)

        buttonMore.contentDescription =
            String.format(resources.getString(2131951667), lock.name)

        // Only isOwner == false counts as a guest here. A null value takes the owner branch and
        // hides the guest line and schedule indicator.
        if (lock.isOwner == false) {
            setOwnerTextInfo(lock)
        } else {
            cardGuestOwnerInfo.visibility = View.GONE
            indicatorCardScheduleStatus?.visibility = View.GONE
        }

        // Only Bluetooth locks observe state or show update and battery indicators. Other locks
        // keep these views as they were.
        if (lock.isBluetoothLock) {
            observeLockState(
                lock,
                ref
            )

            setUpdateStatus(lock)
            setBatteryIndicator(lock)
        }

        // Taps on the card itself go through onUnlockClicked, which may open the detail or block
        // an offline guest.
        clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                onUnlockClicked()
            }.also { viewDisposables.add(it) }

        // The menu is built on each accepted tap, with the lock captured when bind ran.
        buttonMore.clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val popupMenu = PopupMenu(
                    anchorMenu.context,
                    anchorMenu,
                    Gravity.BOTTOM
                )
                val inflater: MenuInflater = popupMenu.menuInflater
                // Refers to the lock passed to this bind, so the menu and its listener use that
                // lock even if the field is changed later.
                val lockForPopup = lock

                // Owners get one of three menus, chosen by Bluetooth and disabled unlock mode. For
                // guests, a null or false hasTempCode gives the first guest menu. A temp code on a
                // Bluetooth lock gives the second. A temp code on a non-Bluetooth lock falls back
                // to the first.
                val menuRes = when {
                    lockForPopup.isOwner == true -> {
                        when {
                            lockForPopup.isBluetoothLock && lockForPopup.bleUnlockMode != BleUnlockType.Disabled ->
                                2131623945
                            lockForPopup.isBluetoothLock && lockForPopup.bleUnlockMode == BleUnlockType.Disabled ->
                                2131623946
                            else -> 2131623948
                        }
                    }
                    // The safe call makes a null guestPermissions count as "no temp code".
                    lockForPopup.guestPermissions?.hasTempCode != true -> 2131623943
                    lockForPopup.isBluetoothLock -> 2131623944
                    else -> 2131623943
                }
                // The chosen menu is inflated into a new PopupMenu on each tap, so no items are
                // left over from an earlier tap.
                inflater.inflate(menuRes, popupMenu.menu)


                // The listener receives the card and the lock, so menu actions can act on this
                // card.
                popupMenu.setOnMenuItemClickListener(
                    LockMenuItemClickListener(
                        this,
                        lockForPopup
                    )
                )

                // PopupMenu has no public API to show item icons, so the helper is reached by reflection
                try {
                    // The field name must match the private field in the AppCompat PopupMenu. If
                    // it is missing or is not a MenuPopupHelper, the exception is caught below.
                    val fieldMPopup: Field =
                        PopupMenu::class.java.getDeclaredField("mPopup")
                    fieldMPopup.isAccessible = true
                    val mPopup: MenuPopupHelper =
                        fieldMPopup.get(popupMenu) as MenuPopupHelper
                    mPopup.setForceShowIcon(true)
                } catch (throwable: Exception) {
                    // A failure is only logged, and the menu still opens without icons.
                    MLHomeApp.log(logTag, "Failed to force show pop up menu item icons with reflection")
                }

                // Reached whether or not forcing the icons worked.
                popupMenu.show()

            }.also { viewDisposables.add(it) }

    }

    /**
     * A new value is written to the primary countdown. A value equal to the current text is
     * announced only when the lock is unlocked and the value equals relockTime. For example, with
     * relockTime 10, the first "10" sets the text and a second "10" announces. textValue must
     * parse as an integer, or toInt throws.
     */
    override fun setPrimaryTimeText(textValue: String) {
        // The text is compared with the new string, so a repeated value takes the announcement
        // branch instead of being written again.
        if (textCountDown.text != textValue) {
            textCountDown.text = textValue
        } else if (lock.deviceStatus.lockStatus == LockStatus.UNLOCKED
            && textValue.toInt() == lock.deviceInfo.relockTime
        ) {
            val buildText =
                buildTimeText(
                    lock,
                    false
                )
            textCountDown.announceForAccessibility(buildText)
        }
    }

    /**
     * Same rule as setPrimaryTimeText, applied to the shackle countdown, with the shackle status
     * deciding the announcement.
     */
    override fun setSecondaryTimeText(textValue: String) {
        if (textShackleCountDown.text != textValue) {
            textShackleCountDown.text = textValue
        } else if (lock.deviceStatus.shackleStatus == ShackleStatus.UNLOCKED
            && textValue.toInt() == lock.deviceInfo.relockTime
        ) {
            val buildText =
                buildTimeText(
                    lock,
                    false
                )

            textShackleCountDown.announceForAccessibility(buildText)
        }
    }

    /**
     * Writes to the same shackle countdown text with the same rule as setSecondaryTimeText.
     */
    override fun setSingleShackleTimeText(textValue: String) {
        if (textShackleCountDown.text != textValue) {
            textShackleCountDown.text = textValue
        } else if (lock.deviceStatus.shackleStatus == ShackleStatus.UNLOCKED &&
            textValue.toInt() == lock.deviceInfo.relockTime
        ) {
            val buildText =
                buildTimeText(
                    lock,
                    false
                )

            textShackleCountDown.announceForAccessibility(buildText)
        }
    }

    /**
     * Unlike the other time setters, the announcement check is not in an else branch. With
     * relockTime 10, a first "10" on an unlocked lock both sets the text and announces.
     */
    override fun setSingleTimeText(textValue: String) {
        if (textSingleCountDown.text != textValue) {
            textSingleCountDown.text = textValue
        }

        // toInt throws NumberFormatException for a value that is not an integer. This runs on
        // every call, not only for repeated values.
        if (lock.deviceStatus.lockStatus == LockStatus.UNLOCKED &&
            textValue.toInt() == lock.deviceInfo.relockTime
        ) {
            val buildText =
                buildTimeText(
                    lock,
                    false
                )

            textSingleCountDown.announceForAccessibility(buildText)
        }
    }
}
