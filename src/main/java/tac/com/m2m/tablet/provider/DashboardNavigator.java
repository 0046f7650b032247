/*
 * Supplies DashboardActivity as the activity class whenever this ActivityProvider is asked for
 * one.
 */
package tac.com.m2m.tablet.provider;

import tac.com.m2m.provider.ActivityProvider;
import tac.com.m2m.tablet.activity.DashboardActivity;

public class DashboardNavigator implements ActivityProvider {

    @Override
    public Class getActivityClass() {
        return DashboardActivity.class;
    }
}
