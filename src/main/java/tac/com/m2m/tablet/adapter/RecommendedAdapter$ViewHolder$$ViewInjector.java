/*
 * Binds the four views of a recommended item into RecommendedAdapter.ViewHolder through Butter
 * Knife's Finder; reset nulls them all again.
 */
package tac.com.m2m.tablet.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.tac.m2m.R;

public class RecommendedAdapter$ViewHolder$$ViewInjector {
  public static void inject(Finder finder, final RecommendedAdapter.ViewHolder target, Object source) {
    // Field and id names differ here: each field simply takes whatever view carries the id beside
    // it.
    target.mRecommendedPreview = (ImageView) finder.findRequiredView(source, R.id.item_reccomended, "field 'mRecommendedPreview'");
    target.mTitle = (TextView) finder.findRequiredView(source, R.id.channel_name, "field 'mTitle'");
    target.mNowOnTv = (TextView) finder.findRequiredView(source, R.id.recommended_not_on_tv, "field 'mNowOnTv'");
    target.mYouWatched = (TextView) finder.findRequiredView(source, R.id.channel_next, "field 'mYouWatched'");
  }

  public static void reset(RecommendedAdapter.ViewHolder target) {
    target.mRecommendedPreview = null;
    target.mTitle = null;
    target.mNowOnTv = null;
    target.mYouWatched = null;
  }
}
