/*
 * Binds the PhoneTVGuide view fields and click handlers, and clears them again. The base class
 * fields are bound and cleared first, then the program info views, the four day buttons and the
 * watch-channel view. Each day button gets a click listener that calls the matching day method on
 * the fragment.
 */
package tac.com.m2m.phone.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.tac.m2m.R;

import tac.com.m2m.fragment.base.BaseFullTVFragment$$ViewInjector;

public class PhoneTVGuide$$ViewInjector {
  /**
   * Binding the base class first means its fields are ready before any of this class's fields.
   */
  public static void inject(Finder finder, final PhoneTVGuide target, Object source) {
    BaseFullTVFragment$$ViewInjector.inject(finder, target, source);
    // Every id here is required: a view missing from the layout makes findRequiredView fail, and a
    // view of the wrong class fails the cast.
    target.mProgramInfo = (RelativeLayout) finder.findRequiredView(source, R.id.program_info, "field 'mProgramInfo'");
    target.mProgramTitle = (TextView) finder.findRequiredView(source, R.id.txt_tv_programm_time, "field 'mProgramTitle'");
    target.mProgramChannel = (TextView) finder.findRequiredView(source, R.id.txt_tv_channel_name, "field 'mProgramChannel'");
    target.mProgramTime = (TextView) finder.findRequiredView(source, R.id.txt_tv_program_name, "field 'mProgramTime'");
    target.mProgramImage = (ImageView) finder.findRequiredView(source, R.id.img_program, "field 'mProgramImage'");
    View view;
    // The same view is both stored in the field and given the listener, so mTodayBtn and the
    // onToday handler always refer to one widget.
    view = finder.findRequiredView(source, R.id.btn_today, "field 'mTodayBtn' and method 'onToday'");
    target.mTodayBtn = (TextView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onToday();
        }
      });
    // Same field-plus-listener pattern as the today button, here routing clicks to onTomorrow.
    view = finder.findRequiredView(source, R.id.btn_tomorrow, "field 'mTomorrowBtn' and method 'onTomorrow'");
    target.mTomorrowBtn = (TextView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onTomorrow();
        }
      });
    // Routes clicks to afterTomorrow; the method name differs from the field name, but the quoted
    // text records both.
    view = finder.findRequiredView(source, R.id.btn_after_tomorrow, "field 'mAfterTomorrowBtn' and method 'afterTomorrow'");
    target.mAfterTomorrowBtn = (TextView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.afterTomorrow();
        }
      });
    // Routes clicks to afterAfterTomorrow.
    view = finder.findRequiredView(source, R.id.btn_after_after_tomorrow, "field 'mAfterAfterTomorrowBtn' and method 'afterAfterTomorrow'");
    target.mAfterAfterTomorrowBtn = (TextView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.afterAfterTomorrow();
        }
      });
    // Bound without a listener here; PhoneTVGuide attaches its own click listener in
    // initComponents.
    target.mWatchChannel = (TextView) finder.findRequiredView(source, R.id.tv_watch_channel, "field 'mWatchChannel'");
  }

  public static void reset(PhoneTVGuide target) {
    // The base reset runs first, then each field bound in inject is set to null, including the
    // four day buttons.
    BaseFullTVFragment$$ViewInjector.reset(target);
    target.mProgramInfo = null;
    target.mProgramTitle = null;
    target.mProgramChannel = null;
    target.mProgramTime = null;
    target.mProgramImage = null;
    target.mTodayBtn = null;
    target.mTomorrowBtn = null;
    target.mAfterTomorrowBtn = null;
    target.mAfterAfterTomorrowBtn = null;
    target.mWatchChannel = null;
  }
}
