package meltevel.com.corridorapp;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import stub.backend.BackendServer;

/**
 * Robolectric runner that first starts the backend stand-in once on a loopback port and points the
 * app's settings corridor.endpoint and corridor.storage at it, before any application is created.
 */
public class BackendRunner extends RobolectricTestRunner {
    static BackendServer server;

    public BackendRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        synchronized (BackendRunner.class) {
            if (server == null) {
                try {
                    server = new BackendServer(new File(System.getProperty("corridor.seed", BackendServer.DEFAULT_SEED)));
                    server.start();
                } catch (Exception e) {
                    throw new InitializationError(e);
                }
                System.setProperty("corridor.endpoint", server.endpoint());
                System.setProperty("corridor.storage", server.storage());
            }
        }
    }
}
