/*
 * initialize calls CoreApplication.getImageLoader only for its effect and drops the returned
 * loader.
 */
package tac.com.m2m;

/**
 * Prepares at start what the screens share: the image loader.
 */
public class AppInitializer {

    public void initialize() {
        CoreApplication.getImageLoader();
    }
}
