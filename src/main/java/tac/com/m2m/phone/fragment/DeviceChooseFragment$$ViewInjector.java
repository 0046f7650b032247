/*
 * Binds DeviceChooseFragment's title, subtitle, device label and device list. inject looks each
 * view up by id and fails if one is absent, and reset nulls the four fields again.
 */
package tac.com.m2m.phone.fragment;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.tac.m2m.R;

public class DeviceChooseFragment$$ViewInjector {
  public static void inject(Finder finder, final tac.com.m2m.phone.fragment.DeviceChooseFragment target, Object source) {
    target.mTitle = (TextView) finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mSubTitle = (TextView) finder.findRequiredView(source, R.id.second_title, "field 'mSubTitle'");
    target.mYourDevice = (TextView) finder.findRequiredView(source, R.id.your_device, "field 'mYourDevice'");
    // Must be a ListView, since the drag listener relies on its checked position and visible
    // range.
    target.mDevices = (ListView) finder.findRequiredView(source, R.id.lv_devices, "field 'mDevices'");
  }

  public static void reset(tac.com.m2m.phone.fragment.DeviceChooseFragment target) {
    target.mTitle = null;
    target.mSubTitle = null;
    target.mYourDevice = null;
    target.mDevices = null;
  }
}
