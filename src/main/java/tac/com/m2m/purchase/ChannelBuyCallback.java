/*
 * Delivers a fetched channel list to in-app receivers under the buy_channel action. On success the
 * first ChannelInfoModel goes out in the channel_id extra. On failure, CastUtils.showMessage gets
 * the cannot_load_channel_data text and a buy_channel broadcast with error set to true is sent.
 * Both outcomes use the same action, so receivers check the error extra to tell them apart.
 */
package tac.com.m2m.purchase;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.tac.m2m.R;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import tac.com.m2m.AccountApplication;
import tac.com.m2m.model.retrofit.ChannelInfoModel;
import tac.com.m2m.util.CastUtils;

public class ChannelBuyCallback implements Callback<List<ChannelInfoModel>> {

    @Override
    public void success(List<ChannelInfoModel> channels, Response response) {
        broadcastChannel(channels, response);
    }

    public void broadcastChannel(List<ChannelInfoModel> channels, Response response) {
        Intent intent = new Intent();
        intent.setAction("buy_channel");
        // Only the first channel is sent; an empty list fails as an error does.
        if (channels.isEmpty()) {
            // failure never reads its argument, so passing null here is enough to send the error
            // broadcast.
            failure(null);
            return;
        }
        // putExtra accepts the model only as a Serializable or Parcelable, so ChannelInfoModel
        // must be one of them.
        intent.putExtra("channel_id", channels.get(0));
        LocalBroadcastManager.getInstance(AccountApplication.getContext()).sendBroadcast(intent);
    }

    @Override
    public void failure(RetrofitError error) {
        CastUtils.showMessage(AccountApplication.getContext().getString(R.string.cannot_load_channel_data));
        Intent intent = new Intent();
        intent.setAction("buy_channel");
        // Receivers tell this case apart from a success by the error extra, because the action is
        // the same.
        intent.putExtra("error", true);
        LocalBroadcastManager.getInstance(AccountApplication.getContext()).sendBroadcast(intent);
    }
}
