/*
 * Receives the result of a registration API request and reports it on the registration fragment.
 * onRequestStart shows progress, and both success and failure hide it again and show an OkDialog.
 * Failures are mapped by HTTP status: 400 means a missing email or password, 406 means the user
 * already exists, and any other code gives a generic error.
 */
package tac.com.m2m.fragment;

import android.util.Log;

import com.tac.m2m.R;

import java.util.Map;

import org.json.JSONObject;

import retrofit.RetrofitError;
import retrofit.client.Response;

import tac.com.m2m.callback.ApiCallback;
import tac.com.m2m.dialog.OkDialog;

class RegistrationCallback extends ApiCallback {
    final RegistrationFragment fragment;

    RegistrationCallback(RegistrationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(Object result, Response response) {
        // Gson reads the body of an Object callback as a map of its fields.
        onRequestSuccess(new JSONObject((Map) result), response);
    }

    /**
     * The body is only logged; the success dialog shows a fixed message whatever the server
     * returned.
     */
    public void onRequestSuccess(JSONObject response, Response response2) {
        Log.d(RegistrationFragment.TAG, "onRequestSuccess " + response.toString());
        fragment.hideProgress();
        OkDialog.newInstance(fragment, fragment.getString(R.string.success), fragment.getString(R.string.account_created_success)).show(fragment.getFragmentManager(), "");
    }

    @Override
    public void failure(RetrofitError error) {
        Log.d(RegistrationFragment.TAG, "onRequestError " + error.toString());
        fragment.hideProgress();
        // без ответа сервера (ошибка сети) показывается общая ошибка
        int status = error.getResponse() != null ? error.getResponse().getStatus() : -1;
        // Example: a request that times out has no Response, so status is -1, matches no case, and
        // lands in the default branch.
        switch (status) {
            case 400:
                OkDialog.newInstance(fragment, fragment.getString(R.string.error), fragment.getString(R.string.error_missed_email_or_password)).show(fragment.getFragmentManager(), "");
                return;
            case 406:
                OkDialog.newInstance(fragment, fragment.getString(R.string.error), fragment.getString(R.string.error_user_exists)).show(fragment.getFragmentManager(), "");
                return;
            default:
                OkDialog.newInstance(fragment, fragment.getString(R.string.error), fragment.getString(R.string.unexpected_error)).show(fragment.getFragmentManager(), "");
                return;
        }
    }

    @Override
    public void onRequestStart() {
        fragment.showProgress();
    }
}
