/*
 * Shows the history events of the lock that the activity-scoped LocksViewModel has selected. When
 * its view is created from a history deep link, it selects that lock and starts loading its
 * history before inflating. Once the view exists, it observes the view model's locks state. Each
 * emission sets the title and, when events for the lock are present, hides progress and fills the
 * RecyclerView. Throttled back-button taps and the system back action both navigate to the locks
 * screen. The binding is usable only between onCreateView and onDestroyView.
 */
package com.evvelix.home.mlhome.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.model.LockHistoryEvent
import app.api.model.VaultAppError
import app.home.picker.EventTypes
import app.injection.ViewModelFactoryMap
import app.lock.util.AppNavigator
import app.lock.util.LockUtils
import dagger.android.support.AndroidSupportInjection
import androidx.navigation.fragment.NavHostFragment
import app.ui.binding.LockHistoryBinding
import com.jakewharton.rxbinding3.view.clicks
import com.evvelix.home.mlhome.R
import com.evvelix.home.mlhome.viewmodel.LocksViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class LockHistoryFragment : BindingFragment(), View.OnAttachStateChangeListener {

    /**
     * Throws when read outside onCreateView to onDestroyView, since _binding is null there.
     */
    private val binding: LockHistoryBinding get() = _binding!!
    private var _binding: LockHistoryBinding? = null

    /**
     * Lazy, so the saved-state factory is built from the injected map only on first use, after
     * onAttach has injected it, and is bound to this fragment and its arguments.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory by lazy {
        (defaultViewModelFactory.get() as ViewModelFactoryMap)
            .createSavedStateFactory(this, arguments)
    }

    /**
     * Activity-scoped, so the selected lock and the loaded data are shared with the activity's
     * other fragments.
     */
    private val locksViewModel: LocksViewModel by activityViewModels()

    private fun applyData(data: LocksViewModel.LocksData) {
        // Find the lock that matches the lockGuidInFocus
        val selectedLockGuid = locksViewModel.selectedLockGuid() ?: return
        val lock = LockUtils.findLockById(selectedLockGuid, data.locks) ?: return

        // Set the title of the lock in focus
        binding.titleText.text = lock.name

        // Find the HistoryEvents that match the lockGuidInFocus
        data.historyEvents?.let {
            // The events are keyed by lock GUID, and no entry leaves the progress bar visible
            // until a later emission brings one.
            val historyEvents = it[lock.lockGuid]
            historyEvents?.let {
                    hideProgress()

                bind(historyEvents.toList())
            }
        }
    }

    private fun bind(
        events: List<LockHistoryEvent>
    ) {
        binding.recyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // Without repository time zones no adapter is set, though the layout manager above is
        // already replaced.
        val timeZones = locksViewModel.repository.timeZones ?: return
        binding.recyclerView.adapter = EventTypes(events, true, timeZones)
    }

    private fun observeClicks() {

        // throttleFirst keeps the first tap and drops the rest within one second, so a double tap
        // navigates only once.
        this.viewDisposables.add(
            binding.backButton
                .clicks()
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val view = requireView()
                    Navigation.findNavController(view)
                        .navigate(R.id.action_lockHistoryFragment_to_locksFragment, null)
                }
        )
    }

    override fun hideProgress() {
        binding.progressBar?.visibility = View.GONE
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AndroidSupportInjection.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as owner, so the callback is removed when the fragment is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            AppNavigator.navigate(
                NavHostFragment.findNavController(this@LockHistoryFragment),
                R.id.action_lockHistoryFragment_to_locksFragment
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Propagate the lockGuidInFocus from a history deep link
        val isHistoryDeepLink = try {
            LockDetailFragmentArgs.fromBundle(requireArguments()).isHistoryDeepLink
        } catch (e: Exception) {
            null
        }

        if (isHistoryDeepLink == true) {
            try {
                val lockGuidInFocus = LockDetailFragmentArgs.fromBundle(requireArguments()).lockGuidInFocus

                // A null GUID makes !! throw, which is caught below, so no lock is selected or
                // loaded.
                locksViewModel.selectLock(lockGuidInFocus!!, null)
                locksViewModel.loadHistory(lockGuidInFocus)
            } catch (e: Exception) {
                // Ignore
            }
        }

        // Inflated only after the deep-link selection, so the observer set up in onViewCreated
        // sees the selected lock.
        return LockHistoryBinding.inflate(inflater, container, false).let {
            _binding = it
            binding.root
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the layout manager and adapter drops the RecyclerView's references to them as
        // the view goes away.
        binding.recyclerView.layoutManager = null
        binding.recyclerView.adapter = null
        // Registers this fragment so that onViewDetachedFromWindow clears the adapter and
        // unregisters itself when the list leaves the window.
        binding.recyclerView.addOnAttachStateChangeListener(this)
        _binding = null
    }

    override fun onViewAttachedToWindow(v: View) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Keep no recycled views for any of the adapter's view types
        EventTypes.ViewType.values().forEachIndexed { viewType, _ ->
            binding.recyclerView.recycledViewPool.setMaxRecycledViews(viewType, 0)
        }

        observeClicks()

        // Nothing is observed when locksState is null, and using viewLifecycleOwner stops delivery
        // once the view is destroyed.
        locksViewModel.locksState?.observe(viewLifecycleOwner) { data ->
            applyData(data)
            // Check for any errors and handle them
            locksViewModel.errorType()?.let { handleError(VaultAppError(it)) }
        }

        view.post { }
    }

    /**
     * Clears the adapter only when the detached view is a RecyclerView, then stops listening.
     */
    override fun onViewDetachedFromWindow(v: View) {
        (v as? RecyclerView)?.adapter = null
        v.removeOnAttachStateChangeListener(this)
    }

    companion object
    {
        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun `disposeSessionObserver$lambda$1$lambda$0`(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }
    }
}
