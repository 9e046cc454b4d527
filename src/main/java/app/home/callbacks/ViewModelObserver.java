/*
 * Observes LiveData, with the work chosen by an integer kind paired with an untyped target. Kind 0
 * drives the home screen: it acts on the settings event and UX error in the account view model's
 * current state. Then, if the delivered account data carries an invite, it clears the invite and
 * shows either an accept-invite confirmation or an error dialog. Kinds 1 and 2 pass the value to
 * fragment helpers, and every other kind stores a permission result in the locks view model.
 */
package app.home.callbacks;

import app.api.model.Account;
import app.api.model.InviteDetailsResponse;
import app.api.model.ValidationError;

import kotlin.jvm.internal.Intrinsics;

import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import com.evvelix.home.mlhome.MLHomeApp;
import com.evvelix.home.mlhome.activity.HomeActivity;
import com.evvelix.home.mlhome.data.model.enums.VaultAppErrorType;
import com.evvelix.home.mlhome.dialog.ConfirmAcceptInviteDialog;
import com.evvelix.home.mlhome.dialog.GenericErrorDialog;
import com.evvelix.home.mlhome.fragment.GuestListFragment;
import com.evvelix.home.mlhome.fragment.LocksFragment;
import com.evvelix.home.mlhome.viewmodel.AccountViewModel;
import com.evvelix.home.mlhome.viewmodel.LocksViewModel;

import java.util.Arrays;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

public final class ViewModelObserver implements Observer {
    /**
     * 0 expects a HomeActivity target with AccountData values, 1 a GuestListFragment with
     * AccountData, 2 a LocksFragment with LocksData, and any other value a LocksViewModel with
     * Boolean.
     */
    public final int kind;
    /**
     * Untyped; each onChanged casts it for the kind, so a mismatched pair throws
     * ClassCastException on the first delivered value.
     */
    public final Object target;

    public ViewModelObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    // The HomeActivity kind (0)
    public ViewModelObserver(HomeActivity activity) {
        this(0, activity);
    }

    @Override
    public final void onChanged(Object value) {
        // Used only by kind 0 to hold the mapped invite validation case; -1 stands for no
        // validation error.
        int valueInt;
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                HomeActivity activity = (HomeActivity) target;
                AccountViewModel.AccountData accountState = (AccountViewModel.AccountData) value;
                int defaultIndex = HomeActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The settings event is read from the view model's current state rather than from
                // the delivered value; a null LiveData or null state skips this step.
                LiveData liveData = activity.getAccountViewModel().getState();
                AccountViewModel.SettingsEventType statusKind = null;
                AccountViewModel.AccountData currentState = liveData != null ? (AccountViewModel.AccountData) liveData.getValue() : null;
                if (currentState != null) {
                    statusKind = currentState.getSettingsEvent();
                }
                if (statusKind != null) {
                    int ordinal = statusKind.ordinal();
                    // Ordinal 2 also refreshes the locks before its toast. For both handled
                    // ordinals clearStatus runs after the toast, and any other ordinal leaves the
                    // status untouched.
                    if (ordinal == 2) {
                        activity.getLocksViewModel().refresh();
                        Toast.makeText(activity, 2131951913, 1).show();
                        activity.getAccountViewModel().clearStatus();
                    } else if (ordinal == 3) {
                        Toast.makeText(activity, 2131951662, 1).show();
                        activity.getAccountViewModel().clearStatus();
                    }
                }
                // State is read again after the status step, so any change made by clearStatus is
                // seen here.
                LiveData errorLiveData = activity.getAccountViewModel().getState();
                AccountViewModel.AccountData errorState = errorLiveData != null ? (AccountViewModel.AccountData) errorLiveData.getValue() : null;
                VaultAppErrorType errorType = errorState != null ? errorState.getErrorForUX() : null;
                if (errorType != null) {
                    // Mapped value 1 clears the error and shows the invalid link dialog, 2 logs,
                    // clears and toasts, and any other value leaves the error in place.
                    int errorIndex = HomeActivity.EnumSwitchMappings.errorTypeMapping[errorType.ordinal()];
                    if (errorIndex != 1) {
                        if (errorIndex == 2) {
                            MLHomeApp app = MLHomeApp.instance;
                            MLHomeApp.AppUtils.logMessage("HomeActivity", "Accept guest invite fail");
                            activity.getAccountViewModel().clearError();
                            Toast.makeText(activity, 2131951831, 1).show();
                        }
                    } else {
                        activity.getAccountViewModel().clearError();
                        activity.showInvalidLinkDialog();
                    }
                }
                // Invite handling uses the delivered value, not the re-read state; a null value
                // ends kind 0 here.
                if (accountState != null) {
                    AccountViewModel.InviteData inviteInfo = accountState.getInviteData();
                    if (inviteInfo != null) {
                        // Cleared before any dialog is chosen, so the invite is consumed even when
                        // the branch below returns early.
                        activity.getAccountViewModel().clearInvite();
                        InviteDetailsResponse inviteDetails = inviteInfo.getInviteData();
                        // getInviteData must return non-null here, since getValidationError is
                        // called on it directly.
                        ValidationError validationError = inviteDetails.getValidationError();
                        if (validationError == null) {
                            valueInt = -1;
                        } else {
                            valueInt = HomeActivity.EnumSwitchMappings.inviteStatusMapping[validationError.ordinal()];
                        }
                        // Starts empty and serves as the fallback for missing names; in the
                        // confirmation branch it is later replaced by the account email.
                        String name = "";
                        // Cases: -1 asks for confirmation, 1 shows a plain error dialog, 2 the
                        // invalid link dialog, and 3 an error dialog naming the inviting account.
                        // Any other value returns from onChanged with no dialog.
                        if (valueInt != -1) {
                            if (valueInt != 1) {
                                if (valueInt != 2) {
                                    if (valueInt == 3) {
                                        String accountDisplayName = inviteDetails.getAccountDisplayName();
                                        if (accountDisplayName != null) {
                                            name = accountDisplayName;
                                        }
                                        int dialogDefault = GenericErrorDialog.DEFAULT_VALUE;
                                        String title = activity.getResources().getString(2131952095);
                                        String messageFormat = activity.getResources().getString(2131952284);
                                        Intrinsics.checkNotNullExpressionValue(messageFormat, "getString(...)");
                                        // Arrays.copyOf builds a one-element argument array, so
                                        // the format string gets the display name, or an empty
                                        // string when there is none, as its only argument.
                                        String message = String.format(messageFormat, Arrays.copyOf(new Object[]{name}, 1));
                                        String detailFormat = activity.getResources().getString(2131952130);
                                        Intrinsics.checkNotNullExpressionValue(detailFormat, "getString(...)");
                                        String detail = String.format(detailFormat, Arrays.copyOf(new Object[]{name}, 1));
                                        String buttonText = activity.getResources().getString(2131952110);
                                        Intrinsics.checkNotNull(title);
                                        Intrinsics.checkNotNull(buttonText);
                                        // Both error dialogs share the fragment tag
                                        // ShowInvalidLink.
                                        GenericErrorDialog.Factory.newInstance(title, message, buttonText, detail).show(activity.getSupportFragmentManager(), "ShowInvalidLink");
                                    } else {
                                        return;
                                    }
                                } else {
                                    activity.showInvalidLinkDialog();
                                }
                            } else {
                                int dialogDefault = GenericErrorDialog.DEFAULT_VALUE;
                                String title = activity.getResources().getString(2131952095);
                                Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                                String message = activity.getResources().getString(2131951720);
                                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                                String buttonText = activity.getResources().getString(2131952110);
                                Intrinsics.checkNotNullExpressionValue(buttonText, "getString(...)");
                                // This variant passes null for the detail text.
                                GenericErrorDialog.Factory.newInstance(title, message, buttonText, null).show(activity.getSupportFragmentManager(), "ShowInvalidLink");
                            }
                        } else {
                            // No validation error: ask the user to accept the invite
                            int dialogDefault = ConfirmAcceptInviteDialog.DEFAULT_VALUE;
                            // from is fixed before name is overwritten with the email below.
                            // Moving this line after that step would make a missing display name
                            // fall back to the user's email instead of an empty string.
                            String from = inviteDetails.getAccountDisplayName();
                            if (from == null) {
                                from = name;
                            }
                            Account account = accountState.getCurrentAccount();
                            if (account != null) {
                                String email = account.email;
                                if (email != null) {
                                    // user ends up as the current account's email, or empty when
                                    // there is no account or no email.
                                    name = email;
                                }
                            }
                            String inviteId = inviteInfo.getInviteId();
                            // A null invite id throws here, before the dialog is built.
                            Intrinsics.checkNotNullParameter(inviteId, "inviteId");
                            ConfirmAcceptInviteDialog confirmAcceptInviteDialog = new ConfirmAcceptInviteDialog();
                            Bundle bundle = new Bundle();
                            // The presenter is set directly on the dialog instance rather than
                            // passed in the bundle, and it is in place before show is called.
                            confirmAcceptInviteDialog.presenter = activity;
                            bundle.putString("from", from);
                            bundle.putString("user", name);
                            bundle.putString("inviteId", inviteId);
                            confirmAcceptInviteDialog.setArguments(bundle);
                            confirmAcceptInviteDialog.show(activity.getSupportFragmentManager(), "ConfirmAcceptTag");
                        }
                    }
                }
                break;
            case 1:
                // Kind 1 forwards the fragment and the account state to a GuestListFragment
                // helper.
                GuestListFragment.invokeSubscribeAccount((GuestListFragment) target, (AccountViewModel.AccountData) value);
                break;
            case 2:
                // Kind 2 forwards the fragment and the locks state to a LocksFragment helper.
                LocksFragment.invokeLocksFragmentStartup((LocksFragment) target, (LocksViewModel.LocksData) value);
                break;
            default:
                LocksViewModel model = (LocksViewModel) target;
                // May be null; a null is forwarded unchanged.
                Boolean granted = (Boolean) value;
                Intrinsics.checkNotNullParameter(model, "this$0");
                // The result is stored only below API level 31; on 31 and above it is dropped.
                // LiveData.setValue needs the main thread, where LiveData observers are called.
                if (Build.VERSION.SDK_INT < 31) {
                    model.permissionGranted.setValue(granted);
                    break;
                }
                break;
        }
    }
}
