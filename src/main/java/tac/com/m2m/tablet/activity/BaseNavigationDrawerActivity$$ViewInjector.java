/*
 * Binds the RelativeLayout and RotationView fields of BaseNavigationDrawerActivity by id and sets
 * them back to null in reset. BaseDashboardActivity's injector calls both methods before handling
 * its own fields.
 */
package tac.com.m2m.tablet.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.tac.m2m.R;

public class BaseNavigationDrawerActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, BaseNavigationDrawerActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.zoom_view, "field 'mZoomView'");
    target.mZoomView = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rotation_view, "field 'mDividerView'");
    // The cast requires the rotation_view element to be a RotationView or a subclass of it.
    target.mDividerView = (tac.com.m2m.view.RotationView) view;
  }

  public static void reset(BaseNavigationDrawerActivity target) {
    target.mZoomView = null;
    target.mDividerView = null;
  }
}
