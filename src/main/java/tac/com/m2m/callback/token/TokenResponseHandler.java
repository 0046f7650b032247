/*
 * Base for socket listeners that answer token requests. Each instance carries the transaction id
 * of its request. call drops any response whose transactionId differs and hands the rest to the
 * subclass's onResponse. parseToken turns one token JSON entry into a ChannelToken for subclasses.
 */
package tac.com.m2m.callback.token;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import io.socket.emitter.Emitter;

import tac.com.m2m.AccountApplication;
import tac.com.m2m.model.ChannelToken;

public abstract class TokenResponseHandler implements Emitter.Listener {

    public static final String TAG = TokenResponseHandler.class.getName();

    private int transactionId;

    public TokenResponseHandler(int transactionId){
        this.transactionId = transactionId;
    }

    /**
     * Returns false when the ids differ or when transactionId is absent or not an int; the JSON
     * error is logged.
     */
    protected boolean matchesTransaction(JSONObject object){
        boolean match = false;
        int id;
        try {
            id = object.getInt("transactionId");
            if (transactionId == id) {
                match = true;
            }
        } catch (JSONException e) {
            Log.e(TAG,e.toString());
        }
        return match;
    }

    @Override
    public void call(final Object... data) {
        Log.i(TAG, "videoTokenSuccess");
        if (AccountApplication.isDebuggable())
            Log.i(TAG, "videoTokenSuccess" + data[0]);

        // The first argument must be a JSONObject; any other type fails this cast.
        JSONObject response = (JSONObject) data[0];

        // responses belonging to other transactions are ignored
        if (matchesTransaction(response)) {
            onResponse(response);
        }
    }

    protected abstract void onResponse(JSONObject response);

    protected ChannelToken parseToken(JSONObject obj) {
        String tokenString = "";
        String header = null, interval = null;
        ChannelToken token = new ChannelToken();

        // If "token" is missing, the catch is reached before header and interval are read, so the
        // token comes back with no value or header and lifetime 0.
        try {
            tokenString = obj.getString("token");
            if (obj.has("header")) {
                header = obj.getString("header");
            }
            if (obj.has("interval")) {
                interval = obj.getString("interval");
            }
        } catch (JSONException e) {
            Log.d(TAG, e.toString());
        }

        // With header "X" and token "abc", the raw header is "X:abc". Without a header, the bare
        // token becomes the value.
        if (!TextUtils.isEmpty(header)) {
            token.setRawHeader((header + ":" + tokenString));
            token.setHeader(header, tokenString);
        } else if (!TextUtils.isEmpty(tokenString)) {
            token.setValue(tokenString);
        }

        // A missing or empty interval gives 0 and "300" gives 300; a non-numeric string throws
        // NumberFormatException out of parseToken.
        int timeout = !TextUtils.isEmpty(interval) ? Integer.parseInt(interval) : 0;
        token.setLifetime(timeout);

        return token;
    }


}
