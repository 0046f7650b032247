/*
 * Sets tokens on a list of channels from a socket response whose transaction matched, then
 * broadcasts the whole list under action "channel_with_tokens". Each channel looks up its entry in
 * the response's "channels" object by its decimal id, so id 5 uses key "5".
 */
package tac.com.m2m.callback.token;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import tac.com.m2m.AccountApplication;
import tac.com.m2m.model.ChannelInfo;

public class ChannelTokensListener extends TokenResponseHandler {

    /**
     * Supplied by the caller; tokens are set on these objects in place.
     */
    private ArrayList<ChannelInfo> channels;
    public static final String TAG = ChannelTokensListener.class.getName();


    public ChannelTokensListener(int transactionId, ArrayList<ChannelInfo> channels) {
        super(transactionId);
        this.channels = channels;
    }

    @Override
    protected void onResponse(JSONObject response) {
        JSONObject channelTokens = null, channelToken;
        try {
            // If "channels" is missing, the exception skips the loop, but the list is still
            // broadcast without changes.
            channelTokens = response.getJSONObject("channels");
            for(int i=0; i<channels.size(); i++) {
                channelToken = channelTokens.optJSONObject("" + channels.get(i).getId());
                // Channels without an entry keep whatever token they already had.
                if (channelToken != null) {
                    channels.get(i).setToken(parseToken(channelToken));
                }
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        Intent intent = new Intent();
        intent.setAction("channel_with_tokens");
        intent.putExtra("channels", channels);
        LocalBroadcastManager.getInstance(AccountApplication.getContext()).sendBroadcast(intent);
    }
}
