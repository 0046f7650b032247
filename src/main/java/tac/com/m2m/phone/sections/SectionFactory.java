/*
 * Fills the navigator's route map with the phone sections: key 0 live TV, key 1 TV guide, key 2 on
 * demand.
 */
package tac.com.m2m.phone.sections;

import java.util.HashMap;

import tac.com.m2m.nav.FragmentNavigator;
import tac.com.m2m.navigation.NavigationItem;

public class SectionFactory extends FragmentNavigator {

    @Override
    protected void registerRoutes(HashMap<Integer, NavigationItem> routes) {
        // A HashMap holds one route per key, so reusing a key would replace the earlier section.
        routes.put(0, new LiveTVSection());
        routes.put(1, new PhoneTVGuideSection());
        routes.put(2, new OnDemandSection());
    }

}
