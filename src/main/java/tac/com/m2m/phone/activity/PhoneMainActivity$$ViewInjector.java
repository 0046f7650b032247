/*
 * Binds and clears PhoneMainActivity's two FrameLayout fields for ButterKnife. inject first runs
 * the base drawer activity's injector, then looks up each required view by id. reset mirrors this
 * order, clearing the base fields and then its own.
 */
package tac.com.m2m.phone.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.tac.m2m.R;

import tac.com.m2m.tablet.activity.BaseNavigationDrawerActivity$$ViewInjector;

public class PhoneMainActivity$$ViewInjector {
  public static void inject(Finder finder, final tac.com.m2m.phone.activity.PhoneMainActivity target, Object source) {
    BaseNavigationDrawerActivity$$ViewInjector.inject(finder, target, source);
    View view;
    // findRequiredView fails, naming the field in its message, if the id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.activity_channel_tv_guide, "field 'mShareFrameLayout'");
    target.mShareFrameLayout = (android.widget.FrameLayout) view;
    view = finder.findRequiredView(source, R.id.layout_devices, "field 'mDevicesLayout'");
    target.mDevicesLayout = (android.widget.FrameLayout) view;
  }

  public static void reset(tac.com.m2m.phone.activity.PhoneMainActivity target) {
    BaseNavigationDrawerActivity$$ViewInjector.reset(target);
    target.mShareFrameLayout = null;
    target.mDevicesLayout = null;
  }
}
