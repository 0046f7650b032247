/*
 * Binds the views of BuyChannelFragment. inject looks up each view by id in the given source,
 * casts it to its widget type and stores it in the matching protected field. reset sets the same
 * ten fields back to null, so the fragment no longer holds those views. The quoted field names
 * serve only for the message when a lookup fails.
 */
package tac.com.m2m.phone.fragment;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.tac.m2m.R;

import tac.com.m2m.view.MyriadProTextView;

public class BuyChannelFragment$$ViewInjector {
  public static void inject(Finder finder, final tac.com.m2m.phone.fragment.BuyChannelFragment target, Object source) {
    // findRequiredView fails rather than returning null, so every id listed here must exist in the
    // inflated layout, and each cast must match the widget type declared there.
    target.mCancel = (Button) finder.findRequiredView(source, R.id.btn_channel_cancel, "field 'mCancel'");
    target.mBuy = (Button) finder.findRequiredView(source, R.id.btn_channel_buy, "field 'mBuy'");
    target.mThankForPurchase = (MyriadProTextView) finder.findRequiredView(source, R.id.channel_thank_for_purchase, "field 'mThankForPurchase'");
    target.mChannelDescription = (MyriadProTextView) finder.findRequiredView(source, R.id.channel_description, "field 'mChannelDescription'");
    target.mChannelName = (MyriadProTextView) finder.findRequiredView(source, R.id.tv_channel_name, "field 'mChannelName'");
    target.mChannelPrice = (TextView) finder.findRequiredView(source, R.id.tv_channel_price, "field 'mChannelPrice'");
    target.mChannelIcon = (ImageView) finder.findRequiredView(source, R.id.iv_channel_name, "field 'mChannelIcon'");
    target.mChannelDataLL = (LinearLayout) finder.findRequiredView(source, R.id.channel_data, "field 'mChannelDataLL'");
    target.mYesLayout = (RelativeLayout) finder.findRequiredView(source, R.id.rl_yes_layout, "field 'mYesLayout'");
    target.mProgressRL = (RelativeLayout) finder.findRequiredView(source, R.id.progress, "field 'mProgressRL'");
  }

  public static void reset(tac.com.m2m.phone.fragment.BuyChannelFragment target) {
    target.mCancel = null;
    target.mBuy = null;
    target.mThankForPurchase = null;
    target.mChannelDescription = null;
    target.mChannelName = null;
    target.mChannelPrice = null;
    target.mChannelIcon = null;
    target.mChannelDataLL = null;
    target.mYesLayout = null;
    target.mProgressRL = null;
  }
}
