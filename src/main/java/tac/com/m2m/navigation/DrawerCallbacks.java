/*
 * Declares a back-press hook and a drawer-visibility query for a drawer host.
 */
package tac.com.m2m.navigation;

public interface DrawerCallbacks {

    public boolean handleBackPress();

    public boolean isDrawerVisible();

}
