/*
 * Lets the user change the selected lock's time zone. The screen shows a country (flag and
 * localized name) and a list of that country's time zones, all taken from the activity-shared
 * LocksViewModel. On every locks emission, setCountry resolves a country: the stored selection, or
 * else the country whose code matches the lock's current zone. setTimeZones then fills the
 * RecyclerView with that country's zones and scrolls to the lock's zone. Tapping a zone sends a
 * time zone update for the lock and shows a loader; a LOCK_ADDED event hides the loader, shows a
 * toast and pops the manage graph.
 */
package com.evvelix.home.mlhome.fragment

import app.home.picker.TimeZoneAdapter
import com.jakewharton.rxbinding3.view.clicks
import databinding.EditTimeZoneBinding
import dagger.android.support.AndroidSupportInjection
import app.api.model.DeviceUpdateRequest2 as DeviceUpdateRequest
import app.api.model.MLCountry
import app.api.model.MLTimeZone
import app.api.model.VaultAppError
import app.lock.util.AppNavigator
import app.lock.util.LockUtils
import app.lock.util.ScheduleKt as ScheduleHelper
import androidx.viewbinding.ViewBindings
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TableRow
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.evvelix.home.mlhome.R
import com.evvelix.home.mlhome.activity.HomeActivity
import com.evvelix.home.mlhome.adapter.SmoothLinearLayoutManager
import com.evvelix.home.mlhome.data.model.Lock
import com.evvelix.home.mlhome.data.model.enums.UpdateType
import com.evvelix.home.mlhome.viewmodel.LocksViewModel
import com.evvelix.home.mlhome.viewmodel.country
import com.evvelix.home.mlhome.viewmodel.LockListListener
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Implements LockListListener so the view model's lock subscription can deliver events and errors
 * here, and View.OnAttachStateChangeListener so the list can drop its adapter once it leaves the
 * window.
 */
class EditTimeZoneFragment : BindingFragment(), LockListListener, View.OnAttachStateChangeListener {

    /**
     * Scoped to the activity, so the country selection and lock selection read and written here
     * are shared with other fragments of the same activity.
     */
    val locksViewModel: LocksViewModel by activityViewModels()
    private var _binding: EditTimeZoneBinding? = null
    /**
     * Throws if read before onCreateView sets _binding or after onDestroyView clears it.
     */
    private val binding: EditTimeZoneBinding
        get() = _binding!!
    private val TAG = "EditTimeZoneFragment"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Done in onAttach so injected dependencies exist before the lazy view model factory below
        // is first used.
        AndroidSupportInjection.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing this as owner removes the callback with the fragment; system back pops the whole
        // manage graph, the same as the cancel button without clearing the country.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            goBack()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached to the container here; the fragment manager adds the returned root itself.
        val view = inflater.inflate(2131492980, container, false)
        // Id of the view looked up last, reported when it is missing
        var id = 2131296451
        // Each required child is looked up in turn, and the first missing one ends the chain. Only
        // some found views go into the binding; the others are only checked for presence.
        if (ViewBindings.findChildViewById<AppBarLayout>(view, id) != null) {
            id = 2131296516
            val buttonCancelEditTimeZone = ViewBindings.findChildViewById<FrameLayout>(view, id)
            if (buttonCancelEditTimeZone != null) {
                id = 2131296532
                val buttonCountry = ViewBindings.findChildViewById<TableRow>(view, id)
                if (buttonCountry != null) {
                    id = 2131296822
                    val flagImage = ViewBindings.findChildViewById<ImageView>(view, id)
                    if (flagImage != null) {
                        id = 2131296969
                        if (ViewBindings.findChildViewById<LinearLayout>(view, id) != null) {
                            id = 2131297371
                            if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                                id = 2131297372
                                val countryName = ViewBindings.findChildViewById<TextView>(view, id)
                                if (countryName != null) {
                                    id = 2131297445
                                    if (ViewBindings.findChildViewById<CollapsingToolbarLayout>(view, id) != null) {
                                        id = 2131297446
                                        if (ViewBindings.findChildViewById<LinearLayout>(view, id) != null) {
                                            id = 2131297447
                                            if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                                                id = 2131297448
                                                val timeZoneList = ViewBindings.findChildViewById<RecyclerView>(view, id)
                                                if (timeZoneList != null) {
                                                    id = 2131297449
                                                    val timeZoneLoader = ViewBindings.findChildViewById<ProgressBar>(view, id)
                                                    if (timeZoneLoader != null) {
                                                        id = 2131297454
                                                        if (ViewBindings.findChildViewById<LinearLayout>(view, id) != null) {
                                                            id = 2131297458
                                                            if (ViewBindings.findChildViewById<Toolbar>(view, id) != null) {
                                                                // The cast holds only when the inflated root is a
                                                                // CoordinatorLayout.
                                                                _binding = EditTimeZoneBinding(
                                                                    view as CoordinatorLayout,
                                                                    buttonCancelEditTimeZone,
                                                                    buttonCountry,
                                                                    flagImage,
                                                                    countryName,
                                                                    timeZoneList,
                                                                    timeZoneLoader
                                                                )
                                                                val root = binding.root
                                                                // Set here so the list already has a layout manager
                                                                // before the locks observer gives it an adapter.
                                                                binding.timeZoneList.layoutManager =
                                                                    SmoothLinearLayoutManager(context, RecyclerView.VERTICAL, false)
                                                                return root
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id then holds that view's id, e.g. the list's
        // id when every earlier view was found but the list was not.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        // Read into a local once, because _binding is cleared after super.onDestroyView.
        val viewBinding = binding
        // Clearing the layout manager and adapter releases the list's views and the adapter, whose
        // click lambda captures this fragment.
        viewBinding.timeZoneList.layoutManager = null
        viewBinding.timeZoneList.adapter = null
        // Makes onViewDetachedFromWindow run when the list leaves the window; that callback
        // removes the listener again.
        viewBinding.timeZoneList.addOnAttachStateChangeListener(this)

        super.onDestroyView()
        _binding = null
    }

    override fun onViewAttachedToWindow(p0: View) {
    }

    override fun onViewDetachedFromWindow(p0: View) {
        (p0 as RecyclerView).adapter = null
        p0.removeOnAttachStateChangeListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        try {
            // Countries are requested through HomeActivity only when none are loaded. The cast
            // throws under any other host, and any exception is swallowed so the screen still
            // opens.
            if (locksViewModel.uiState.countries.isNullOrEmpty()) {
                (requireActivity() as HomeActivity).observeTimeZones()
            }
        } catch (e: Exception) {
        }
        // Runs on every locks emission while the view exists, so country and list are recomputed
        // each time; the list is filled only once a country is known.
        locksViewModel.locksLiveData()?.observe(viewLifecycleOwner) { locksData ->
            val selectedCountry = setCountry(binding, locksData)

            if (selectedCountry != null) {
                setTimeZones(binding, locksData, selectedCountry)
            }

            // Checked on every emission, whether or not a country was resolved.
            locksViewModel.error()?.let { locksLoadingError ->
                handleError(
                    VaultAppError(
                        locksLoadingError
                    )
                )
            }
        }
        // The lock subscription's disposable joins the click streams in viewDisposables.
        observeClicks(binding)
        viewDisposables.add(locksViewModel.subscribeToLocks(this))
    }

    fun observeClicks(viewBinding: EditTimeZoneBinding) {
        // throttleFirst passes the first click and drops more within one second; a double tap 300
        // ms apart navigates once.
        viewDisposables.add(viewBinding.buttonCancelEditTimeZone.clicks()
            .throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Clearing the stored country before leaving makes the next visit fall back to the
                // lock's own zone in setCountry.
                locksViewModel.setSelectedCountry(null)
                goBack()
            }))

        viewDisposables.add(viewBinding.buttonCountry.clicks()
            .throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                AppNavigator.navigate(
                    findNavController(),
                            R.id.action_editTimeZoneFragment_to_selectCountryFragment,
                    R.id.nav_graph_manage
                )
            }))

    }

    /**
     * Navigate back
     */
    private fun goBack() {
        // inclusive true removes the manage graph itself, leaving whatever destination sat below
        // it.
        findNavController().popBackStack(R.id.nav_graph_manage, true)
    }

    /**
     * Set previously selected country
     * If it wasn't selected, select country based on lock's timezone
     */
    private fun setCountry(viewBinding: EditTimeZoneBinding, locksData: LocksViewModel.LocksData): String? {
        // A stored country wins over the lock's time zone and is simply redisplayed.
        val selectedCountry = locksViewModel.selection().country
        if (selectedCountry != null) {
            setCountryViews(viewBinding, selectedCountry)
            return selectedCountry.code
        } else {
            // Without loaded countries or zones no country can be resolved; null makes the caller
            // skip setTimeZones.
            val countries: List<MLCountry> = locksViewModel.uiState.countries ?: return null
            val timeZones = getTimeZones() ?: return null
            // A missing guid becomes an empty string; when no lock matches, getLockTimeZone falls
            // back to the device's default zone id.
            val selectedLockGuid = locksViewModel.selectedLockGuid() ?: ""
            val lockTimeZoneString = getLockTimeZone(LockUtils.findLockById(selectedLockGuid, locksData.locks))
            // The lock's zone id must equal an MLTimeZone.timeZone exactly, and that entry's code
            // picks the country: a matching entry with code "DE" selects the country whose code is
            // "DE".
            timeZoneFromString(lockTimeZoneString, timeZones)?.let { timeZone ->
                countries.find { country -> country.code == timeZone.code }?.let { country ->
                    setCountryViews(viewBinding, country)
                    setCountryDisplayName(viewBinding, country)

                    val flagId = "_${country.code.lowercase(Locale.ROOT)}"
                    val flagResId = context?.resources?.getIdentifier(flagId, "drawable", context?.packageName)
                    flagResId?.let {
                        viewBinding.flagImage.setImageResource(it)
                    }

                    locksViewModel.setSelectedCountry(country.code)

                    return country.code
                }
            } ?: run {
                return null
            }
            // A zone matched, but no country has its code; the display and selection stay
            // unchanged.
            return null
        }
    }

    /**
     * First zone whose id equals timeZoneId; null when none match, including for an empty list.
     */
    private fun timeZoneFromString(timeZoneId: String, timeZones: List<MLTimeZone>): MLTimeZone? {
        return timeZones.find { timeZone ->
            timeZone.timeZone == timeZoneId
        }
    }

    private fun setCountryViews(viewBinding: EditTimeZoneBinding, country: MLCountry) {
        setCountryDisplayName(viewBinding, country)

        // Flag drawables are found by name: code "DE" becomes "_de". getIdentifier returns 0 when
        // no such drawable exists.
        val flagId = "_${country.code.lowercase(Locale.ROOT)}"
        val flagResId = context?.resources?.getIdentifier(flagId, "drawable", context?.packageName)
        flagResId?.let {
            viewBinding.flagImage.setImageResource(it)
        }
        // Once stored, the next setCountry call takes the stored-selection branch.
        locksViewModel.setSelectedCountry(country.code)
    }

    private fun setCountryDisplayName(viewBinding: EditTimeZoneBinding, country: MLCountry) {
        // The resource string is compared with language codes. German, French and Spanish pick
        // those names; any other value shows the English name.
        val currentLocaleLanguage = resources.getString(2131951932)
        viewBinding.countryName.text = when (currentLocaleLanguage) {
            Locale.GERMAN.language -> country.nameDe
            Locale.FRENCH.language -> country.nameFr
            Locale("es").language -> country.nameEs
            else -> country.nameEn
        }
    }

    private fun getLockTimeZone(lock: Lock?): String {
        // Uses the device's default zone id when there is no lock, no device info or no zone on
        // it.
        return lock?.deviceInfo?.timeZone ?: TimeZone.getDefault().id
    }

    private fun setTimeZones(viewBinding: EditTimeZoneBinding, locksData: LocksViewModel.LocksData, selectedCountry: String) {
        // Sorted by localized name, then filtered to the selected country's code; with no zones in
        // the view model the list is left untouched.
        val timeZones = locksViewModel.uiState.timeZones?.sortedBy {
            ScheduleHelper.localizedZoneName(it)
        }?.filter { timeZone -> timeZone.code == selectedCountry }
            ?: return

        val selectedLockGuid = locksViewModel.selectedLockGuid() ?: ""
        // Without a matching lock the list keeps whatever adapter it had.
        val lock = LockUtils.findLockById(selectedLockGuid, locksData.locks) ?: return
        val lockTimeZoneString = getLockTimeZone(lock)
        // -1 when the lock's zone is not among this country's zones, and then no scroll happens.
        val selectedItemPosition = timeZones.indexOfFirst { it.timeZone == lockTimeZoneString }

        // A new adapter is built on each emission. swapAdapter with false keeps the current item
        // views and rebinds them instead of recycling them first.
        if (viewBinding.timeZoneList.adapter == null) {
            viewBinding.timeZoneList.adapter = getAdapter(timeZones, lock)
        } else {
            viewBinding.timeZoneList.swapAdapter(getAdapter(timeZones, lock), false)
        }

        // Posted so the scroll runs after the new adapter is laid out. The position comes from the
        // sorted, filtered list, matching the adapter's order because getAdapter sorts by the same
        // key.
        viewBinding.timeZoneList.post {
            if (selectedItemPosition >= 0) {
                viewBinding.timeZoneList.smoothScrollToPosition(selectedItemPosition)
            }
        }
    }

    private fun getAdapter(timeZones: List<MLTimeZone>, lock: Lock): TimeZoneAdapter {
        // Sorting an already sorted list by the same key keeps its order; the adapter gets a
        // mutable copy.
        val sortedTimeZones = timeZones.sortedBy {
            ScheduleHelper.localizedZoneName(it)
        }.toMutableList()
        val lockTimeZone = getLockTimeZone(lock)
        // The lock's current zone id is passed so the adapter receives it alongside the list.
        return TimeZoneAdapter(sortedTimeZones, { zone -> selectZone(binding, zone, lock) }, lockTimeZone)
    }

    /**
     * Timezone selected
     * Update the lock's TimeZone
     */
    private fun selectZone(viewBinding: EditTimeZoneBinding, zone: String, lock: Lock) {
        // A visible loader means an update is already pending, so taps are ignored until
        // hideProgress runs.
        val loaderVisible = viewBinding.timeZoneLoader.visibility == View.VISIBLE
        if (!loaderVisible) {
            showProgress(viewBinding)

            // The request carries one TimeZone update, with the tapped zone id, for this lock's
            // guid.
            val deviceUpdate = DeviceUpdateRequest.DeviceUpdate(UpdateType.TimeZone, zone)
            val deviceUpdateRequest = DeviceUpdateRequest(lock.lockGuid, listOf(deviceUpdate))
            locksViewModel.updateLockSettings(deviceUpdateRequest, lock)
        }
    }

    private fun showProgress(viewBinding: EditTimeZoneBinding) {
        // INVISIBLE keeps the list's space in the layout while the loader shows.
        viewBinding.timeZoneList.visibility = View.INVISIBLE
        viewBinding.timeZoneLoader.visibility = View.VISIBLE
    }

    override fun handleLockListEvent(event: LocksViewModel.LockListEvent) {
        when (event.type) {
            // Only LOCK_ADDED ends the wait; any other event type leaves the loader up.
            LocksViewModel.LockEventType.LOCK_ADDED -> {
                hideProgress()
                Toast.makeText(
                    requireContext(),
                    2131952169,
                    Toast.LENGTH_LONG
                ).show()

                // Go back
                goBack()
            }
            else -> {}
        }
    }

    override fun onLockListError(throwable: Throwable) {
        // Errors go to handleError; hideProgress is not called here.
        handleError(throwable)
    }

    private fun getTimeZones() = locksViewModel.uiState.timeZones
    override fun hideProgress() {
        // GONE removes the loader from the layout entirely, unlike the INVISIBLE used for the
        // list.
        binding.timeZoneLoader.visibility = View.GONE
        binding.timeZoneList.visibility = View.VISIBLE
    }

    /**
     * Created on first access, after onAttach has injected its source, from this fragment and its
     * arguments.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory by lazy {
        defaultViewModelFactory.get().create(this, arguments)
    }

    companion object
}
