/*
 * Supplies PhoneMainActivity as the activity class for the ActivityProvider contract.
 */
package tac.com.m2m.phone.provider;

import tac.com.m2m.phone.activity.PhoneMainActivity;
import tac.com.m2m.provider.ActivityProvider;

public class MainActivityProvider implements ActivityProvider {
    @Override public Class getActivityClass() {
        return PhoneMainActivity.class;
    }
}
