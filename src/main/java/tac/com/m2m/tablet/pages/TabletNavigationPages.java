/*
 * Navigator whose route table maps the integer keys 0 to 3 to the movie dashboard, full TV guide,
 * channel overview and recordings pages. HashMap.put replaces the value for a repeated key, so
 * each index holds exactly one page.
 */
package tac.com.m2m.tablet.pages;

import java.util.HashMap;

import tac.com.m2m.nav.FragmentNavigator;
import tac.com.m2m.navigation.NavigationItem;

public class TabletNavigationPages extends FragmentNavigator{

    @Override
    protected void registerRoutes(HashMap<Integer, NavigationItem> routes) {
        // Route 0 matches MovieDashboardFragment, the content BaseDashboardActivity creates first,
        // and TabletConfig's default drawer position of 0.
        routes.put(0, new MovieDashboardPage());
        routes.put(1, new FullTvGuidePage());
        routes.put(2, new ChannelOverviewPage());
        routes.put(3, new MyRecordingPage());
    }
}
