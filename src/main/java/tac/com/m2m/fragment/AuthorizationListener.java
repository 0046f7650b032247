/*
 * Handles the result of an authorization action for the login screen. It reads the boolean
 * "status" extra, hides the fragment's progress, and on success passes control to the fragment's
 * onAuthorized. On failure it shows an error dialog and clears the stored accounts.
 */
package tac.com.m2m.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.tac.m2m.R;

import tac.com.m2m.AccountApplication;
import tac.com.m2m.dialog.OkDialog;
import tac.com.m2m.navigation.NavigationActionListener;

class AuthorizationListener implements NavigationActionListener {
    final LoginFragment fragment;

    AuthorizationListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(String method, Intent resultCallback) {
        // A result without a "status" extra counts as a failed authorization.
        boolean status = resultCallback.getBooleanExtra("status", false);
        Log.d(LoginFragment.TAG, "onAutorizated " + status);
        fragment.hideProgress();
        if (!status) {
            String str = resultCallback.getStringExtra("description");
            // The "description" extra is first tried as text. Only when that is empty or absent is
            // it read as an int string resource id, where -1 means none and falls back to the
            // generic authorization error.
            if (!TextUtils.isEmpty(str)) {
                OkDialog.newInstance(fragment, fragment.getString(R.string.error), str).show(fragment.getFragmentManager(), "");
            } else {
                int strId = resultCallback.getIntExtra("description", -1);
                if (strId == -1) {
                    strId = R.string.autorize_error;
                }
                OkDialog.newInstance(fragment, fragment.getString(R.string.error), fragment.getString(strId)).show(fragment.getFragmentManager(), "");
            }
            // Accounts are cleared only after the dialog is shown, and the early return keeps
            // onAuthorized from running.
            AccountApplication.clearAccounts();
            return;
        }
        fragment.onAuthorized();
    }
}
