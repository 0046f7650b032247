/*
 * Chooses the device configuration at startup.
 */
package tac.com.m2m;

import com.tac.m2m.R;

import tac.com.m2m.phone.PhoneConfig;
import tac.com.m2m.tablet.TabletConfig;

public class M2MAppImpl extends AccountApplication {

    @Override
    protected DeviceConfig createDeviceConfig() {
        // Boolean.valueOf is true only for "true" in any case; any other resource text selects
        // PhoneConfig.
        return Boolean.valueOf(getString(R.string.is_tablet))
                ? new TabletConfig()
                : new PhoneConfig();
    }
}
