package app.config;

/**
 * Mutable at runtime; CoreApplication.onCreate reads it once at startup.
 */
public class AppConfig {
    /**
     * Global flag; while set, the stored server selection is not read on startup.
     */
    public static boolean debugMode = true;
}
