/*
 * Binds the guide's four day buttons and wires their clicks. inject first binds the fields
 * inherited from BaseFullTVFragment, then stores each RadioButton and gives it a listener that
 * calls the matching target method. reset clears the base fields first and then the four buttons.
 */
package tac.com.m2m.tablet.fragment;

import android.view.View;
import android.widget.RadioButton;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.tac.m2m.R;

public class FullTvGuideFragment$$ViewInjector {
  /**
   * target is final so the anonymous listeners below can capture it.
   */
  public static void inject(Finder finder, final tac.com.m2m.tablet.fragment.FullTvGuideFragment target, Object source) {
    // The inherited fields are bound before this class's own buttons.
    tac.com.m2m.fragment.base.BaseFullTVFragment$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.btn_today, "field 'mTodayBtn' and method 'onToday'");
    target.mTodayBtn = (RadioButton) view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the next
    // main-thread pass, so a quick double tap calls onToday only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onToday();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_tomorrow, "field 'mTomorrowBtn' and method 'onTomorrow'");
    target.mTomorrowBtn = (RadioButton) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onTomorrow();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_after_tomorrow, "field 'mAfterTomorrowBtn' and method 'afterTomorrow'");
    target.mAfterTomorrowBtn = (RadioButton) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.afterTomorrow();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_after_after_tomorrow, "field 'mAfterAfterTomorrowBtn' and method 'afterAfterTomorrow'");
    target.mAfterAfterTomorrowBtn = (RadioButton) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.afterAfterTomorrow();
        }
      });
  }

  public static void reset(tac.com.m2m.tablet.fragment.FullTvGuideFragment target) {
    // Resets in the same order as inject: base fields first, then the buttons.
    tac.com.m2m.fragment.base.BaseFullTVFragment$$ViewInjector.reset(target);

    target.mTodayBtn = null;
    target.mTomorrowBtn = null;
    target.mAfterTomorrowBtn = null;
    target.mAfterAfterTomorrowBtn = null;
  }
}
