/*
 * Reports the outcome of a purchase call to in-app receivers as a bare broadcast, buy_success or
 * buy_fail, ignoring the returned data.
 */
package tac.com.m2m.purchase;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import tac.com.m2m.AccountApplication;

public class BuySuccessCallback implements Callback<Object> {

    @Override
    public void success(Object data, Response response) {
        broadcastAction("buy_success");
    }

    @Override
    public void failure(RetrofitError error) {
        broadcastAction("buy_fail");
    }

    /**
     * The intent has no extras, so receivers learn the outcome from the action alone.
     */
    public void broadcastAction(String action) {
        Intent intent = new Intent();
        intent.setAction(action);
        LocalBroadcastManager.getInstance(AccountApplication.getContext()).sendBroadcast(intent);
    }
}
