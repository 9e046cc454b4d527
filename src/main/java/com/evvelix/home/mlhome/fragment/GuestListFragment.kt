/*
 * Shows the guests who have access to the selected lock and runs the dialogs and repository calls
 * that add, invite, rename or revoke them. Each emission of the locks data goes to updateUI, which
 * picks the selected lock, sets lockInFocus and subscribes to that lock's users and to the global
 * user list on DeviceUserViewModel. Each lock-user emission rebuilds the sorted adapter list. It
 * also re-arms the add-guest buttons with the global users not yet on the lock, and consumes once
 * any pending operation or error the view model published. The nested bottom sheets call back into
 * the fragment through the handler interfaces it implements.
 */
package com.evvelix.home.mlhome.fragment

import adapter.GuestsAdapter
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.evvelix.home.mlhome.MLHomeApp
import com.evvelix.home.mlhome.activity.HomeActivity
import com.evvelix.home.mlhome.data.model.Lock
import com.evvelix.home.mlhome.data.model.enums.InviteStatus
import com.evvelix.home.mlhome.data.model.enums.UserLockStatus
import com.evvelix.home.mlhome.dialog.NewGuestInvitationDialog
import com.evvelix.home.mlhome.dialog.ReinviteDialog
import com.evvelix.home.mlhome.dialog.RevokeGuestDialog
import com.evvelix.home.mlhome.viewmodel.AccountViewModel
import com.evvelix.home.mlhome.viewmodel.account
import com.evvelix.home.mlhome.viewmodel.AddAccessResultHandler
import com.evvelix.home.mlhome.viewmodel.DeleteUserResultHandler
import com.evvelix.home.mlhome.viewmodel.DeviceUserViewModel
import com.evvelix.home.mlhome.viewmodel.LocksViewModel
import databinding.EmptyGuestViewBinding
import databinding.FragmentGuestListBinding
import app.injection.ViewModelFactoryMap
import handlers.AddAccessErrorHandler
import handlers.DeleteUserErrorHandler
import handlers.RevokedLockLoader
import app.dialog.callbacks.GuestActionListener
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.jakewharton.rxbinding3.view.clicks
import androidx.viewbinding.ViewBindings
import androidx.navigation.fragment.NavHostFragment
import dagger.android.support.AndroidSupportInjection
import androidx.activity.addCallback
import androidx.lifecycle.MutableLiveData
import app.api.model.DeviceUser
import model.UserLockRequest
import app.api.model.VaultAppError
import repository.DeleteUserCompletion
import repository.DeleteUserRequest
import repository.RevokeAccessCompletion
import repository.RevokeAccessRequest
import androidx.lifecycle.ViewModelProvider
import app.lock.util.AppNavigator
import util.LockExtensions
import java.util.TreeMap
import java.util.concurrent.TimeUnit

/**
 * Implements the dialog callback interfaces itself, so AddGuestDialog, GuestMenuDialog and the
 * invitation and revoke dialogs all report back to this instance.
 */
@Suppress("TooManyFunctions")
class GuestListFragment : BindingFragment(),
    GuestMenuClickHandler,
    AddGuestClickHandler,
    GuestActionListener,
    View.OnAttachStateChangeListener {

    /**
     * Set only in onCreateView and cleared in onDestroyView. Reading binding outside that window
     * throws on the !! unwrap.
     */
    private var _binding: FragmentGuestListBinding? = null
    private val binding get() = _binding!!

    /**
     * Held so a new menu can dismiss the previous one. The dialogs clear these fields through
     * dispose and disposeAddGuestDialog when their views are destroyed.
     */
    private var guestMenuDialog: GuestMenuDialog? = null
    private var addGuestDialog: AddGuestDialog? = null

    /**
     * Guests already on lockInFocus, in the order shown in the list. Subtracting them from
     * globalUserList gives the candidates offered by the add-guest dialog.
     */
    private var lockUserList: List<DeviceUser> = ArrayList()
    /**
     * Compared with != on each emission, so an emission with equal content does not re-arm the add
     * buttons.
     */
    private var globalUserList: List<DeviceUser> = ArrayList()

    /**
     * Built lazily on first use, because arguments and the injected defaultViewModelFactory are
     * only ready after onAttach. The cast throws ClassCastException if the injected factory is not
     * a ViewModelFactoryMap.
     */
    private val viewModelProviderFactory by lazy {
        (defaultViewModelFactory.get() as ViewModelFactoryMap).createSavedStateFactory(this, arguments)
    }

    /**
     * Fragment-scoped view model lookups without an explicit factory go through this. The three
     * activityViewModels below use the activity's default factory instead.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() = viewModelProviderFactory

    /**
     * Activity-scoped, so the selected lock, guest selection and user lists are shared with the
     * screens this fragment navigates to.
     */
    private val locksViewModel: LocksViewModel by activityViewModels()
    private val deviceUserViewModel: DeviceUserViewModel by activityViewModels()
    private val accountViewModel: AccountViewModel by activityViewModels()

    /**
     * Null until updateUI finds the selected lock. setLockInFocus uses it to avoid subscribing
     * twice to the same lock's users.
     */
    private var lockInFocus: Lock? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs after super.onAttach and before onCreate, so injected members are ready before the
        // factory or view models are first read.
        AndroidSupportInjection.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is tied to this fragment's lifecycle and is removed when the fragment is
        // destroyed. While active, it replaces the default back behaviour with goBack.
        requireActivity().onBackPressedDispatcher.addCallback(this) { goBack() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false: the container only supplies layout params, and the fragment
        // manager attaches the returned view.
        val xview = inflater.inflate(2131492982, container, false)
        // Always holds the id being looked up. When a lookup fails, the exception below names the
        // view that was missing.
        var missingId = 2131296426
        // Looks up every required view; a missing one ends the lookup and is reported below
        binding@ do {
            // do { } while (false) runs once. Each `?: break@binding` leaves it and falls through
            // to the throw after the loop, with missingId already set to the failed lookup.
            val addGuestButton = ViewBindings.findChildViewById(xview, 2131296426) as FrameLayout? ?: break@binding
            missingId = 2131296467
            val backButton = ViewBindings.findChildViewById(xview, 2131296467) as LinearLayout? ?: break@binding
            missingId = 2131296788
            val emptyGuestView = ViewBindings.findChildViewById<View>(xview, 2131296788) ?: break@binding
            // Views inside emptyGuestView are tracked separately, because their names are resolved
            // from emptyGuestView's resources before the inner throw.
            var missingEmptyId = 2131296543
            val emptyListAddGuest = ViewBindings.findChildViewById(emptyGuestView, 2131296543) as ImageButton?
            if (emptyListAddGuest != null) {
                // Cast without a check: a root of another type ends with ClassCastException rather
                // than the missing-view message.
                val emptyGuestLayout = emptyGuestView as LinearLayout
                // Only when both the add button and the text view exist is the nested binding
                // built and the rest of the lookups continued.
                if (ViewBindings.findChildViewById(emptyGuestView, 2131297377) as TextView? != null) {
                    val emptyGuestViewBinding = EmptyGuestViewBinding(emptyListAddGuest, emptyGuestLayout)
                    missingId = 2131296842
                    val guestList = ViewBindings.findChildViewById(xview, 2131296842) as RecyclerView? ?: break@binding
                    missingId = 2131297164
                    val progressBar = ViewBindings.findChildViewById(xview, 2131297164) as ProgressBar? ?: break@binding
                    missingId = 2131297329
                    val swipeContainer = ViewBindings.findChildViewById(xview, 2131297329) as SwipeRefreshLayout? ?: break@binding
                    missingId = 2131297423
                    val lockName = ViewBindings.findChildViewById(xview, 2131297423) as TextView? ?: break@binding
                    // The root cast makes the inflated layout's top view a FrameLayout; any other
                    // type throws here.
                    _binding = FragmentGuestListBinding(
                        xview as FrameLayout, addGuestButton, backButton, emptyGuestViewBinding,
                        guestList, progressBar, swipeContainer, lockName
                    )
                    val root = binding.root

                    binding.guestList.let {
                        // Only the layout manager is set here. The adapter is created on the first
                        // lock-user emission in subscribeLockUserScopeUser.
                        it.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                    }
                    return root
                }
                // Reached only when the nested text view is missing. If the add button itself was
                // missing, missingEmptyId keeps the button's id.
                missingEmptyId = 2131297377
            }
            val resourceName = emptyGuestView.resources.getResourceName(missingEmptyId)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        } while (false)
        // Reached only through break@binding, because every successful path returns root.
        val resourceName = xview.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    /**
     * Layout manager and adapter are dropped before super.onDestroyView so the list releases its
     * item views with the view. The attach-state listener clears the adapter again on detach and
     * then unregisters itself.
     */
    override fun onDestroyView() {
        binding.guestList.layoutManager = null
        binding.guestList.adapter = null
        binding.guestList.addOnAttachStateChangeListener(this)
        super.onDestroyView()
        addGuestDialog = null
        guestMenuDialog = null
        // Cleared after super.onDestroyView, so base-class teardown can still reach the views
        // through binding.
        _binding = null
        // The fragment outlives its view on the back stack: the next view subscribes to the lock's guests again.
        lockInFocus = null
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume. It shows the progress bar only while the list is empty and hides
        // it after a fixed delay.
        showProgressInitial(binding)
    }

    override fun onViewAttachedToWindow(p0: View) {
    }

    override fun onViewDetachedFromWindow(p0: View) {
        (p0 as? RecyclerView)?.adapter = null
        p0.removeOnAttachStateChangeListener(this)
    }

    /**
     * Duration of the empty-view fade-in, in milliseconds. For example, a platform short animation
     * time of 200 ms gives 400.
     */
    private var shortAnimationDuration: Int = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        shortAnimationDuration =
            resources.getInteger(android.R.integer.config_shortAnimTime) * 2

        (activity as HomeActivity).screenController.refresh()
        // locksData may be null; then nothing is observed and no lock gets focus. Every emission
        // reruns onViewCreatedInternal, so each change to the locks re-runs the lock selection and
        // the click subscriptions.
        locksViewModel.locksData()?.observe(viewLifecycleOwner, { onViewCreatedInternal(it) })

        // Pull to refresh reloads the guest lists and stops the indicator after a delay
        val swipeRefresh = binding.swipeToRefresh.refreshes()
            .flatMap {
                // refreshAll runs for each pull. The 3-second timer then stands in for completion,
                // because the refresh itself reports nothing back here. flatMap lets overlapping
                // pulls each start their own timer.
                refreshAll()
                Observable.timer(3000, TimeUnit.MILLISECONDS, Schedulers.computation())
            }
            .observeOn(AndroidSchedulers.mainThread())
        // An error also stops the indicator. After onError the subscription is finished, so later
        // pulls no longer clear the indicator.
        val swipeRefreshD = swipeRefresh.subscribeBy(
            onError = {
                binding.swipeToRefresh.isRefreshing = false
            },
            onNext = { binding.swipeToRefresh.isRefreshing = false }
        )
        viewDisposables.add(swipeRefreshD)
    }

    /**
     * Sends subject and body as plain text through the system chooser. It then refreshes the
     * lists, so a newly invited guest's status is reloaded.
     */
    private fun doShare(subject: String, body: String) {
        val intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, body)
            type = "text/plain"
        }
        val act = requireActivity() as HomeActivity
        act.startActivity(Intent.createChooser(intent, act.resources.getText(2131952197)))
        refreshAll()
    }

    private fun goBack() {
        AppNavigator.navigateSafely(NavHostFragment.findNavController(this), 2131296371, 2131296843)
    }

    private fun gotoEditAccess(userAccess: GuestsAdapter.GuestItem, currentLock: Lock) {
        // Stores the guest and lock on the activity-scoped view model before navigating, so they
        // are in place when the next screen opens.
        deviceUserViewModel.selectGuest(userAccess.deviceUser, currentLock, true)

        AppNavigator.navigateSafely(NavHostFragment.findNavController(this), 2131296369, 2131296843)
    }

    private fun observeAdd(deviceUserListButton: View, currentlock: Lock) {
        // Uses DeviceUser equality. For example, global [A, B, C] and lock users [B] leave [A, C]
        // as add candidates.
        val gu = globalUserList.filter {
            !lockUserList.contains(it)
        }
        observeAddButton(deviceUserListButton, gu, currentlock)
    }

    private fun observeAddButton(deviceUserListButton: View, userList: List<DeviceUser>, currentLock: Lock) {
        val o = deviceUserListButton.clicks()
        // throttleFirst keeps only the first tap in each 1-second window, so a quick double tap
        // opens one dialog. userList is captured now, so the dialog shows the candidates as of
        // this call.
        val d = o.throttleFirst(1000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    addGuestDialog = null
                    addGuestDialog =
                        AddGuestDialog.newInstance(this, userList.sortedBy { it.name.lowercase() }, currentLock)
                    // activity is null once the fragment is detached; then the tap is ignored.
                    activity?.apply {
                        addGuestDialog?.show(this.supportFragmentManager, "AddGuestTag")
                    }
                }
            )
        viewDisposables.add(d)
    }

    private fun observeClicks() {
        val o = binding.backButton.clicks()

        // Throttled like the add button, so a double tap on back navigates once.
        val d = o.throttleFirst(1000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { goBack() }
        viewDisposables.add(d)
    }

    private fun onViewCreatedInternal(data: LocksViewModel.LocksData) {
        // Runs first so lockInFocus is set before the add button is armed below.
        updateUI(data)
        deviceUserViewModel.refreshGlobalUsers()
        // Adds an account observer on each locks emission. Each observer writes the owner name
        // used when sharing invitations.
        subscribeAccountViewModel()

        observeClicks()
        // Without a lock in focus, the add button stays unarmed and only a debug line is logged.
        lockInFocus?.let {
            observeAdd(binding.addGuestButton, it)
        } ?: run {
            MLHomeApp.logDebug(
                "GuestListFragment",
                "No lock in focus"
            )
        }
    }

    private fun refreshAll() {
        // Requests a general refresh and, when a lock is in focus, a reload of that lock's users.
        deviceUserViewModel.requestRefresh(200)
        lockInFocus?.let {
            deviceUserViewModel.refreshLockUsers(it.deviceId)
        }
    }

    private fun setGlobalUserList(binding: FragmentGuestListBinding, newGlobalList: List<DeviceUser>, lockInFocus: Lock) {
        // Equal lists leave the existing click subscriptions as they are.
        if (globalUserList != newGlobalList) {
            globalUserList = newGlobalList
            observeAdd(binding.addGuestButton, lockInFocus)

            binding.emptyGuestView.let {
                // The empty-list add button is armed only while visible, that is, while the
                // focused lock has no guests.
                if (it.buttonEmptyListAddGuest.visibility == View.VISIBLE) {
                    observeAdd(it.buttonEmptyListAddGuest, lockInFocus)
                }
            }
        }
    }

    /**
     * Synchronized on the fragment instance, so the check and the subscription happen as one step.
     */
    @Synchronized
    private fun setLockInFocus(newLockInFocus: Lock) {
        // Since newLockInFocus is non-null, this holds exactly when it differs from the current
        // lock. An equal lock emitted again does not subscribe a second time.
        if (lockInFocus == null || (lockInFocus != null && lockInFocus != newLockInFocus)) {
            lockInFocus = newLockInFocus
            subscribeLockUserScope(binding, newLockInFocus)
        }
    }

    private fun setUserLockList(binding: FragmentGuestListBinding, newUserList: List<DeviceUser>, lockInFocus: Lock) {
        // Any change in content or order re-arms the add buttons, so the candidate list matches
        // the lock's current guests.
        if (lockUserList != newUserList) {
            lockUserList = newUserList

            observeAdd(binding.addGuestButton, lockInFocus)
            binding.emptyGuestView.let {
                if (it.buttonEmptyListAddGuest.visibility == View.VISIBLE) {
                    observeAdd(it.buttonEmptyListAddGuest, lockInFocus)
                }
            }
        }
    }

    private fun showGuestMenu(deviceUser: DeviceUser, deviceId: String) {
        // Dismisses an open menu first, so at most one guest menu is showing.
        guestMenuDialog?.dismiss()
        guestMenuDialog = null
        guestMenuDialog = GuestMenuDialog.newInstance(this, deviceUser, deviceId)

        activity?.apply {
            guestMenuDialog?.show(this.supportFragmentManager, "GuestMenuTag")
        }
    }

    private fun showNewGuestInviteDialog(deviceUser: DeviceUser) {
        val newGuestInvitationDialog = NewGuestInvitationDialog()
        val bundle = Bundle()
        bundle.putParcelable("deviceUser", deviceUser)
        // The dialog reports back through the GuestActionListener this fragment implements.
        newGuestInvitationDialog.actionListener = this
        newGuestInvitationDialog.arguments = bundle

        activity?.also {
            newGuestInvitationDialog.show(it.supportFragmentManager, "NewUserInviteTag")
        }
    }

    private fun showProgressInitial(binding: FragmentGuestListBinding) {
        // update progress bar based on if there is data to display
        try {
            val adapter = binding.guestList.adapter
            // A null adapter means no lock-user data has arrived yet. An empty one means the lock
            // has no guests; either way the bar shows.
            if (adapter == null || adapter.itemCount < 1) {
                binding.progressBar.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            // progress stays as it is
        }

        // hide the progress bar after a timeout
        val d = Observable
            .timer(1500, TimeUnit.MILLISECONDS, Schedulers.computation())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                try {
                    binding.progressBar.visibility = View.GONE
                } catch (e: Exception) {
                    // views may no longer be available
                }
            })
        viewDisposables.add(d)
    }

    private fun subscribeAccountViewModel() {

        accountViewModel.accountData().observe(viewLifecycleOwner, { data ->
            onAccountChanged(data)
        })
    }

    private fun onAccountChanged(data: AccountViewModel.AccountData) {
        data.account?.let {
            // Takes the first non-null of display name, first name and email, else "". For
            // example, display name null and first name set gives the first name. When account is
            // null, ownerName is left unchanged.
            val name = it.displayName ?: it.firstName ?: it.email ?: ""
            deviceUserViewModel.guestSelection.ownerName = name
        }
    }

    private fun subscribeGlobalUserListScope(lockInFocus: Lock) {
        // creates the global user list on first use, then requests a reload
        if (deviceUserViewModel.globalUsers == null) {
            deviceUserViewModel.globalUsers = MutableLiveData()
            deviceUserViewModel.refreshGlobalUsers()
        } else {
            deviceUserViewModel.refreshGlobalUsers()
        }
        deviceUserViewModel.globalUsers
            ?.observe(viewLifecycleOwner) {
                // Each emission compares the new users with globalUserList and re-arms the add
                // buttons only on change.
                setGlobalUserList(binding, it.users, lockInFocus)
            }
    }

    private fun subscribeLockUserScope(binding: FragmentGuestListBinding, lockInFocus: Lock) {
        // Reattaches a menu that outlived an earlier view to this fragment's handlers.
        guestMenuDialog?.setClickHandler(this)

        binding.lockName.text = lockInFocus.name

        // lockUsers may return null; then the list never fills, and only the progress timeout
        // hides the bar.
        deviceUserViewModel
            .lockUsers(lockInFocus.deviceId)
            ?.observe(viewLifecycleOwner) {
                subscribeLockUserScopeUser(lockInFocus, binding, lockInFocus, it)
            }
    }

    private fun subscribeLockUserScopeUser(
        lockInFocus: Lock,
        thisBinding: FragmentGuestListBinding,
        lockInFocusParam: Lock,
        it: DeviceUserViewModel.DeviceUserData
    ) {
        // usersByLock maps a lock's deviceId to that lock's users and their UserLockStatus. A
        // missing map or lock gives an empty map and the empty view.
        val userList = it.usersByLock?.get(lockInFocus.deviceId) ?: mapOf()
        if (userList.isEmpty()) {
            thisBinding.emptyGuestView.emptyGuestView.let { batchView ->
                if (batchView.visibility != View.VISIBLE) {
                    // Starts fully transparent and fades to opaque over shortAnimationDuration,
                    // only when the view was not already visible.
                    batchView.alpha = 0F
                    batchView.visibility = View.VISIBLE

                    batchView
                        .animate()
                        .alpha(1F)
                        .setDuration(shortAnimationDuration.toLong())
                        .setListener(null)
                }
            }

            // Set the listener for add user
            try {
                observeAdd(binding.emptyGuestView.buttonEmptyListAddGuest, lockInFocusParam)
            } catch (e: Exception) {
                MLHomeApp.logException(e)
            }
        } else {
            // hide the empty view
            thisBinding.emptyGuestView.emptyGuestView.let {
                // INVISIBLE keeps the empty view's space in the layout, unlike GONE.
                it.visibility = View.INVISIBLE
            }
        }

        val sortedLockUserList = mutableListOf<DeviceUser>()

        // Orders users case-insensitively by name, then by id. For example, "bob" and "Alice" come
        // out as Alice, bob. Two users with equal lowercase name and equal id compare as one key,
        // and the later one replaces the earlier.
        val sortedLockUserMap = TreeMap<DeviceUser, UserLockStatus>(
            compareBy<DeviceUser> { it.name.lowercase() }
                .thenBy { it.id }
        )
        sortedLockUserMap.putAll(userList)

        val adapterList = mutableListOf<GuestsAdapter.GuestItem>()
        // Walks the map in sorted order, so the adapter rows and sortedLockUserList share the same
        // order.
        for (entry in sortedLockUserMap) {
            adapterList.add(GuestsAdapter.GuestItem(entry.key, lockInFocusParam.deviceId, entry.value))
            sortedLockUserList.add(entry.key)
        }

        thisBinding.progressBar.visibility = View.GONE

        val adapter = thisBinding.guestList.adapter
        // The first emission creates the adapter. A row tap opens access editing only on admin
        // locks; the second callback opens the guest menu for that row.
        if (adapter == null) {
            thisBinding.guestList.adapter = GuestsAdapter(adapterList, {
                if (lockInFocus.isAdmin) {
                    gotoEditAccess(it, lockInFocus)
                }
            }) {
                showGuestMenu(it.deviceUser, lockInFocus.deviceId)
            }
        } else {
            // Later emissions reuse the adapter, replace its items and redraw every row.
            val guestsAdapter = adapter as GuestsAdapter
            guestsAdapter.items = adapterList
            guestsAdapter.notifyDataSetChanged()
        }

        setUserLockList(binding, sortedLockUserList, lockInFocus)

        // take the pending operation and clear it from the published data
        val operation = synchronized(deviceUserViewModel) {
            val pending = deviceUserViewModel.lockUserData?.value?.pendingOperation
            if (pending != null) {
                val userData = deviceUserViewModel.lockUserData?.value ?: DeviceUserViewModel.DeviceUserData()
                userData.pendingOperation = null
                deviceUserViewModel.lockUserData?.setValue(userData)
            }
            pending
        }
        if (operation != null) {
            // operation types in declaration order
            when (operation.type.ordinal) {
                0 -> {
                    operation.deviceUser?.also { deviceUser ->
                        if (deviceUser.inviteStatus == InviteStatus.INVITATION_REQUIRED) {
                            val newGuestInvitationDialog = NewGuestInvitationDialog()
                            val bundle = Bundle()
                            bundle.putParcelable("deviceUser", deviceUser)
                            newGuestInvitationDialog.actionListener = this
                            newGuestInvitationDialog.arguments = bundle
                            // requireActivity throws if the fragment is detached; the expired
                            // branch below skips the dialog instead.
                            newGuestInvitationDialog.show(requireActivity().supportFragmentManager, "NewUserInviteTag")
                        } else if (deviceUser.inviteStatus == InviteStatus.EXPIRED) {
                            val newGuestInvitationDialog = NewGuestInvitationDialog()
                            val bundle = Bundle()
                            bundle.putParcelable("deviceUser", deviceUser)
                            newGuestInvitationDialog.actionListener = this
                            newGuestInvitationDialog.arguments = bundle

                            activity?.also {
                                newGuestInvitationDialog.show(it.supportFragmentManager, "ReinviteTag")
                            }
                        } else {
                            Toast.makeText(requireContext(), resources.getString(2131952255), Toast.LENGTH_LONG).show()
                        }
                    }
                }
                // share the invitation
                1 -> {
                    // The body joins the message, the invite-code line and a closing line with
                    // blank lines between them. The subject and message use the owner name set
                    // from the account, or "".
                    deviceUserViewModel.refreshLockUsers(lockInFocus.deviceId)
                    val subject =
                        String.format(resources.getString(2131951910), deviceUserViewModel.guestSelection.ownerName ?: "")
                    val message =
                        String.format(resources.getString(2131951619), deviceUserViewModel.guestSelection.ownerName ?: "")
                    val extraMessage =
                        String.format(resources.getString(2131951930), operation.inviteCode)
                    val body =
                        message + "\n\n" + extraMessage + "\n\n" + resources.getString(2131951912)
                    doShare(subject, body)
                }
                2 -> Toast.makeText(requireContext(), resources.getString(2131951874), Toast.LENGTH_LONG).show()
                3 -> Toast.makeText(requireContext(), resources.getString(2131952255), Toast.LENGTH_LONG).show()
            }
            // Runs after any of the four operation kinds, so the list reflects the result.
            refreshAll()
        }
        // take the error and clear it from the published data
        val errorType = deviceUserViewModel.lockUserData?.value?.error
        if (errorType != null) {
            deviceUserViewModel.lockUserData?.value?.error = null
            handleError(VaultAppError(errorType))
        }
    }

    private fun updateUI(data: LocksViewModel.LocksData) {
        // With no selected lock, "" is searched for. When findLock returns null, no lock gets
        // focus.
        val locks = locksViewModel.selectedLockId() ?: ""
        val lock = LockExtensions.findLock(locks, data.locks)
        lock?.let {
            setLockInFocus(it)
            // Stores the lock in the shared guest selection and then subscribes to the global
            // users, whose emissions are filtered against this lock's guests.
            deviceUserViewModel.guestSelection.lock = it
            subscribeGlobalUserListScope(it)
        } ?: run {
            MLHomeApp.logDebug(
                "GuestListFragment",
                "No Item in focus"
            )
        }
    }

    override fun hideProgress() {
        binding.progressBar.visibility = View.GONE
    }

    override fun dispose() {
        guestMenuDialog = null
    }

    override fun disposeAddGuestDialog() {
        addGuestDialog = null
    }

    override fun doCancel() {
    }

    override fun doDelete(deviceUser: DeviceUser) {
        val userId = deviceUser.id
        val repository = deviceUserViewModel.repository
        val deleteUserRequest = DeleteUserRequest(repository, userId)
        val deleteUserCompletion = DeleteUserCompletion(repository, userId)
        // The token, delete request and completion steps run in order, each starting from the
        // previous emission. An error in any step goes to DeleteUserErrorHandler.
        val deleteUser = repository.authRepository.fetchToken("")
            .flatMap { deleteUserRequest.invoke(it) }
            .flatMap { deleteUserCompletion.invoke(it) }
        val d = deleteUser.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeBy(
            onError = DeleteUserErrorHandler(deviceUserViewModel),
            onNext = DeleteUserResultHandler(deviceUserViewModel, deviceUser)
        )
        // Kept in the view model's disposables rather than viewDisposables, so destroying this
        // view does not cancel the delete.
        deviceUserViewModel.disposables.add(d)
    }

    override fun doDeleteAccess(deviceUser: DeviceUser, deviceId: String?) {
        val revokeGuestDialog = RevokeGuestDialog()
        val bundle = Bundle()
        bundle.putParcelable("deviceUser", deviceUser)
        revokeGuestDialog.actionListener = this
        // The dialog always gets a string for the lock, "" when deviceId is null.
        bundle.putString("deviceId", deviceId ?: "")
        revokeGuestDialog.arguments = bundle
        revokeGuestDialog.show(requireActivity().supportFragmentManager, "RevokeTag")
    }

    override fun doExistingGuest(deviceUser: DeviceUser, lock: Lock) {
        // On admin locks the guest goes to the access editor to choose access. Otherwise access is
        // requested directly and the result handlers update the view model.
        if (lock.isAdmin) {
            deviceUserViewModel.selectGuest(deviceUser, lock, false)
            AppNavigator.navigateSafely(NavHostFragment.findNavController(this), 2131296369, 2131296843)
        } else {
            val d = deviceUserViewModel.addUserAccess(UserLockRequest(deviceUser.id, lock.deviceId))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribeBy(
                onError = AddAccessErrorHandler(deviceUserViewModel),
                onNext = AddAccessResultHandler(deviceUserViewModel, deviceUser, lock)
            )
            deviceUserViewModel.disposables.add(d)
        }
    }

    override fun doInvite(deviceUser: DeviceUser) {
        // The second argument separates a first invitation (false here) from a re-invite (true in
        // doReInvite).
        deviceUserViewModel.sendInvite(deviceUser, false)
    }

    override fun doInviteNewGuest(lock: Lock) {
        try {
            deviceUserViewModel.guestSelection.lock = lock
            // A placeholder user with id "newUser", the same id AddGuestDialog uses for its
            // new-guest entry. Any exception from selection or navigation is swallowed, and the
            // screen stays as it is.
            deviceUserViewModel.guestSelection.deviceUser = DeviceUser(
                "newUser", "", InviteStatus.INVITATION_REQUIRED
            )
            AppNavigator.navigateSafely(NavHostFragment.findNavController(this), 2131296370, 2131296843)
        } catch (e: Exception) {
            // navigation failures are ignored
        }
    }

    override fun doReInvite(deviceUser: DeviceUser) {
        deviceUserViewModel.sendInvite(deviceUser, true)
    }

    override fun doRenameGuest(deviceUser: DeviceUser) {
        // No lock is stored, because renaming is not tied to a lock.
        deviceUserViewModel.selectGuest(deviceUser, null, true)
        AppNavigator.navigateSafely(NavHostFragment.findNavController(this), 2131296370, 2131296843)
    }

    override fun doRevoke(deviceUser: DeviceUser, deviceId: String) {
        val userId = deviceUser.id
        val repository = deviceUserViewModel.repository
        val revokeAccessRequest = RevokeAccessRequest(repository, userId, deviceId)
        // Only the token and revoke-request steps are retried, once. The completion step and lock
        // reload run after the retried part succeeds.
        val revokeAccess = repository.authRepository.fetchToken("")
            .flatMap { revokeAccessRequest.invoke(it) }
        val revokeAccessRetried = AppNavigator.retryWithDelay(revokeAccess, retries = 1L)
        val revokeAccessCompletion = RevokeAccessCompletion(repository, deviceId, userId)
        val revokedLockLoader = RevokedLockLoader(deviceUserViewModel, deviceId)
        val revokedLock = revokeAccessRetried
            .flatMap { revokeAccessCompletion.invoke(it) }
            .flatMap { revokedLockLoader.invoke(it) }
        val d = revokedLock.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeBy(
            onError = { handleError(it) },
            onNext = {
                Toast.makeText(requireContext(), resources.getString(2131951873), Toast.LENGTH_LONG).show()
            }
        )
        // Added to viewDisposables, unlike delete and add-access, so it belongs with this view.
        viewDisposables.add(d)
    }

    override fun doSendInvitation(deviceUser: DeviceUser) {
        // First and expired invitations reuse the new-guest invitation dialog. Every other status
        // gets the re-invite dialog.
        when (deviceUser.inviteStatus) {
            InviteStatus.INVITATION_REQUIRED -> showNewGuestInviteDialog(deviceUser)
            InviteStatus.EXPIRED -> showNewGuestInviteDialog(deviceUser)
            else -> {
                val reinviteDialog = ReinviteDialog()
                val bundle = Bundle()
                bundle.putParcelable("deviceUser", deviceUser)
                reinviteDialog.actionListener = this
                reinviteDialog.arguments = bundle

                activity?.also {
                    reinviteDialog.show(it.supportFragmentManager, "ReinviteTag")
                }
            }
        }
    }

    /**
     * Bottom sheet that picks one user from a NumberPicker, with a new-guest entry first and then
     * the candidates. Its handler, users and lock come only through newInstance's setters, not
     * arguments. If it is recreated without them, onViewCreated dismisses it at once. Done either
     * starts a new-guest invitation or hands the picked existing user and the lock back to the
     * handler.
     */
    class AddGuestDialog : BottomSheetDialogFragment() {

        private var clickHandler: AddGuestClickHandler? = null
        private var deviceUsers: List<DeviceUser>? = null
        private var lock: Lock? = null

        private var userPickList: MutableList<DeviceUser> = ArrayList()
        private var selectedUser: DeviceUser? = null

        override fun getTheme(): Int {
            return 2132017445
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            // Creates the bottom sheet dialog with the theme from getTheme.
            return BottomSheetDialog(requireContext(), theme)
        }

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? {
            return inflater.inflate(2131492967, container, false).also { view ->
                val doneButton = view.findViewById<AppCompatButton>(2131296567)
                val cancelButton = view.findViewById<AppCompatButton>(2131296508)
                // The placeholder id "newUser" selects the new-guest path. The sheet closes even
                // when nothing is selected or no lock is set.
                doneButton.setOnClickListener {
                    selectedUser?.also {
                        if (it.id == "newUser") {
                            lock?.also { lock ->
                                clickHandler?.doInviteNewGuest(lock)
                            }
                        } else {
                            lock?.also { lock ->
                                clickHandler?.doExistingGuest(it, lock)
                            }
                        }
                    }
                    dismiss()
                }
                cancelButton.setOnClickListener {
                    clickHandler?.doCancel()
                    dismiss()
                }
            }
        }

        override fun onDestroyView() {
            super.onDestroyView()
            // Lets the owner drop its reference to this sheet once its view is gone.
            clickHandler?.disposeAddGuestDialog()
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // Dismissing here stops setupPickList from running without data; a failed dismiss is
            // ignored.
            if (deviceUsers == null || lock == null) {
                try {
                    this.dismiss()
                } catch (e: Exception) {
                    // the dialog may already be gone
                }
                return
            }

            with(view) {
                // The !! throws if the layout has no picker with this id.
                val userPickPicker = findViewById<NumberPicker>(2131296844)!!
                setupPickList(userPickPicker)
            }
        }

        /**
         * Labels match userPickList by index, with the placeholder shown as a fixed string. For
         * example, candidates [A, B] give labels [new-guest label, A, B] and a range of 0 to 2.
         */
        private fun setupPickList(picker: NumberPicker) {
            val list: MutableList<String> = mutableListOf()
            for (d in userPickList) {
                if (d.id != "newUser") {
                    list.add(d.name)
                } else {
                    list.add(resources.getString(2131951914))
                }
            }

            picker.wrapSelectorWheel = false
            picker.minValue = 0
            picker.maxValue = userPickList.lastIndex
            picker.displayedValues = list.toTypedArray()
            // initialize always adds the placeholder first, so index 0 exists and the new-guest
            // entry is preselected.
            selectedUser = userPickList[0]

            picker.setOnValueChangedListener { _, _, newVal ->
                selectedUser = userPickList[newVal]
            }
        }

        private fun initialize() {
            // Must run after setDeviceUsers, as newInstance does, or only the placeholder is
            // listed.
            userPickList = ArrayList()
            userPickList.add(DeviceUser("newUser", "", InviteStatus.INVITATION_REQUIRED))
            deviceUsers?.also { userPickList.addAll(it) }
        }

        fun setClickHandler(clickHandler: AddGuestClickHandler) {
            this.clickHandler = clickHandler
        }

        fun setDeviceUsers(deviceUsers: List<DeviceUser>) {
            this.deviceUsers = deviceUsers
        }

        fun setLock(lock: Lock) {
            this.lock = lock
        }

        companion object {

            fun newInstance(
                clickHandler: AddGuestClickHandler,
                deviceUsers: List<DeviceUser>,
                lock: Lock
            ): AddGuestDialog {
                return AddGuestDialog().apply {
                    setClickHandler(clickHandler)
                    setDeviceUsers(deviceUsers)
                    setLock(lock)
                    initialize()
                }
            }
        }
    }

    /**
     * Bottom sheet of actions for one guest on one lock: rename, send invitation, remove access,
     * or close. The guest and lock id are stored both in fields and in the arguments bundle.
     * onViewCreated reloads the fields from arguments, so a sheet recreated by the fragment
     * manager still acts on the same guest. Each action calls back through GuestMenuClickHandler
     * and then dismisses.
     */
    class GuestMenuDialog : BottomSheetDialogFragment() {
        private var clickHandler: GuestMenuClickHandler? = null

        private var deviceUser: DeviceUser? = null
        private var deviceId: String? = null

        override fun getTheme(): Int {
            return 2132017445
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            return BottomSheetDialog(requireContext(), theme)
        }

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? {
            // The rows are looked up with ?.apply, so a layout without one of them just lacks that
            // action.
            return inflater.inflate(2131492968, container, false)
                .also { view ->
                    view.findViewById<TextView>(2131297386).text = deviceUser?.name
                    view.findViewById<FrameLayout>(2131296577)?.apply {
                        setOnClickListener {
                            // deviceUser is read at click time, so the value reloaded from
                            // arguments in onViewCreated is the one used.
                            deviceUser?.also { clickHandler?.doRenameGuest(it) }
                            dismiss()
                        }
                    }
                    view.findViewById<FrameLayout>(2131296589)?.apply {
                        setOnClickListener {
                            deviceUser?.also { clickHandler?.doSendInvitation(it) }
                            dismiss()
                        }
                    }
                    view.findViewById<FrameLayout>(2131296535)?.apply {
                        setOnClickListener {
                            // Removing access needs both the guest and the lock id; with either
                            // missing, the sheet only closes.
                            deviceUser?.also { deviceUser ->
                                deviceId?.also { deviceId ->
                                    clickHandler?.doDeleteAccess(deviceUser, deviceId)
                                }
                            }
                            dismiss()
                        }
                    }
                    view.findViewById<FrameLayout>(2131296517)?.apply {
                        // This row only closes the sheet.
                        setOnClickListener { dismiss() }
                    }
                }
        }

        override fun onDestroyView() {
            super.onDestroyView()
            // Lets the owner drop its reference to this sheet.
            clickHandler?.dispose()
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            try {
                // Casting a missing parcelable to the non-null DeviceUser throws; the catch then
                // dismisses the sheet.
                deviceUser = arguments?.getParcelable<DeviceUser>("deviceUser") as DeviceUser
                deviceId = arguments?.getString("deviceId")
            } catch (e: Exception) {
                this.dismiss()
            }
        }

        fun setClickHandler(clickHandler: GuestMenuClickHandler) {
            this.clickHandler = clickHandler
        }

        fun setDeviceUser(deviceUser: DeviceUser) {
            this.deviceUser = deviceUser
        }

        fun setDeviceId(deviceId: String?) {
            this.deviceId = deviceId
        }

        companion object {
            /** The rename row's click: hands the guest to the rename handler and closes the menu. */
            @JvmStatic
            fun invokeRenameClick(dialog: GuestMenuDialog, view: View) {
                dialog.deviceUser?.also { dialog.clickHandler?.doRenameGuest(it) }
                dialog.dismiss()
            }

            /** The delete-access row's click: hands the guest and the lock to the delete handler and closes the menu. */
            @JvmStatic
            fun invokeDeleteAccessClick(dialog: GuestMenuDialog, view: View) {
                dialog.deviceUser?.also { deviceUser ->
                    dialog.deviceId?.also { deviceId -> dialog.clickHandler?.doDeleteAccess(deviceUser, deviceId) }
                }
                dialog.dismiss()
            }

            fun newInstance(
                clickHandler: GuestMenuClickHandler,
                deviceUser: DeviceUser,
                deviceId: String?
            ): GuestMenuDialog {
                // The bundle lets the values survive recreation. The setters fill the fields right
                // away, because onCreateView reads them before onViewCreated reloads them.
                val bundle = Bundle().apply {
                    putParcelable("deviceUser", deviceUser)
                    putString("deviceId", deviceId)
                }

                return GuestMenuDialog().apply {
                    arguments = bundle
                    setClickHandler(clickHandler)
                    setDeviceUser(deviceUser)
                    setDeviceId(deviceId)
                }
            }

            /** The send-invitation row's click: hands the guest to the invitation handler and closes the menu. */
            @JvmStatic
            fun invokeSendInvitationClick(dialog: GuestMenuDialog, view: View) {
                dialog.deviceUser?.also { dialog.clickHandler?.doSendInvitation(it) }
                dialog.dismiss()
            }
        }
    }

    companion object {
        /** The account observer (ViewModelObserver's kind 1). */
        @JvmStatic
        fun invokeSubscribeAccount(fragment: GuestListFragment, data: AccountViewModel.AccountData) {
            // Sends the account data to the same handler as the LiveData observer.
            fragment.onAccountChanged(data)
        }

        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun invokeObserveClicks(tmp0: Function1<Any?, Unit>, obj: Any?) {
            // Passes obj through unchanged, null included; the handler decides what to do with it.
            tmp0.invoke(obj)
        }

        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun invokeShowProgressInitial(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }
    }
}
