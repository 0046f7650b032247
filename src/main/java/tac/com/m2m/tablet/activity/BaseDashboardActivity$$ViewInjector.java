/*
 * Binds the three FrameLayout fields of BaseDashboardActivity to views looked up by id, after
 * first binding the fields inherited from BaseNavigationDrawerActivity. reset clears them again in
 * the same parent-first order.
 */
package tac.com.m2m.tablet.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.tac.m2m.R;

public class BaseDashboardActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, BaseDashboardActivity target, Object source) {
    // The parent injector binds mZoomView and mDividerView, which the parent's onCreate uses.
    BaseNavigationDrawerActivity$$ViewInjector.inject(finder, target, source);
    View view;
    // findRequiredView fails with a message naming the field when the id is absent, so the
    // dashboard layout must contain all three ids.
    view = finder.findRequiredView(source, R.id.choose_device_container, "field 'mShareFrameLayout'");
    target.mShareFrameLayout = (android.widget.FrameLayout) view;
    view = finder.findRequiredView(source, R.id.activity_channel_tv_guide, "field 'mShareDragFrameLayout'");
    target.mShareDragFrameLayout = (android.widget.FrameLayout) view;
    view = finder.findRequiredView(source, R.id.layout_devices, "field 'mDevices'");
    target.mDevices = (android.widget.FrameLayout) view;
  }

  public static void reset(BaseDashboardActivity target) {
    BaseNavigationDrawerActivity$$ViewInjector.reset(target);
    target.mShareFrameLayout = null;
    target.mShareDragFrameLayout = null;
    target.mDevices = null;
  }
}
