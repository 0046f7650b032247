/*
 * Fills DeviceChooseFragment's five view fields by looking each id up in the source and casting
 * the view to its field type. reset sets the same fields back to null.
 */
package tac.com.m2m.tablet.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.tac.m2m.R;

import tac.com.m2m.tablet.view.CircleListView;

public class DeviceChooseFragment$$ViewInjector {
  public static void inject(Finder finder, final tac.com.m2m.tablet.fragment.DeviceChooseFragment target, Object source) {
    View view;
    // The view with id circle_devices must be a CircleListView, or the cast throws a
    // ClassCastException.
    view = finder.findRequiredView(source, R.id.circle_devices, "field 'mCircleListView'");
    target.mCircleListView = (CircleListView) view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.second_title, "field 'mSubTitle'");
    target.mSubTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.your_device, "field 'mYourDevice'");
    target.mYourDevice = (TextView) view;
    // The drop_frame view is bound to the field mRelativeLayout.
    view = finder.findRequiredView(source, R.id.drop_frame, "field 'mRelativeLayout'");
    target.mRelativeLayout = (RelativeLayout) view;
  }

  public static void reset(tac.com.m2m.tablet.fragment.DeviceChooseFragment target) {
    target.mCircleListView = null;
    target.mTitle = null;
    target.mSubTitle = null;
    target.mYourDevice = null;
    target.mRelativeLayout = null;
  }
}
