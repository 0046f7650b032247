/*
 * Validates the login form and starts an account-based login, reporting progress to the
 * LoginListener. Without network it only broadcasts a failed "authentication" intent and touches
 * neither the fields nor the presenter. Otherwise the email is checked before the password, so
 * only the first error shows, and either failure calls onLoginFinished. On valid input it calls
 * onLoginStarted and builds a LoginRequest. It then uses AccountManager either to remove the first
 * account of the app's account type before sending, or to send at once.
 */
package tac.com.m2m.callback.click.login;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.tac.m2m.R;

import tac.com.m2m.AccountApplication;
import tac.com.m2m.controller.InputValidator;
import tac.com.m2m.listener.AccountCallback;
import tac.com.m2m.listener.LoginListener;
import tac.com.m2m.listener.LoginRequest;
import tac.com.m2m.util.NetworkUtil;

public class AccountLoginClickListener implements View.OnClickListener {

    protected EditText emailField;

    protected EditText passwordField;

    private Context context;

    private LoginListener presenter;


    public AccountLoginClickListener(Context context, EditText email, EditText password, LoginListener presenter){
        this.context = context;
        emailField = email;
        passwordField = password;
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {

        if (!NetworkUtil.isNetworkAvailable()) {
            Intent intent = new Intent();
            intent.setAction("authentication");
            intent.putExtra("status", false);
            // The description extra is the string resource id, an int, not the resolved text.
            intent.putExtra("description",R.string.autorize_no_internet_error);
            LocalBroadcastManager.getInstance(AccountApplication.getContext()).sendBroadcast(intent);
        } else {
            String email = emailField.getText().toString();
            String password = passwordField.getText().toString();
            String emailError;

            emailError = InputValidator.emptyFieldError(email);
            if (!TextUtils.isEmpty(emailError)) {
                // Ends the presenter's login state before marking the field, since no request will
                // follow.
                presenter.onLoginFinished();
                emailField.setError(emailError);
            } else {
                String passwordError = InputValidator.emptyFieldMessage(password);
                if (!TextUtils.isEmpty(passwordError)) {
                    presenter.onLoginFinished();
                    passwordField.setError(passwordError);
                } else {
                    presenter.onLoginStarted();
                    LoginRequest request = new LoginRequest(email, password);
                    String accountType = context.getResources().getString(R.string.account_type);
                    AccountManager accountManager = AccountManager.get(context);
                    Account[] accounts = accountManager.getAccountsByType(accountType);
                    // an existing account is removed first, the callback then sends the request
                    if (accounts.length > 0) {
                        // Only the first matching account is removed; any others stay.
                        Account currentAccount = accounts[0];
                        AccountApplication.removeAccount(currentAccount, new AccountCallback(request));
                    } else {
                        request.send();
                    }
                }
            }
        }
    }
}
