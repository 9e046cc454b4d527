/*
 * Shows a wizard step where the user must accept terms and may opt in, gating progress on the
 * terms checkbox. On view creation it restores both boxes from the activity-scoped account, then
 * subscribes to checkbox changes and throttled button clicks, keeping each subscription in
 * viewDisposables. The terms box decides which of two send rows is visible. The disabled row flags
 * the missing acceptance in red. The enabled row writes both flags to the account and navigates
 * forward. The on-screen back button saves the flags before goBack, while system back calls goBack
 * without saving.
 */
package com.evvelix.home.mlhome.fragment
import app.api.model.copy

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.injection.ViewModelFactoryMap
import app.navigation.navigateSafe
import app.ui.binding.WizardAcceptTermsBinding
import dagger.android.support.AndroidSupportInjection
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.checkedChanges
import com.evvelix.home.mlhome.R
import com.evvelix.home.mlhome.viewmodel.AccountViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

/** A simple Fragment responsible for displaying license agreement data
 */
class WizardAcceptTermsFragment : BindingFragment() {
  private var _binding: WizardAcceptTermsBinding? = null
  /**
   * Throws if read before onCreateView or after onDestroyView, since _binding is null outside that
   * window.
   */
  private val binding get() = _binding!!

  internal val accountViewModel: AccountViewModel by activityViewModels()

  /**
   * Built lazily on first use and cached afterward; the cast throws ClassCastException if the
   * provided factory is not a ViewModelFactoryMap.
   */
  override val defaultViewModelProviderFactory: ViewModelProvider.Factory by lazy {
    val viewModelFactoryMapDelegate: ViewModelFactoryMap =
        defaultViewModelFactory.get() as ViewModelFactoryMap

    viewModelFactoryMapDelegate.createSavedStateFactory(this, arguments)
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    AndroidSupportInjection.inject(this)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Bound to this fragment's lifecycle, so system back reaches goBack only while the fragment is
    // started, and the callback is removed when it is destroyed.
    requireActivity().onBackPressedDispatcher.addCallback(this) {
      goBack()
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?) = WizardAcceptTermsBinding.inflate(inflater, container, false)
      .apply {
        _binding = this
      }.root

  override fun onDestroyView() {
    super.onDestroyView()
    // Dropping the reference lets the view hierarchy be released while the fragment instance
    // outlives its view.
    _binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.legalText.movementMethod = LinkMovementMethod.getInstance()

    // Null flags count as unchecked; with no account the boxes keep their layout defaults.
    accountViewModel.account?.let {
      binding.checkTerms.isChecked = it.acceptTou ?: false
      binding.checkOptIn.isChecked = it.optIn ?: false
    }
    // Must follow the restore above: checkedChanges emits the current value on subscription, so
    // the send rows immediately match the restored terms state.
    observeClicks(binding)
    observeButtonClicks(binding)
  }

  override fun hideProgress() {
    // no-op
  }

  private fun goBack() {
    findNavController().navigateSafe(R.id.actionBackToWizardTwoFactorFragment, R.id.nav_graph_wizard)
  }

  /**
   * Observes the throttled clicks of the disabled send, send and back buttons.
   */
  private fun observeButtonClicks(binding: WizardAcceptTermsBinding) {
    // throttleFirst passes the first click and drops any others within the next 1000 ms, so a
    // quick double tap acts once.
    viewDisposables.add(
      binding.disabledSendRow.actionButton.clicks()
        .throttleFirst(1000L, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe {
          // The red tint and error set here stay until the box is checked, when observeClicks
          // clears both.
          if (binding.checkTerms.isChecked.not()) {
            binding.checkTerms.buttonTintList = ColorStateList.valueOf(
              Color.RED
            )
            binding.termsError.visibility = View.VISIBLE
          }
        }
    )

    viewDisposables.add(
      binding.sendRow.actionButton.clicks()
        .throttleFirst(1000L, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe {
          if (binding.checkTerms.isChecked) {
            // With a null account nothing is saved and the screen does not navigate.
            accountViewModel.account?.let {
              accountViewModel.updateAccount(
                it.copy(acceptTou = binding.checkTerms.isChecked, optIn = binding.checkOptIn.isChecked)
              )

              findNavController().navigateSafe(
                R.id.action_wizardAcceptTermsFragment_to_wizardApplicationConnectionsFragment,
                R.id.nav_graph_wizard
              )
            }
          }
        }
    )
    viewDisposables.add(
      binding.buttonBack.clicks()
        .throttleFirst(1000L, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe {
          // Unlike the send path, this saves the flags even when terms are unchecked, and goBack
          // runs whether or not an account exists.
          accountViewModel.account?.let {
            accountViewModel.updateAccount(
              it.copy(acceptTou = binding.checkTerms.isChecked, optIn = binding.checkOptIn.isChecked)
            )
          }
          goBack()
        }
    )
  }

  /**
   * INVISIBLE rather than GONE keeps the hidden row's space, so swapping rows does not shift the
   * layout.
   */
  internal fun toggleSendEnabled(binding: WizardAcceptTermsBinding, isEnabled: Boolean) {
    if (isEnabled) {
      binding.disabledSendRow.rootLayout.visibility = View.INVISIBLE
      binding.sendRow.rootLayout.visibility = View.VISIBLE
    } else {
      binding.disabledSendRow.rootLayout.visibility = View.VISIBLE
      binding.sendRow.rootLayout.visibility = View.INVISIBLE
    }
  }

  fun observeClicks(binding: WizardAcceptTermsBinding) {
    viewDisposables.add(
      binding.checkTerms.checkedChanges().subscribe { checked: Boolean ->
        if (checked) {
          binding.termsError.visibility = View.GONE
          binding.checkTerms.buttonTintList = ColorStateList.valueOf(
            ContextCompat.getColor(requireContext(), R.color.transparent)
          )
        }
        // Runs on every change, including unchecking, so the send row is shown exactly when terms
        // are checked; the error and tint are cleared only on checking.
        toggleSendEnabled(binding, checked)
      }
    )
  }

  companion object
  {
        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun dispatchButtonClick3(tmp0: Function1<Any?, Unit>, obj: Any?) {
            // Passes obj to the handler unchanged and returns nothing.
            tmp0.invoke(obj)
        }
  }
}
