/*
 * Shows the account's clients sorted by display name and lets the user remove any client other
 * than the signed-in one. State comes from the activity-scoped AccountViewModel. onViewCreated
 * observes its account state, caches the sorted clients and the current user name, and builds the
 * adapter once both are known. onStart asks for a load when either is missing. Tapping a row opens
 * a confirmation dialog whose Remove button calls removeClient, which deletes through the view
 * model and on success selects the current account again; back presses and the back button both go
 * to the account screen.
 */
package com.evvelix.home.mlhome.fragment

import adapter.AccountPickerAdapter
import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.view.clicks
import com.evvelix.home.mlhome.MLHomeApp
import com.evvelix.home.mlhome.R
import com.evvelix.home.mlhome.data.model.enums.ResponseStatus
import com.evvelix.home.mlhome.viewmodel.AccountViewModel
import com.evvelix.home.mlhome.viewmodel.account
import com.evvelix.home.mlhome.viewmodel.clients
import databinding.FragmentAuthdevicesBinding
import app.injection.ViewModelFactoryMap
import androidx.navigation.fragment.findNavController
import dagger.android.support.AndroidSupportInjection
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import app.api.model.VHClientInfo
import app.navigation.navigateSafe
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.concurrent.TimeUnit

class AuthDevicesFragment : BindingFragment() {

    private var _binding: FragmentAuthdevicesBinding? = null
    /**
     * Non-null accessor valid only between onCreateView and onDestroyView; the delayed post in
     * setupList checks _binding before using it.
     */
    private val binding get() = _binding!!

    /**
     * Shared with the host activity rather than owned by this fragment.
     */
    private val accountViewModel: AccountViewModel by activityViewModels()
    /**
     * Clients sorted by lowercase display name; null until the first state carrying a client list,
     * then it keeps the last non-null list.
     */
    private var accountList: List<VHClientInfo>? = null

    /**
     * Casts the object from defaultViewModelFactory to ViewModelFactoryMap and asks it for a
     * saved-state factory bound to this fragment and its arguments; lazy, so it is built on first
     * use, after onAttach has injected.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory by lazy {
        (defaultViewModelFactory.get() as ViewModelFactoryMap).createSavedStateFactory(this, arguments)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Done in onAttach so injected members are set before onCreate and any view model lookup.
        AndroidSupportInjection.inject(this)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bound to this fragment as lifecycle owner, so the callback only handles back presses
        // while the fragment is started and is removed when it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            findNavController().navigateSafe(R.id.accountFragment)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAuthdevicesBinding.inflate(inflater, container, false)
        val root = binding.root
        // Vertical, non-reversed list.
        root.findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun hideProgress() {
        binding.progressBar.visibility = View.GONE
    }

    /**
     * Signed-in user's name, passed to the adapter and compared in the Remove handler so that
     * client is not deleted; once set it is never cleared.
     */
    private var currentUName: String? = null
    private fun getAdapter(): AccountPickerAdapter {
        // Requires accountList and currentUName to be non-null, which holds because setupList is
        // only reached after both have been seen. The first lambda ignores its argument; the
        // second opens the removal dialog for the tapped client.
        return AccountPickerAdapter(accountList!!, currentUName!!, {}) { client ->
            showAlert(client)
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeClicks()

        // keep no recycled views of type 0
        binding.recyclerView.recycledViewPool.setMaxRecycledViews(0, 0)

        accountViewModel.getAccountState().observe(viewLifecycleOwner) {
            if (it.clients != null) {
                // Compared in lowercase with Locale.ROOT, so "bob" and "Alice" order as Alice then
                // bob; a client without a display name sorts under the unknown-account title.
                accountList = it.clients!!.sortedBy { vhClient ->
                    (vhClient.displayName ?: getString(R.string.title_account_unknown)).lowercase(Locale.ROOT)
                }
            }

            // A state without a name keeps the previously seen one.
            if (it.currentUName != null) {
                currentUName = it.currentUName!!
            }
            if (currentUName == null) {

                accountViewModel.loadAccounts()
            }
            // Every state that passes this check rebuilds the adapter from the latest cached list.
            if (currentUName != null && accountList != null) {
                try {
                    setupList()
                } catch (e: Exception) {
                    val u = MLHomeApp.instance
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Covers a return to the screen before any state with a user name has been seen.
        if (currentUName == null) {
            accountViewModel.loadAccounts()
        }
        // No client list cached yet: select the view model's current account again by its id, if
        // there is one.
        if (accountList == null) {
            accountViewModel.currentState()?.account?.let {
                accountViewModel.selectAccount(it.accountId)
            }
        }
    }



    private fun observeClicks() {

        // throttleFirst passes the first click and drops the rest for one second, so a double tap
        // navigates once.
        getViewDisposables().add(
            binding.backButton.clicks()
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    try {
                        requireView().findNavController().navigate(R.id.accountFragment)
                    } catch (er: Exception) {
                        val u = MLHomeApp.instance
                    }
                }
        )

    }

    private fun removeClient(uname: String) {
        // Hidden again on error, on a non-success status, or by setupList when the list is next
        // built; the success path leaves it showing.
        binding.progressBar.visibility = View.VISIBLE
        getViewDisposables().add(
            accountViewModel.deleteAccount(uname)
                .retry(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy({
                    binding.progressBar.visibility = View.GONE
                    handleError(it)
                }) {
                    // Any status other than success shows the failure toast.
                    if (ResponseStatus.fromInt(it.statusCode) == ResponseStatus.STATUS_SUCCESS) {
                        // On success, selects the current account's id again; without a current
                        // account nothing further happens.
                        accountViewModel.currentState()?.account?.accountId?.let { s ->
                            accountViewModel.selectAccount(s)

                        }
                    } else {
                        binding.progressBar.visibility = View.GONE
                        Toast.makeText(
                            requireContext(),
                            R.string.failed_to_remove_something,
                            Toast.LENGTH_LONG
                        ).show()

                    }
                }
        )
    }

    private fun setupList() {
        // Runs 50 ms later on the main looper; the view may have been destroyed by then.
        Handler(Looper.getMainLooper()).postDelayed({
            if (_binding == null) return@postDelayed
            binding.recyclerView.adapter =
                getAdapter()
            binding.progressBar.visibility = View.GONE
        }, 50)

    }

    private fun showAlert(client: VHClientInfo) {
        // Returns without a dialog when the fragment is not attached.
        val context = context ?: return

        // building the alertDialog
        val builder = AlertDialog.Builder(context).apply {
            setTitle(client.displayName)
            setMessage(R.string.msg_account_delete)

            setPositiveButton(R.string.action_remove) { dialog, _ ->
                client.userName?.let { user ->
                    if (user != currentUName) {
                        removeClient(user)
                    }
                }
                dialog.dismiss()
            }

            setNegativeButton(R.string.action_cancel) { dialog, _ ->
                dialog.dismiss()
            }
        }

        // show alertDialog and use aDialog variable to set text color programmatically
        val aDialog = WeakReference(builder.show())

        // set positive button text color
        aDialog.get()?.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(
            ContextCompat.getColor(context, R.color.positive_button_text_color)
        )

        // set negative button text color
        aDialog.get()?.getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(
            ContextCompat.getColor(context, R.color.warning)
        )

        // set reference to null
        aDialog.clear()
    }

    /**
     * Static helpers taking the fragment or dialog as arguments; confirmRemoval applies the same
     * rule as the Remove button in showAlert.
     */
    companion object
    {
        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun `onViewCreated$lambda$14`(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }

        /** The remove-client dialog's Cancel button: closes the dialog. */
        @JvmStatic
        fun dismissDialog(dialog: android.content.DialogInterface, which: Int) {
            dialog.dismiss()
        }

        /** The remove-client dialog's Remove button: removes [client] unless it is the signed-in user, then closes the dialog. */
        @JvmStatic
        fun confirmRemoval(client: VHClientInfo, fragment: AuthDevicesFragment, dialog: android.content.DialogInterface, which: Int) {
            // Declared inside the class, so it can read the private currentUName and call the
            // private removeClient.
            client.userName?.let { user -> if (user != fragment.currentUName) fragment.removeClient(user) }
            dialog.dismiss()
        }
    }

}
