/*
 * Handles a Retrofit login result for the given login name. A response with a token saves the
 * login in preferences and hands the token to the application. An empty token or a failed request
 * instead sends an in-app authentication broadcast with status false and a string resource id that
 * describes the problem.
 */
package tac.com.m2m.loader.callbacks;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.tac.m2m.R;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import tac.com.m2m.AccountApplication;
import tac.com.m2m.model.retrofit.LoginResponse;
import tac.com.m2m.util.PreferenceUtil;

public class AuthCallback implements Callback<LoginResponse> {

    private String login;

    public AuthCallback(String login) {
        this.login = login;
    }

    @Override
    public void success(LoginResponse authModel, Response response) {
        handleLogin(authModel, response);
    }

    public void handleLogin(LoginResponse authModel, Response response) {
        String newToken = authModel.getToken();
        // A null or empty token counts as a failed login; the empty error text matches neither
        // known case, so it is reported as a wrong login or password.
        if (!TextUtils.isEmpty(newToken)) {
            PreferenceUtil.save(AccountApplication.getContext(), login);
            AccountApplication.getInstance().setToken(newToken);
        } else {
            broadcastStatus("");
        }
    }

    @Override
    public void failure(RetrofitError error) {
        String errorMessage = error.toString();
        Log.d("Error", "error receive" + errorMessage);
        broadcastStatus(errorMessage);
    }

    public void broadcastStatus(String errorMessage) {
        Intent intent = new Intent();
        intent.setAction("authentication");
        intent.putExtra("status", false);
        // Receivers get a string resource id in the description extra, not the message text.
        intent.putExtra("description", errorMessageId(errorMessage));
        LocalBroadcastManager.getInstance(AccountApplication.getContext()).sendBroadcast(intent);
    }

    /**
     * Picks the message by substring in the error text: a certificate validation failure first,
     * then an unknown host as no internet, else a wrong login or password. For example, text
     * containing "Unable to resolve host" gives autorize_no_internet_error.
     */
    public int errorMessageId(String errorMessage) {
        if (errorMessage.contains("com.android.org.bouncycastle.jce.exception.ExtCertPathValidatorException: Could not validate certificate")) {
            return R.string.autorize_certificat_error;
        } else if (errorMessage.contains("Unable to resolve host")) {
            return R.string.autorize_no_internet_error;
        } else {
            return R.string.autorize_wrong_login_password_error;
        }
    }
}
