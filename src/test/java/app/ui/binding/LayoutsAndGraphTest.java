package app.ui.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavGraph;
import androidx.navigation.NavHostController;
import androidx.navigation.fragment.FragmentNavigator;

import binding.GenericErrorBinding;
import com.evvelix.home.mlhome.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // resources only: the app's own start is not needed here
public class LayoutsAndGraphTest {

  @Test
  public void numberedLayoutBindsAndGraphStartsAtLocks() {
    FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    activity.setTheme(2132017161); // the theme HomeActivity sets

    // GenericErrorDialog inflates layout 2131492940 and looks its button up as 2131296539
    View root = LayoutInflater.from(activity).inflate(2131492940, null, false);
    GenericErrorBinding binding = GenericErrorBinding.bind(root);
    assertSame(binding.actionFrame, root.findViewById(2131296539));
    assertSame(binding.title, root.findViewById(2131297402));

    // the graph HomeActivity's nav host shows: locks tab and settings tab ids are the ones
    // HomeNavigationListener hard-codes
    NavHostController controller = new NavHostController(activity);
    controller.getNavigatorProvider().addNavigator(
        new FragmentNavigator(activity, activity.getSupportFragmentManager(), 1));
    NavGraph graph = controller.getNavInflater().inflate(R.navigation.nav_graph);
    assertEquals(2131297001, graph.getStartDestinationId());
    assertEquals(R.id.lockDetailFragment, graph.findNode(2131297001)
        .getAction(R.id.action_locksFragment_to_lockDetailFragment).getDestinationId());
    assertEquals("com.evvelix.home.mlhome.fragment.SettingsFragment",
        ((FragmentNavigator.Destination) graph.findNode(2131297276)).getClassName());
    assertTrue(graph.findNode(R.id.nav_graph_wizard) instanceof NavGraph);
  }
}
