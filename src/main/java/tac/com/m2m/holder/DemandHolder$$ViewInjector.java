/*
 * Looks up DemandHolder's image view by id in the source and assigns it straight into the field,
 * failing when the id is absent. reset sets the field back to null.
 */
package tac.com.m2m.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife.Finder;

import com.tac.m2m.R;

public class DemandHolder$$ViewInjector {
  public static void inject(Finder finder, DemandHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ondemmand_iv, "field 'mImageView'");
    target.mImageView = (ImageView) view;
  }

  public static void reset(DemandHolder target) {
    target.mImageView = null;
  }
}
