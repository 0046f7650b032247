/*
 * Dashboard where back with the drawer closed logs the account out and finishes. With the drawer
 * open, back only closes it through the parent.
 */
package tac.com.m2m.tablet.activity;

import tac.com.m2m.AccountApplication;

public class DashboardActivity extends BaseDashboardActivity {

    @Override
    public void onBackPressed() {
        if (drawerFragment.isDrawerOpen()) {
            super.onBackPressed();
        } else {
            AccountApplication.getInstance().logout();
            finish();
        }
    }
}
