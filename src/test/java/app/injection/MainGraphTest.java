/*
 * Runs under Robolectric, so the application object and its context exist. The test then builds
 * MainComponent by hand from the same modules and checks that the API, DAO, repositories and
 * view-model factory map resolve, and that resolving the Bluetooth SDK factory throws
 * MLInvalidLicenseException.
 */
package app.injection;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.core.AppDependencies;
import app.lock.query.LockDao;
import com.evvelix.home.mlhome.MLHomeApp;
import com.evvelix.home.mlhome.viewmodel.AccountViewModel;
import com.evvelix.home.mlhome.viewmodel.DeviceUserViewModel;
import com.evvelix.home.mlhome.viewmodel.LocksViewModel;
import com.evvelix.mlbluetoothsdk.errors.MLInvalidLicenseException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The graph MLHomeApp builds, and where it stops: the SDK's licence (HomeStartTest starts the whole program). */
@RunWith(RobolectricTestRunner.class)
public class MainGraphTest {

    @Test
    public void theAppBuildsItsGraphAndTheLicenceRefusesItsKey() {
        // Robolectric creates the application class the manifest declares, so this cast holds only
        // if that class is MLHomeApp.
        MLHomeApp app = (MLHomeApp) RuntimeEnvironment.getApplication();
        assertNotNull(app.androidInjector);

        // A new graph, separate from the one the app injects with, so each provider can be read on
        // its own.
        MainComponent graph = new MainComponent(new AppModule(app), new DatabaseModule(app), new NetworkModule(), new AppDependencies(), app);
        assertNotNull(graph.provideVaultApiProvider.get());
        assertTrue(graph.provideUserDaoProvider.get() instanceof LockDao);
        assertNotNull(graph.lockRepositoryProvider.get());
        assertNotNull(graph.deviceRepositoryProvider.get());
        // The map must hold assisted factories for at least these three view models; others may be
        // present too.
        ViewModelFactoryMap factories = new LocksFragmentSubcomponent(graph).viewModelFactory.get();
        assertTrue(factories.assistedFactories.keySet().containsAll(java.util.Arrays.asList(
                AccountViewModel.class, DeviceUserViewModel.class, LocksViewModel.class)));

        // The method reference defers get() until assertThrows runs it, and resolving the provider
        // alone is enough to raise the licence error.
        assertThrows(MLInvalidLicenseException.class, graph.createBluetoothSdkFactoryProvider::get);
    }
}
