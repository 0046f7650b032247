/*
 * Connects a CategoryAdapter$ViewHolder to a row view: inject finds the two labels and two
 * containers by id inside source and stores them in the holder, and reset sets the same four
 * fields back to null.
 */
package tac.com.m2m.phone.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.tac.m2m.R;

public class CategoryAdapter$ViewHolder$$ViewInjector {
  public static void inject(Finder finder, final CategoryAdapter$ViewHolder target, Object source) {
    // ButterKnife's findRequiredView throws when source has no view with that id; the quoted field
    // name appears only in that error.
    target.mFirstTextView = (TextView) finder.findRequiredView(source, R.id.tv_frst_category, "field 'mFirstTextView'");
    target.mSecondTextView = (TextView) finder.findRequiredView(source, R.id.tv_second_category, "field 'mSecondTextView'");
    target.mFirstRelativeLayout = (RelativeLayout) finder.findRequiredView(source, R.id.rl_frst_item, "field 'mFirstRelativeLayout'");
    target.mSecondRelativeLayout = (RelativeLayout) finder.findRequiredView(source, R.id.rl_second_item, "field 'mSecondRelativeLayout'");
  }

  public static void reset(CategoryAdapter$ViewHolder target) {
    target.mFirstTextView = null;
    target.mSecondTextView = null;
    target.mFirstRelativeLayout = null;
    target.mSecondRelativeLayout = null;
  }
}
