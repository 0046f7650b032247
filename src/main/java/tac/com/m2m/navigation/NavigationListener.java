/*
 * selectPage receives the position of the tapped drawer row, counted from 0 at the top.
 */
package tac.com.m2m.navigation;

/**
 * The host of the navigation drawer.
 */
public interface NavigationListener {

    void selectPage(int position);

    /** Follows the drawer while it slides, from 0 (closed) to 1 (open). */
    void setDividerPosition(float progress);
}
