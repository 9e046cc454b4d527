package transport.scheduling;

import android.view.MenuItem;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.navigation.k_2;

import com.google.android.material.navigation.NavigationBarView;
import com.google.android.material.search.SearchView;
import com.evvelix.home.mlhome.activity.HomeActivity;
import com.evvelix.mlbluetoothsdk.MLCommandCallback;
import com.evvelix.mlbluetoothsdk.database.AuditEntryData;
import com.evvelix.mlbluetoothsdk.utility.AsyncJob;

import executors.SharedExecutors;
import store.MetricsStore;
import sync.Guard;
import tasks.AsyncResult;
import tasks.ResultSink;
import tasks.ResultStep;

import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * Each callback casts host to a different type, so only the callback matching the object passed in
 * may run.
 */
public final class HomeNavigationListener implements Guard.Section, OnApplyWindowInsetsListener, ResultStep,
        NavigationBarView.OnItemSelectedListener, AsyncJob.AsyncResultAction
{
    public final Object host;

    public HomeNavigationListener(final Object host)
    {
        this.host = host;
    }

    @Override
    public Object execute()
    {
        final MetricsStore store = (MetricsStore) host;
        return store.loadMetrics();
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(final View view, final WindowInsetsCompat insets)
    {
        final SearchView searchView = (SearchView) host;
        return SearchView.h(searchView, view, insets);
    }

    @Override
    public Object apply(final AsyncResult result)
    {
        final ResultSink completion = (ResultSink) host;
        final ExecutorService executor = SharedExecutors.background;
        // A failed result with a null error sets neither result nor error on the sink.
        if (result.isSuccessful())
            completion.setResult(result.getResult());
        else if (result.getError() != null)
            completion.setError(result.getError());
        return null;
    }

    @Override
    public boolean onNavigationItemSelected(final MenuItem item)
    {
        final HomeActivity activity = (HomeActivity) host;
        final int DEFAULT_INDEX = HomeActivity.DEFAULT_INDEX;
        {
            // navigate only when the selected destination is not already shown
            switch (item.getItemId())
            {
                // Navigates only when nothing is current or the current entry has another id, so
                // reselecting the shown item just reports it handled.
                case 2131297001:
                    {
                        final k_2 entry = activity.getNavController().f();
                        if (entry == null || entry.y != 2131297001)
                            activity.getNavController().i(2131297001, null);
                    }
                    // true shows the item as selected; other ids return false and leave the
                    // selection unchanged.
                    return true;

                case 2131297276:
                    {
                        final k_2 entry = activity.getNavController().f();
                        if (entry == null || entry.y != 2131297276)
                            activity.getNavController().i(2131297276, null);
                    }
                    return true;

                default:
                    return false;
            }
        }
    }

    @Override
    public void onResult(final Object res)
    {
        final MLCommandCallback callback = (MLCommandCallback) host;
        final List data = (List) res;

        AuditEntryData.forwardResult(callback, data);
    }
}
