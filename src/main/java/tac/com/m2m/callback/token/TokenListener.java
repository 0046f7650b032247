/*
 * Handles the socket response for one channel's token. Once the base class has matched the
 * transaction, it reads the entry keyed by this channel id from "channels". It then tells the app
 * instance that a token arrived and broadcasts the token under action "token".
 */
package tac.com.m2m.callback.token;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import org.json.JSONException;
import org.json.JSONObject;

import tac.com.m2m.AccountApplication;
import tac.com.m2m.M2MAppImpl;
import tac.com.m2m.model.ChannelToken;

public class TokenListener extends TokenResponseHandler {
    public static final String TAG = TokenListener.class.getName();


    private int channelId;


    public TokenListener(int transactionId, int channelId) {
        super(transactionId);
        this.channelId = channelId;
    }

    @Override
    protected void onResponse(JSONObject response) {
        // Stays null when "channels" or this channel's key is missing. The exception is swallowed,
        // and a null token is still broadcast after onTokenReceived.
        ChannelToken token = null;
        try {
            JSONObject obj = response.getJSONObject("channels");
            // The key is the decimal id, so channel 12 is read from "12".
            token = parseToken(obj.getJSONObject("" + channelId));

        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        M2MAppImpl.getInstance().onTokenReceived();

        Intent intent = new Intent();
        intent.setAction("token");
        intent.putExtra("token", token);
        LocalBroadcastManager.getInstance(AccountApplication.getContext()).sendBroadcast(intent);
    }


}
