/*
 * Passes each value emitted to this RxJava Consumer on to a stored Kotlin function. It either
 * invokes the function itself or goes through a static helper of the fragment chosen by kind.
 */
package app.dialog.callbacks;

import com.evvelix.home.mlhome.fragment.AboutLockFragment;
import com.evvelix.home.mlhome.fragment.AccountDetailsFragment;
import com.evvelix.home.mlhome.fragment.AddLockUsePrimaryFragment;
import com.evvelix.home.mlhome.fragment.EditAccountEmailFragment;
import com.evvelix.home.mlhome.fragment.EditArrowCodeFragment;
import com.evvelix.home.mlhome.fragment.EditGuestFragment;
import com.evvelix.home.mlhome.fragment.EditNotesFragment;
import com.evvelix.home.mlhome.fragment.EditScheduleDaysFragment;
import com.evvelix.home.mlhome.fragment.LockDetailFragment;
import com.evvelix.home.mlhome.fragment.SettingsFragment;

/**
 * Hands an observed value to an action lambda, directly or through a fragment handler, depending on kind.
 */
public final class ConfirmAcceptActionDispatcher implements io.reactivex.functions.Consumer {
  /**
   * Kinds 0, 1 and 12, and every unlisted value, invoke the action directly. Kinds 2 through 11 go
   * through fragment helpers; for example, kind 9 calls
   * EditScheduleDaysFragment.handleFridayClick.
   */
  public final int kind;
  /**
   * Raw Function1 without generic types, so a value of the wrong type only fails inside the action
   * or the helper.
   */
  public final kotlin.jvm.functions.Function1 action;

  public ConfirmAcceptActionDispatcher(int kind, kotlin.jvm.functions.Function1 action) {
    this.kind = kind;
    this.action = action;
  }

  @Override
  public void accept(Object obj) {
    switch (this.kind) {
      case 0: this.action.invoke(obj); break;
      case 1: this.action.invoke(obj); break;
      // Helpers get the action along with the value, so the decision to invoke it, and with what,
      // lies in the fragment.
      case 2: AboutLockFragment.dispatchBluetoothValues(this.action, obj); break;
      case 3: AccountDetailsFragment.dispatchBackClick(this.action, obj); break;
      case 4: AddLockUsePrimaryFragment.dispatchSetupNumberInput3(this.action, obj); break;
      case 5: EditAccountEmailFragment.relayValueToConsumer(this.action, obj); break;
      case 6: EditArrowCodeFragment.dispatchArrowUpdate(this.action, obj); break;
      case 7: EditGuestFragment.dispatchGuestUpdate(this.action, obj); break;
      case 8: EditNotesFragment.invokeFunction(this.action, obj); break;
      case 9: EditScheduleDaysFragment.handleFridayClick(this.action, obj); break;
      case 10: LockDetailFragment.dispatchDetailClick(this.action, obj); break;
      case 11: SettingsFragment.onPrivacyPolicyClick(this.action, obj); break;
      case 12: this.action.invoke(obj); break;
      default: this.action.invoke(obj); break;
    }
  }
}
