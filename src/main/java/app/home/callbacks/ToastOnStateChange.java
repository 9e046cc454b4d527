/*
 * Shows a long toast for two kinds of settings event and emits Unit for every event, as an RxJava
 * mapping step. The event's ordinal indexes a table built once in StateSwitchMap's static
 * initializer, and the mapped value picks which string resource, if any, is shown.
 */
package app.home.callbacks;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Function;

import android.widget.Toast;

import com.evvelix.home.mlhome.activity.HomeActivity;
import com.evvelix.home.mlhome.viewmodel.AccountViewModel;

public final class ToastOnStateChange implements Function {
    public final HomeActivity activity;

    public ToastOnStateChange(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final Object apply(Object value) {
        AccountViewModel.SettingsEventType statusKind = (AccountViewModel.SettingsEventType) value;
        Intrinsics.checkNotNullParameter(statusKind, "it");
        // Ordinal 3 maps to 2 and shows the first message, and ordinal 4 maps to 3 and shows the
        // second. Ordinal 1 maps to 1 and every other ordinal to 0, and neither shows anything.
        int index = StateSwitchMap.statusMapping[statusKind.ordinal()];
        HomeActivity activity = this.activity;
        if (index == 2) {
            // A duration of 1 is Toast.LENGTH_LONG.
            Toast.makeText(activity, activity.getResources().getString(2131951662), 1).show();
        } else if (index == 3) {
            Toast.makeText(activity, activity.getResources().getString(2131951664), 1).show();
        }
        return Unit.INSTANCE;
    }

    public static final class StateSwitchMap {
        public static final int[] statusMapping;

        static {
            // Sized to the enum's constant count, so every ordinal is a valid index; entries that
            // are not written stay 0.
            int[] mapping = new int[AccountViewModel.SettingsEventType.values().length];
            try {
                AccountViewModel.SettingsEventType kind = AccountViewModel.SettingsEventType.INVITE_RECEIVED;
                mapping[1] = 1;
            } catch (NoSuchFieldError e) {
                // constant missing at runtime, leave unmapped
            }
            try {
                AccountViewModel.SettingsEventType kind = AccountViewModel.SettingsEventType.INVITE_RECEIVED;
                mapping[3] = 2;
            } catch (NoSuchFieldError e) {
                // constant missing at runtime, leave unmapped
            }
            try {
                AccountViewModel.SettingsEventType kind = AccountViewModel.SettingsEventType.INVITE_RECEIVED;
                mapping[4] = 3;
            } catch (NoSuchFieldError e) {
                // constant missing at runtime, leave unmapped
            }
            statusMapping = mapping;
        }
    }
}
