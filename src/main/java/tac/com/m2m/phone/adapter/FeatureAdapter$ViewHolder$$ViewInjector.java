/*
 * Fills a FeatureAdapter$ViewHolder's preview image from source by id in inject, throwing if that
 * view is absent, and clears it in reset.
 */
package tac.com.m2m.phone.adapter;

import android.widget.ImageView;

import butterknife.ButterKnife.Finder;

import com.tac.m2m.R;

public class FeatureAdapter$ViewHolder$$ViewInjector {
  public static void inject(Finder finder, final FeatureAdapter$ViewHolder target, Object source) {
    target.mImageView = (ImageView) finder.findRequiredView(source, R.id.iv_feature_preview, "field 'mImageView'");
  }

  public static void reset(FeatureAdapter$ViewHolder target) {
    target.mImageView = null;
  }
}
