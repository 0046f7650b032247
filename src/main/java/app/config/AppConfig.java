package app.config;

/**
 * Mutable at runtime; CoreApplication.onCreate reads it once at startup.
 */
public class AppConfig {
    /**
     * Global flag; while set, the stored server selection is not read on startup.
     */
    public static boolean debugMode = true;

    /**
     * The server of the app, REST and socket.io alike: the one that the system property
     * "m2m.server" names, e.g. http://127.0.0.1:5000/, or else the built-in one given.
     */
    public static String server(String builtIn) {
        return System.getProperty("m2m.server", builtIn);
    }
}
