/*
 * Screen for buying one channel. It reads the channel model from its arguments, shows the
 * formatted price at once, and starts a loader for the full channel info, which showChannelInfo
 * can use to fill in name, description and icon. The purchase is posted through the API client,
 * and outcomes arrive as local broadcasts that are listened for only between onStart and onStop.
 * showThankYou moves the state to THANK_FOR_PURCHASE and hides the offer views in favour of the
 * thank-you text.
 */
package tac.com.m2m.phone.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.tac.m2m.R;

import tac.com.m2m.AccountApplication;
import tac.com.m2m.purchase.BuySuccessCallback;
import tac.com.m2m.loader.LoadChannelInfoLoader;
import tac.com.m2m.loader.LoaderHelper;
import tac.com.m2m.model.ChannelInfo;
import tac.com.m2m.model.retrofit.ChannelInfoModel;
import tac.com.m2m.navigation.ContentFragment;
import tac.com.m2m.phone.callback.PurchaseCallbacks;
import tac.com.m2m.view.MyriadProTextView;

public class BuyChannelFragment extends ContentFragment {
    public static final String TAG = BuyChannelFragment.class.getName();

    PurchaseCallbacks callbacks;

    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host activity does not implement
        // PurchaseCallbacks; onDetach clears the reference again.
        callbacks = (PurchaseCallbacks) activity;
    }

    @Override public void onDetach() {
        callbacks = null;
        super.onDetach();
    }

    @Override protected int getLayoutId() {
        return R.layout.dialog_purchase_channel;
    }
    private ChannelInfo channelInfo;

    /**
     * Starts as PURCHASE and changes only in showThankYou.
     */
    private BuyChannelState state = BuyChannelState.PURCHASE;

    @InjectView(R.id.btn_channel_cancel) protected Button mCancel;
    @InjectView(R.id.btn_channel_buy) protected Button mBuy;
    @InjectView(R.id.channel_thank_for_purchase) protected MyriadProTextView mThankForPurchase;
    @InjectView(R.id.channel_description) protected MyriadProTextView mChannelDescription;
    @InjectView(R.id.tv_channel_name) protected MyriadProTextView mChannelName;
    @InjectView(R.id.tv_channel_price) protected TextView mChannelPrice;
    @InjectView(R.id.iv_channel_name) protected ImageView mChannelIcon;
    @InjectView(R.id.channel_data) protected LinearLayout mChannelDataLL;
    @InjectView(R.id.rl_yes_layout) protected RelativeLayout mYesLayout;
    @InjectView(R.id.progress) protected RelativeLayout mProgressRL;

    private ChannelInfoModel channelModel;
    private BroadcastReceiver receiver;

    @Override protected void initComponents(LayoutInflater inflater, View rootView,
      Bundle savedInstanceState) {
        // The arguments must carry a ChannelInfoModel under the key "channel_id"; with no
        // arguments set, getArguments() returns null and this line throws.
        channelModel = (ChannelInfoModel) getArguments().getParcelable("channel_id");
        getActivity().getLayoutInflater();
        receiver = new BuyChannelReceiver(this);
        // The receiver must already exist here, because onStart registers it.
        bindButtons();
        loadChannelInfo();
    }

    //
    // Broadcast registrations
    //

    private void registerBuyReceiver() {
        // Both outcome actions go to the one receiver, and LocalBroadcastManager keeps delivery
        // inside this app process.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("buy_success");
        intentFilter.addAction("buy_fail");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(receiver, intentFilter);
    }

    private void unregisterBuyReceiver() {
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
    }

    @Override public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop keeps the pair balanced, so outcomes
        // broadcast while the fragment is stopped do not reach it.
        registerBuyReceiver();
    }

    @Override public void onStop() {
        unregisterBuyReceiver();
        super.onStop();
    }

    private void loadChannelInfo() {
        // Example: currency "USD" and price 4.5 give "USD 4.50"; %.2f follows the default locale,
        // so the decimal separator may be a comma.
        StringBuilder sb = new StringBuilder(channelModel.getCurrency());
        sb.append(' ')
          .append(String.format("%.2f", Double.valueOf(channelModel.getPrice())));
        mChannelPrice.setText(sb.toString());

        final Bundle args = new Bundle();
        args.putString("channel_id", String.valueOf(channelModel.getId()));

        // Loader id 10 within this fragment; the loader receives the channel id as a string, and
        // its result goes to BuyChannelLoaderCallback.
        LoaderHelper.startLoader(this, 10, LoadChannelInfoLoader.class, new BuyChannelLoaderCallback(this), args);
    }

    final void showChannelInfo(ChannelInfo channel) {
        // A null channel leaves every view unchanged, and a null description keeps the view's
        // existing text. The icon URL is one of two bases picked by selectServerEnabled, with the
        // channel's image name appended.
        if (channel != null) {
            channelInfo = channel;
            String description = channel.getDescription();
            if (description != null) {
                mChannelDescription.setText(description);
                mChannelDescription.setMovementMethod(new ScrollingMovementMethod());
            }
            mChannelName.setText(channel.getName());
            StringBuilder sb = new StringBuilder();
            sb.append(AccountApplication.selectServerEnabled ? "https://api-dev.streaming.example/assets/images/channels/"
              : "https://api.streaming.example/assets/images/channels/")
              .append(channel.getImage());
            AccountApplication.getImageLoader().displayImage(sb.toString(), mChannelIcon);
        }
    }

    final void showThankYou() {
        // Description becomes INVISIBLE rather than GONE, so its space in the layout stays
        // reserved.
        state = BuyChannelState.THANK_FOR_PURCHASE;
        mThankForPurchase.setVisibility(View.VISIBLE);
        mYesLayout.setVisibility(View.GONE);
        mChannelDataLL.setVisibility(View.INVISIBLE);
        mChannelDescription.setVisibility(View.INVISIBLE);
    }

    private void bindButtons() {
        mBuy.setOnClickListener(new BuyChannelRetryListener(this));
        mCancel.setOnClickListener(new BuyChannelPurchaseListener(this));
    }

    final void purchaseChannel() {
        // A one-element id array buys just this channel, using the socket manager's current token;
        // BuySuccessCallback handles the response.
        int ids[] = { channelModel.getId() };
        AccountApplication.getApiClient().postChannels(
          AccountApplication.getSocketManager().getToken(), ids, new BuySuccessCallback());
    }
}
