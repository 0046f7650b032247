/*
 * Turns the outcome of a stream purchase request into an in-app broadcast: buy_stream_success when
 * Retrofit reports success, buy_stream_fail on any failure; the response body is ignored.
 */
package tac.com.m2m.purchase;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import tac.com.m2m.AccountApplication;

public class BuyStreamCallback implements Callback<Object> {
    @Override
    public void success(Object o, Response response) {
        broadcastAction("buy_stream_success");
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        broadcastAction("buy_stream_fail");
    }

    /**
     * The intent carries only the action, with no extras, and stays inside the app process.
     */
    public void broadcastAction(String action) {
        Intent intent = new Intent();
        intent.setAction(action);
        LocalBroadcastManager.getInstance(AccountApplication.getContext()).sendBroadcast(intent);
    }
}
