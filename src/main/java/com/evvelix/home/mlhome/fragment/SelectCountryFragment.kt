/*
 * Shows a country list the user can pick from, with a search field that narrows it by localized
 * country name. onCreateView looks up each child view and builds the binding. onViewCreated then
 * reads the origin argument, loads countries from the activity-scoped LocksViewModel and wires
 * click and text streams into viewDisposables. Each text change rebuilds the adapter, sorting and
 * filtering by the language in the lang string resource. Picking a row writes its code to the view
 * model and navigates either to the wizard map or to the home branch, depending on isFromWizard.
 */
package com.evvelix.home.mlhome.fragment

import androidx.viewbinding.ViewBindings
import app.home.picker.CountryAdapter
import app.api.model.MLCountry
import app.api.model.VaultAppError
import binding.SelectCountryBinding
import app.lock.util.AppNavigator
import app.lock.util.RightDrawableClickListener
import dagger.android.support.AndroidSupportInjection
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChangeEvents
import com.evvelix.home.mlhome.R
import com.evvelix.home.mlhome.activity.HomeActivity
import com.evvelix.home.mlhome.adapter.SmoothLinearLayoutManager
import com.evvelix.home.mlhome.viewmodel.LocksViewModel
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class SelectCountryFragment : BindingFragment(), View.OnAttachStateChangeListener {

    private val TAG = "SelectCountryFragment"
    /**
     * Scoped to the host activity, so the country list and the selection are shared with it rather
     * than owned by this fragment.
     */
    private val locksViewModel: LocksViewModel by activityViewModels()
    /**
     * Set only in onViewCreated. It decides whether cancel, back and selection lead to the wizard
     * map or to the home branch.
     */
    private var isFromWizard = false

    private var _binding: SelectCountryBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView. Reading binding outside that window
     * throws.
     */
    private val binding get() = _binding!!

    /**
     * Needs _binding to be set, so it runs from selectCountryFragmentStartup after the view
     * exists. Every subscription is added to viewDisposables.
     */
    fun observeClicks() {
        // throttleFirst keeps only the first click in each 1000 ms window, so a double tap
        // navigates once.
        viewDisposables.add(
            binding.buttonCancelSelectCountry.clicks().throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Hiding the keyboard is best-effort. A failed cast or a missing view is
                    // swallowed, so navigation still happens.
                    try {
                        (requireActivity() as HomeActivity).hideKeyboard(requireView())
                    } catch (ignored: Exception) {
                    }
                    if (isFromWizard) {
                        // Unlike goBack, these calls pass a second id argument to
                        // AppNavigator.navigate.
                        AppNavigator.navigate(
                            findNavController(),
                            R.id.wizardBranchMapFragment, 2131297269
                        )
                    } else {
                        AppNavigator.navigate(findNavController(), R.id.homeBranch, 2131297269)
                    }
                })
        viewDisposables.add(
            binding.buttonToggleSearch.clicks()
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    toggleSearch()
                })
        viewDisposables.add(
            binding.inputSearch.textChangeEvents().subscribe {
                // Each text change re-filters the stored countries. While countries is null,
                // nothing is shown.
                locksViewModel.countryState.countries?.let { setCountries(it, locksViewModel.appData) }
            })
        // Capture right drawable touch and clear contents.
        binding.inputSearch.setOnTouchListener(RightDrawableClickListener(binding.inputSearch) {
            binding.inputSearch.text.clear()
        })
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory by lazy {
        // Built on first access, passing this fragment and its arguments to the injected factory.
        defaultViewModelFactory.get().create(this, arguments)
    }

    override fun hideProgress() {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AndroidSupportInjection.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered with this fragment as lifecycle owner, so system back behaves like goBack for
        // as long as the fragment lives.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            goBack()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // missingId always holds the id of the lookup in progress, so the exception at the end
        // names the first child that was not found.
        val view = inflater.inflate(2131492987, container, false)
        // Id of the child view being looked up, reported if it is missing
        var missingId = 2131296519
        val buttonCancelSelectCountry = ViewBindings.findChildViewById(view, 2131296519) as FrameLayout?
        if (buttonCancelSelectCountry != null) {
            missingId = 2131296597
            val buttonToggleSearch = ViewBindings.findChildViewById(view, 2131296597) as FrameLayout?
            if (buttonToggleSearch != null) {
                missingId = 2131296619
                val title = ViewBindings.findChildViewById(view, 2131296619) as TextView?
                if (title != null) {
                    missingId = 2131296697
                    val countryList = ViewBindings.findChildViewById(view, 2131296697) as RecyclerView?
                    if (countryList != null) {
                        missingId = 2131296922
                        val inputSearch = ViewBindings.findChildViewById(view, 2131296922) as EditText?
                        if (inputSearch != null) {
                            _binding = SelectCountryBinding(
                                view as LinearLayout, buttonCancelSelectCountry, buttonToggleSearch,
                                title, countryList, inputSearch
                            )
                            // The layout manager is set once per view. setCountries only replaces
                            // the adapter.
                            binding.countryList.layoutManager =
                                SmoothLinearLayoutManager(context, RecyclerView.VERTICAL, false)
                            return binding.root
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. Lookups stop at the first failure.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs while binding is still readable. After the next line, binding must not be used.
        binding.countryList.adapter = null
        _binding = null
    }

    override fun onViewAttachedToWindow(view: View) {
    }

    override fun onViewDetachedFromWindow(view: View) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // Only the value 1 marks a wizard origin. Any other value, or no arguments, keeps the
            // home navigation and the default title.
            if (SelectCountryFragmentArgs.fromBundle(it).originFragment == 1) {
                isFromWizard = true
                binding.title.text = resources.getString(R.string.lock_type)
            }
        }
        selectCountryFragmentStartup()
    }

    private fun selectCountryFragmentStartup() {
        // A null or empty list makes the host activity's observeTimeZones run. The list shown
        // below uses only the countries present at this moment.
        if (locksViewModel.countryState.countries.isNullOrEmpty()) {
            try {
                (requireActivity() as HomeActivity).observeTimeZones()
            } catch (ignored: Exception) {
            }

        }
        locksViewModel.countryState.countries?.let {
            setCountries(it, locksViewModel.appData)
        }
        observeClicks()
        // Show any error reported by the view model
        locksViewModel.selectedCountryLiveData?.observe(viewLifecycleOwner) {
            val type = locksViewModel.getErrorType()
            if (type != null) {
                handleError(VaultAppError(type))
            }
        }
    }

    /**
     * Sorts by the name matching lang. Any lang other than de, es or fr uses nameEn. For "fr",
     * entries sort by nameFr. A null list returns null.
     */
    private fun sortLocalized(cList: List<MLCountry>?): List<MLCountry>? {
		val lang = resources.getString(R.string.lang)
        return cList?.sortedBy    { when (lang) {"de" -> it.nameDe
            "es" -> it.nameEs
            "fr" -> it.nameFr
            else -> it.nameEn
        }}
    }

    /**
     * Called at startup and on every search text change. It sorts, filters, picks the highlighted
     * country and then scrolls to the selected one.
     */
    private fun setCountries(cList: List<MLCountry>, appData: LocksViewModel.AppData?) {
		val localizedCountries = sortLocalized(cList)
		val selectedCountry = appData?.selectedCountry
		// No search text
		val newList =
			if (binding.inputSearch.text.isEmpty()) localizedCountries
			// Get new list filtered by search text
			else {
				val lang = resources.getString(R.string.lang)
				// Case-insensitive substring match on the same localized name used for sorting.
				// Typing "an" keeps every name containing "an" or "An".
				localizedCountries?.filter {
					(when (lang) {"de" -> it.nameDe; "es" -> it.nameEs; "fr" -> it.nameFr; else -> it.nameEn }).contains(binding.inputSearch.text, true)
				}
			}
		// The position is taken from the list shown, which may be filtered. It is -1 when
		// nothing matches, and then no scroll happens.
		val tgtPos = newList?.indexOfFirst { it.code == selectedCountry?.code }
		newList?.let {
			// Keeps the last two characters of the first locale's country, or the whole value if
			// it is shorter. For example, "US" stays "US".
			val currentCountryCode = context?.resources?.configuration?.locales?.get(0)?.country?.let { it.substring(it.length - minOf(2, it.length)) }
            // Searched in the unfiltered list, so the locale's country is found even when the
            // search hides it.
            val currentCountry = localizedCountries
                ?.firstOrNull { it.code == currentCountryCode }// Can still be null
			with(binding.countryList) {
				if (adapter == null) {
					// A new adapter is built on every call. The first one is set directly, and
					// later ones go through swapAdapter with false, so the current item views are
					// not recycled at once.
					adapter = getAdapter(it, selectedCountry ?: currentCountry)
				} else {
					swapAdapter(getAdapter(it, selectedCountry ?: currentCountry), false)
				}
				// Posted to the main looper, so the scroll runs in a later message, after the new
				// adapter is in place.
				Handler(Looper.getMainLooper()).post {
					if (tgtPos != null) {
						try {
							if (tgtPos >= 0) {
								smoothScrollToPosition(tgtPos)
							}
						} catch (ex: Exception) {
							// Scrolling failures are ignored
						}
					}
				}
			}
		}
	}

    private fun getAdapter(mData: List<MLCountry>, selectedCountry: MLCountry?): CountryAdapter {
        // Copies the list into a mutable one. When there is neither a selected nor a locale
        // country, "US" is passed as the highlighted code. A tap on a row calls selectCountry.
        return CountryAdapter(mData.toMutableList(), { selectCountry(it) }, selectedCountry?.code ?: "US")
    }

    private fun toggleSearch() {
        val editText = binding.inputSearch
        // Only GONE and VISIBLE are handled, so an INVISIBLE field is left as it is. Hiding clears
        // the text first, which fires the text stream and restores the full list.
        when (editText.getVisibility()) { View.GONE -> editText.setVisibility(View.VISIBLE)
            View.VISIBLE -> {
                editText.text.clear()
                editText.setVisibility(View.GONE)
                // Hide the keyboard
                try {
                    (requireActivity() as HomeActivity).hideKeyboard(requireView())
                } catch (ignored: Exception) {
                }
            }
        }
    }

    /**
     * Receives the country code string from the adapter's callback.
     */
    private fun selectCountry(selectedCountry: String) {
        try {
            (requireActivity() as HomeActivity).hideKeyboard(requireView())
        } catch (ignored: Exception) {
        }
        // Change the selected country
        locksViewModel.updateSelectedCountry(selectedCountry)
        // After the update, the fragment leaves to the same destination that the back button uses.
        goBack()
    }

    private fun goBack() {
        if (isFromWizard) {
            // Only the destination id is passed here, while the cancel button also passes a second
            // id.
            AppNavigator.navigate(findNavController(), R.id.wizardBranchMapFragment)
        } else {
            AppNavigator.navigate(findNavController(), R.id.homeBranch)
        }
    }

    companion object
    {
        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun `rxAdapterClick$lambda$2`(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }

        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun onSearchTextChanged(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }

        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun onToggleSearchClick(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }
    }
}
