/*
 * Binds TVActivity's share container and devices panel by id, and reset sets both to null. Unlike
 * the home screen's injector, it has no base injector to call first.
 */
package tac.com.m2m.phone.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.tac.m2m.R;

public class TVActivity$$ViewInjector {
  public static void inject(Finder finder, final tac.com.m2m.phone.activity.TVActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.choose_device_container, "field 'mShareFrameLayout'");
    target.mShareFrameLayout = (android.widget.FrameLayout) view;
    view = finder.findRequiredView(source, R.id.layout_devices, "field 'mDevices'");
    target.mDevices = (android.widget.FrameLayout) view;
  }

  public static void reset(tac.com.m2m.phone.activity.TVActivity target) {
    target.mShareFrameLayout = null;
    target.mDevices = null;
  }
}
