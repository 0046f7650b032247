/*
 * Checks the email field and then the password field on click. When both pass, it notifies the
 * callback and asks the shared API client to log in, handing it the same callback. A non-empty
 * string from InputValidator counts as the error and is set on that field. The password is checked
 * only once the email passes, so each click shows at most one field error.
 */
package tac.com.m2m.callback.click;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import tac.com.m2m.AccountApplication;
import tac.com.m2m.controller.InputValidator;
import tac.com.m2m.callback.ApiCallback;

public class LoginFormClickListener implements View.OnClickListener {

    protected EditText emailField;

    protected EditText passwordField;

    private ApiCallback loginCallback;


    public LoginFormClickListener(EditText email, EditText password, ApiCallback callback){
        emailField = email;
        passwordField = password;
        loginCallback = callback;
    }

    @Override
    public void onClick(View view) {

        String email = emailField.getText().toString();
        String password = passwordField.getText().toString();
        String emailError;

        emailError = InputValidator.emptyFieldError(email);
        if(!TextUtils.isEmpty(emailError)){
            emailField.setError(emailError);
        } else {
            String passwordError = InputValidator.emptyFieldMessage(password);
            if(!TextUtils.isEmpty(passwordError)){
                passwordField.setError(passwordError);
            } else {
                // Both values are passed exactly as typed, with no trimming.
                submit(email, password);
            }
        }
    }

    private void submit(String email, String password){
        // onRequestStart runs before login so the callback sees the start before any result.
        loginCallback.onRequestStart();
        AccountApplication.getApiClient().login(email, password, loginCallback);
    }
}
