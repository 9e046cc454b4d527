/*
 * Declares the top-level injection entry points: a TaskWorkerFactory accessor, its default alias
 * subcomponentBuilder, and injectors for the application and for a VaultRepository.
 */
package app.injection;

import com.evvelix.home.mlhome.MLHomeApp;

import app.api.VaultRepository;

public interface AppComponent {
    TaskWorkerFactory getSubcomponentBuilder();

    default TaskWorkerFactory subcomponentBuilder() {
        return getSubcomponentBuilder();
    }

    void injectApplication(MLHomeApp app);

    void injectSession(VaultRepository shouldClearData);
}
