/*
 * Binds TVActivity's two FrameLayout fields by id and clears them in reset. Unlike the dashboard
 * injector, it chains to no other injector.
 */
package tac.com.m2m.tablet.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.tac.m2m.R;

public class TVActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, TVActivity target, Object source) {
    View view;
    // Both ids must exist in activity_fullscrean_tv, or findRequiredView fails with a message
    // naming the field.
    view = finder.findRequiredView(source, R.id.choose_device_container, "field 'mShareFrameLayout'");
    target.mShareFrameLayout = (android.widget.FrameLayout) view;
    view = finder.findRequiredView(source, R.id.layout_devices, "field 'mDevices'");
    target.mDevices = (android.widget.FrameLayout) view;
  }

  public static void reset(TVActivity target) {
    target.mShareFrameLayout = null;
    target.mDevices = null;
  }
}
