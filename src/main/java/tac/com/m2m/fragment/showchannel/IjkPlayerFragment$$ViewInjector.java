/*
 * Binds the required item_textureView view to IjkPlayerFragment.mTextureView on inject and clears
 * it on reset. A layout without that id fails at inject.
 */
package tac.com.m2m.fragment.showchannel;

import butterknife.ButterKnife;

import com.tac.m2m.R;

public class IjkPlayerFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final tac.com.m2m.fragment.showchannel.IjkPlayerFragment target, Object source) {
    target.mTextureView = (tac.com.m2m.ijkplayer.media.IjkVideoView) finder.findRequiredView(source, R.id.item_textureView, "field 'mTextureView'");
  }

  public static void reset(tac.com.m2m.fragment.showchannel.IjkPlayerFragment target) {
    target.mTextureView = null;
  }
}
