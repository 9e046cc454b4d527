package localserver;

import java.util.ArrayList;
import java.util.List;

/** Tests read the push handles the server stand-in holds (notifications/install) through this. */
public final class ServerInstalls {
    private ServerInstalls() {}

    public static List<String> handles(LocalServer server) {
        synchronized (server.state) {
            List<String> handles = new ArrayList<>();
            for (State.Install install : server.state.installs) handles.add(install.handle);
            return handles;
        }
    }
}
