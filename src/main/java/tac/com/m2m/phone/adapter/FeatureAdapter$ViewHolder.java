/*
 * Holds one feature row's preview image, injected by id.
 */
package tac.com.m2m.phone.adapter;

import android.widget.ImageView;

import butterknife.InjectView;

import com.tac.m2m.R;

class FeatureAdapter$ViewHolder {
  @InjectView(R.id.iv_feature_preview) protected ImageView mImageView;
}
