package transport.scheduling;

import android.view.MenuItem;

import androidx.navigation.NavDestination;

import com.google.android.material.navigation.NavigationBarView;
import com.evvelix.home.mlhome.activity.HomeActivity;

/**
 * The home activity's bottom navigation listener. (The build merged library callbacks into this
 * class, a metrics loader, a search view's insets and a task step; nothing of the program uses
 * them, so they are left out.)
 */
public final class HomeNavigationListener implements NavigationBarView.OnItemSelectedListener
{
    public final Object host;

    public HomeNavigationListener(final Object host)
    {
        this.host = host;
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
                        final NavDestination entry = activity.getNavController().getCurrentDestination();
                        if (entry == null || entry.getId() != 2131297001)
                            activity.getNavController().navigate(2131297001, null);
                    }
                    // true shows the item as selected; other ids return false and leave the
                    // selection unchanged.
                    return true;

                case 2131297276:
                    {
                        final NavDestination entry = activity.getNavController().getCurrentDestination();
                        if (entry == null || entry.getId() != 2131297276)
                            activity.getNavController().navigate(2131297276, null);
                    }
                    return true;

                default:
                    return false;
            }
        }
    }
}
