/*
 * Bridges an RxJava Consumer to a Kotlin one-argument function. Each emitted value reaches the
 * stored action either directly or through a static handler on one of the listed fragments, chosen
 * by kind. Because kind is fixed at construction, one class serves many different subscriptions.
 */
package app.dialog.callbacks;

import com.evvelix.home.mlhome.fragment.EditAccountNameFragment;
import com.evvelix.home.mlhome.fragment.EditArrowCodeFragment;
import com.evvelix.home.mlhome.fragment.EditGuestFragment;
import com.evvelix.home.mlhome.fragment.EditLockNameFragment;
import com.evvelix.home.mlhome.fragment.EditScheduleDaysFragment;
import com.evvelix.home.mlhome.fragment.GuestListFragment;
import com.evvelix.home.mlhome.fragment.LockDetailFragment;
import com.evvelix.home.mlhome.fragment.SettingsFragment;
import com.evvelix.home.mlhome.fragment.SignInFragment;

/**
 * Hands an observed value to an action lambda, directly or through a fragment handler, depending on kind.
 */
public final class ActionDispatcher implements io.reactivex.functions.Consumer {
  /**
   * Picks the route in accept. Values 0, 1, 11 and 12, and any unlisted value, call the action
   * directly, while 2 to 10 each name one fragment handler.
   */
  public final int kind;
  /**
   * Raw function with no type check here, so the action or handler must cope with whatever object
   * the stream emits.
   */
  public final kotlin.jvm.functions.Function1 action;

  public ActionDispatcher(int kind, kotlin.jvm.functions.Function1 action) {
    this.kind = kind;
    this.action = action;
  }

  @Override
  public void accept(Object obj) {
    switch (this.kind) {
      case 0: this.action.invoke(obj); break;
      case 1: this.action.invoke(obj); break;
      // Handlers receive the action together with the value, so whether and how the action runs is
      // decided by that fragment's code.
      case 2: EditAccountNameFragment.dispatchEvent(this.action, obj); break;
      case 3: EditArrowCodeFragment.dispatchArrowValue(this.action, obj); break;
      case 4: EditGuestFragment.dispatchGuestValue(this.action, obj); break;
      case 5: EditLockNameFragment.dispatchClearTextClick(this.action, obj); break;
      case 6: EditScheduleDaysFragment.handleThursdayClick(this.action, obj); break;
      case 7: GuestListFragment.invokeObserveClicks(this.action, obj); break;
      case 8: LockDetailFragment.dispatchDetailValue(this.action, obj); break;
      case 9: SettingsFragment.onUserInfoClick(this.action, obj); break;
      case 10: SignInFragment.dispatchSendValidation(this.action, obj); break;
      case 11: this.action.invoke(obj); break;
      case 12: this.action.invoke(obj); break;
      default: this.action.invoke(obj); break;
    }
  }
}
