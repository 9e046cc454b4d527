/*
 * Binds a list of MLTimeZone entries to RecyclerView rows, one row per list element.
 * onCreateViewHolder inflates a row layout and checks that its check, offset and name views exist.
 * onBindViewHolder fills a row with the zone's formatted name and current UTC offset, and marks
 * the zone equal to selectedZone. It also routes throttled clicks to a TimeZoneSelectAction and
 * hands the subscription to the row view through setDisposable. The zone list and the selection
 * are fixed at construction.
 */
package app.home.picker;

import androidx.viewbinding.ViewBindings;

import app.lock.callbacks2.UiEventConsumer;

import kotlin.Unit;

import app.api.model.MLTimeZone;

import androidx.core.content.ContextCompat;

import app.ui.binding.TimeZoneItemBinding;

import kotlin.jvm.functions.Function1;

import actions.TimeZoneSelectAction;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evvelix.home.mlhome.view.TimeZoneItem;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.internal.functions.Functions;

import com.jakewharton.rxbinding3.view.RxView;

import app.lock.util.ScheduleKt;

public final class TimeZoneAdapter extends RecyclerView.Adapter<TimeZoneAdapter.TimeZoneViewHolder> {

    public final List<MLTimeZone> zones;
    public final Function1<String, Unit> selectAction;

    /**
     * A zone id string, compared with each zone's getZoneId() using null-safe equality and passed
     * on to every TimeZoneSelectAction.
     */
    public final String selectedZone;

    public TimeZoneAdapter(
        List<MLTimeZone> zones,
        Function1<String, Unit> selectAction,
        String selectedZone
    ) {
        this.zones = zones;
        this.selectAction = selectAction;
        this.selectedZone = selectedZone;
    }

    @Override
    public int getItemCount() {
        return zones.size();
    }

    @Override
    public void onBindViewHolder(@NonNull TimeZoneViewHolder holder, int position) {
        TimeZoneItemBinding binding = holder.binding;
        TimeZoneItem root = binding.root;
        MLTimeZone timeZone = zones.get(position);
        ImageView check = binding.check;
        TextView name = binding.name;
        // Highlight the selected zone and show its check mark
        if (Intrinsics.areEqual(timeZone.getZoneId(), selectedZone)) {
            Context context = root.getContext();
            name.setTextColor(ContextCompat.getColor(context, 2131034243));
            check.setVisibility(View.VISIBLE);
        } else {
            Context context = root.getContext();
            name.setTextColor(ContextCompat.getColor(context, 2131034900));
            check.setVisibility(View.INVISIBLE);
        }
        name.setText(ScheduleKt.formatZoneName(timeZone));
        // Current UTC offset of the zone, with "Z" written as +00:00
        ZoneId zoneId = ZoneId.of(timeZone.getZoneId());
        // Takes the current local date-time, places it in the target zone, and reads the offset in
        // force there. ZoneOffset.getId gives +01:00 for Europe/Berlin in winter but just Z for a
        // zero offset.
        String offsetId = LocalDateTime.now().atZone(zoneId).getOffset().getId();
        Pattern pattern = Pattern.compile("Z");
        // Rewrites the Z form so every row shows the same ±HH:MM shape, for example Z becomes
        // +00:00, while +05:30 is left unchanged.
        String offset = pattern.matcher(offsetId).replaceAll("+00:00");
        binding.offset.setText(offset);
        // The first click passes and any further clicks within 1000 ms are dropped; delivery is on
        // the main thread.
        Observable clicks = RxView.clicks(root).throttleFirst(1000L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread());
        TimeZoneSelectAction action = new TimeZoneSelectAction(timeZone, selectedZone, selectAction);
        // The row view receives the Disposable of this click subscription. The action gets the
        // zone, the current selection and the callback.
        root.setDisposable(clicks.subscribe(new UiEventConsumer(16, action), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION));
    }

    @NonNull
    @Override
    public TimeZoneViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131493114, parent, false);
        // missingId tracks the view being looked up, so the exception names the first of check,
        // offset or name that is absent.
        int missingId = 2131296879;
        ImageView check = (ImageView) ViewBindings.findChildViewById(view, 2131296879);
        if (check != null) {
            missingId = 2131297405;
            TextView offset = (TextView) ViewBindings.findChildViewById(view, 2131297405);
            if (offset != null) {
                missingId = 2131297406;
                TextView name = (TextView) ViewBindings.findChildViewById(view, 2131297406);
                if (name != null) {
                    // The root must be a TimeZoneItem, otherwise the cast throws
                    // ClassCastException.
                    TimeZoneItemBinding binding = new TimeZoneItemBinding((TimeZoneItem) view, check, offset, name);
                    return new TimeZoneViewHolder(binding);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static final class TimeZoneViewHolder extends RecyclerView.ViewHolder {

        public final TimeZoneItemBinding binding;

        public TimeZoneViewHolder(TimeZoneItemBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }
}
