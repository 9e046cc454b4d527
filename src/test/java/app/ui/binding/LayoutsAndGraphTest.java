/*
 * Checks with Robolectric that layouts and the navigation graph load as the app's code expects.
 * One test inflates a layout by raw id, binds it through GenericErrorBinding and compares the
 * binding's fields with findViewById lookups. It then inflates R.navigation.nav_graph through a
 * NavHostController and checks the graph's start, one action, one class name and one nested graph.
 * The other test inflates every layout under src/main/res/layout that declares an ImageButton and
 * lays each one out 360 dp wide. It gathers every problem into one list, so a single run reports
 * all failing buttons. The private helpers find buttons recursively and map a view's rectangle
 * into the root's coordinates.
 */
package app.ui.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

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

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // resources only: the app's own start is not needed here
public class LayoutsAndGraphTest {

  @Test
  public void numberedLayoutBindsAndGraphStartsAtLocks() {
    // setup() takes the activity through create, start and resume, so it has a window and a
    // fragment manager for the navigator below.
    FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    // The theme is set before any inflation, so theme attributes that the layouts reference can
    // resolve against it.
    activity.setTheme(2132017161); // the theme HomeActivity sets

    // GenericErrorDialog inflates layout 2131492940 and looks its button up as 2131296539
    View root = LayoutInflater.from(activity).inflate(2131492940, null, false);
    // bind() looks its views up inside root, so the assertSame checks prove that the binding's
    // fields and the raw ids name the same view objects.
    GenericErrorBinding binding = GenericErrorBinding.bind(root);
    assertSame(binding.actionFrame, root.findViewById(2131296539));
    assertSame(binding.title, root.findViewById(2131297402));

    // the graph HomeActivity's nav host shows: locks tab and settings tab ids are the ones
    // HomeNavigationListener hard-codes
    NavHostController controller = new NavHostController(activity);
    // A graph can only be inflated once a navigator is registered for each destination type it
    // holds, and the fragment destinations need this FragmentNavigator.
    controller.getNavigatorProvider().addNavigator(
        new FragmentNavigator(activity, activity.getSupportFragmentManager(), 1));
    NavGraph graph = controller.getNavInflater().inflate(R.navigation.nav_graph);
    assertEquals(2131297001, graph.getStartDestinationId());
    assertEquals(R.id.lockDetailFragment, graph.findNode(2131297001)
        .getAction(R.id.action_locksFragment_to_lockDetailFragment).getDestinationId());
    assertEquals("com.evvelix.home.mlhome.fragment.SettingsFragment",
        ((FragmentNavigator.Destination) graph.findNode(2131297276)).getClassName());
    // The wizard is a nested graph, so findNode returns a NavGraph rather than a single
    // destination.
    assertTrue(graph.findNode(R.id.nav_graph_wizard) instanceof NavGraph);
  }

  /**
   * Every image button of the app's layouts shows its placeholder mark and its word laid over it, with room for a
   * finger (48 dp). The onboarding header's status button is no control: nothing listens to it.
   */
  @Test
  public void imageButtonsShowAMarkAndTheirWordOnThem() throws java.io.IOException {
    FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    activity.setTheme(2132017161);
    // density converts dp to pixels: at a density of 2.0, the 48 dp minimum is 96 px and the 360
    // dp width is 720 px.
    float dp = activity.getResources().getDisplayMetrics().density;
    List<String> faults = new ArrayList<>();
    // The path is relative to the working directory, and sorting the names puts the fault list in
    // file-name order.
    String[] names = new File("src/main/res/layout").list();
    Arrays.sort(names);
    for (String file : names) {
      String name = file.replace(".xml", "");
      // This skips header_status and every file whose text never contains <ImageButton, so only
      // layouts that declare a button get inflated.
      if (name.equals("header_status") || !java.nio.file.Files.readString(new File("src/main/res/layout", file).toPath()).contains("<ImageButton")) continue;
      FrameLayout parent = new FrameLayout(activity);
      // The layout is looked up by its file name. It is inflated against a FrameLayout without
      // attaching, so its root's layout params are built for that parent.
      View root = LayoutInflater.from(activity).inflate(
          activity.getResources().getIdentifier(name, "layout", activity.getPackageName()), parent, false);
      List<ImageButton> buttons = new ArrayList<>();
      collect(root, buttons);
      for (ImageButton button : buttons) {
        // The loop walks up from each button, making each view visible, so buttons inside hidden
        // containers still get a size. It stops after root, whose parent is null because root was
        // inflated unattached.
        for (View v = button; v != root.getParent(); v = (View) v.getParent()) v.setVisibility(View.VISIBLE);
      }
      activity.setContentView(root); // a Compose view measures only in a window
      // An exact width and an unspecified height let each layout take its full height, so no
      // button is squeezed by a screen limit.
      root.measure(View.MeasureSpec.makeMeasureSpec((int) (360 * dp), View.MeasureSpec.EXACTLY),
          View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
      // layout() assigns positions, so getWidth, getHeight and the offsets in bounds() are real;
      // measuring alone leaves them at zero.
      root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
      for (ImageButton button : buttons) {
        String id = name + "/" + activity.getResources().getResourceEntryName(button.getId());
        if (button.getDrawable() == null) faults.add(id + " has no mark");
        // Failing either side counts. At a density of 2.0, a button measuring 96x80 fails on its
        // height.
        if (button.getWidth() < 48 * dp || button.getHeight() < 48 * dp) {
          faults.add(id + " measures " + button.getWidth() + "x" + button.getHeight());
        }
        Rect on = bounds(root, button);
        boolean worded = false;
        ViewGroup group = (ViewGroup) button.getParent();
        for (int i = 0; i < group.getChildCount(); i++) {
          View word = group.getChildAt(i);
          // A sibling counts as the button's word only if it is a TextView, is not clickable
          // itself, and its whole rectangle lies inside the button's. Only the children of the
          // button's direct parent are checked.
          worded |= word instanceof TextView && !word.isClickable() && on.contains(bounds(root, word));
        }
        if (!worded) faults.add(id + " has no word on it");
      }
    }
    // Comparing against an empty list puts every gathered fault in the failure message instead of
    // stopping at the first one.
    assertEquals(new ArrayList<String>(), faults);
  }

  /**
   * The search is depth-first and pre-order, so buttons come out in layout order, however deeply
   * they are nested.
   */
  private static void collect(View view, List<ImageButton> buttons) {
    if (view instanceof ImageButton) buttons.add((ImageButton) view);
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), buttons);
    }
  }

  /**
   * The rectangle starts at the view's own size at the origin, and offsetDescendantRectToMyCoords
   * adds each ancestor's offset up to root; root must be a ViewGroup that contains view.
   */
  private static Rect bounds(View root, View view) {
    Rect rect = new Rect(0, 0, view.getWidth(), view.getHeight());
    ((ViewGroup) root).offsetDescendantRectToMyCoords(view, rect);
    return rect;
  }
}
