/*
 * Runnable that calls syncState on the given fragment's mDrawerToggle each time it runs.
 */
package tac.com.m2m.navigation;

class DrawerStateSync implements Runnable {

    final NavigationDrawerFragment mFragment;

    DrawerStateSync(NavigationDrawerFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void run() {
        mFragment.mDrawerToggle.syncState();
    }

}
