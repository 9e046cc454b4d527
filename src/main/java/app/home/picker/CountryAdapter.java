/*
 * Binds a list of MLCountry entries to RecyclerView rows, one row per list element.
 * onCreateViewHolder inflates a row layout and checks that its flag, check and name views exist.
 * onBindViewHolder then fills a recycled row with the country at its position, marks the row whose
 * code matches selectedCountryCode, and sends throttled clicks to a CountrySelectAction built from
 * selectAction and that country. The list and the selected code are final and have no setters, so
 * a different selection needs a new adapter.
 */
package app.home.picker;

import androidx.viewbinding.ViewBindings;

import kotlin.Unit;

import app.api.ActionConsumer;
import app.api.model.MLCountry;

import androidx.core.content.ContextCompat;

import app.ui.binding.CountryItemBinding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evvelix.home.mlhome.view.CountryItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.internal.functions.Functions;

import com.jakewharton.rxbinding3.view.RxView;

import actions.CountrySelectAction;

public final class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.CountryViewHolder> {

    public final List<MLCountry> countries;
    public final Function1<String, Unit> selectAction;

    /**
     * Compared with each country's code on bind. Intrinsics.areEqual is null-safe equality, so a
     * null here matches only a country whose code is also null.
     */
    public final String selectedCountryCode;

    public CountryAdapter(
            List<MLCountry> countries,
            Function1<String, Unit> selectAction,
            String selectedCountry
    ) {
        this.countries = countries;
        this.selectAction = selectAction;
        selectedCountryCode = selectedCountry;
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CountryViewHolder holder, int position) {
        CountryItemBinding binding = holder.binding;
        View root = binding.root;
        MLCountry country = countries.get(position);
        ImageView check = binding.check;
        TextView name = binding.name;
        // Highlight the selected country and show its check mark
        if (Intrinsics.areEqual(country.getCode(), selectedCountryCode)) {
            Context context = root.getContext();
            name.setTextColor(ContextCompat.getColor(context, 2131034243));
            check.setVisibility(View.VISIBLE);
        } else {
            Context context = root.getContext();
            name.setTextColor(ContextCompat.getColor(context, 2131034900));
            check.setVisibility(View.INVISIBLE);
        }
        // Show the country name in the language of the app's resources
        String language = root.getResources().getString(2131951932);
        String countryName;
        // Any language value other than de, es or fr, for example it, falls through to the English
        // name.
        switch (language) {
            case "de":
                countryName = country.getGermanName();
                break;
            case "es":
                countryName = country.getSpanishName();
                break;
            case "fr":
                countryName = country.getFrenchName();
                break;
            default:
                countryName = country.getEnglishName();
                break;
        }
        name.setText(countryName);
        // Flag drawables are named "_" followed by the lowercase country code
        String code = country.getCode().toLowerCase(Locale.ROOT);
        String flagName = "_".concat(code);
        Context context = root.getContext();
        // Stays null only when the view has no context or resources. A missing drawable instead
        // makes getIdentifier return 0, and that 0 still reaches setImageResource.
        Integer flagRes = null;
        if (context != null) {
            Resources resources = context.getResources();
            if (resources != null) {
                Context packageContext = root.getContext();
                flagRes = resources.getIdentifier(flagName, "drawable", packageContext != null ? packageContext.getPackageName() : null);
            }
        }
        if (flagRes != null) {
            binding.flag.setImageResource(flagRes.intValue());
        }
        // throttleFirst lets the first click through and drops any others for 1000 ms, so a double
        // tap within a second selects once. Results are delivered on the main thread.
        Observable clicks = RxView.clicks(root).throttleFirst(1000L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread());
        CountrySelectAction action = new CountrySelectAction(selectAction, country);
        // Each click passing the throttle goes to an ActionConsumer that wraps the
        // CountrySelectAction built for this row's country.
        clicks.subscribe(new ActionConsumer(15, action), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION);
    }

    @NonNull
    @Override
    public CountryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131493103, parent, false);
        // missingId always holds the id of the view currently being looked up. The lookups stop at
        // the first null, so the exception below names exactly that view.
        int missingId = 2131296874;
        ImageView flag = (ImageView) ViewBindings.findChildViewById(view, 2131296874);
        if (flag != null) {
            missingId = 2131296878;
            ImageView check = (ImageView) ViewBindings.findChildViewById(view, 2131296878);
            if (check != null) {
                missingId = 2131297404;
                TextView name = (TextView) ViewBindings.findChildViewById(view, 2131297404);
                if (name != null) {
                    // The cast requires the inflated root to be a CountryItem; any other root type
                    // throws ClassCastException here.
                    CountryItemBinding binding = new CountryItemBinding((CountryItem) view, flag, check, name);
                    return new CountryViewHolder(binding, selectAction, selectedCountryCode);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static final class CountryViewHolder extends RecyclerView.ViewHolder {
        public final CountryItemBinding binding;
        public final Function1<String, Unit> selectAction;

        @SuppressWarnings("unchecked")
        public CountryViewHolder(
                CountryItemBinding binding,
                Function1<? super String, Unit> selectAction,
                String selectedCountryCode
        ) {
            super(binding.root);
            this.binding = binding;
            // The unchecked cast narrows Function1<? super String, Unit> to Function1<String,
            // Unit>, which holds because any such function accepts a String.
            this.selectAction = (Function1<String, Unit>) selectAction;
        }
    }
}
