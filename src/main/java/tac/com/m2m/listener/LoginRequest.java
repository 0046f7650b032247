/*
 * Holds the credentials and passes them to the API client's asynchronous login, whose result goes
 * to an AuthCallback built from the e-mail.
 */
package tac.com.m2m.listener;

import tac.com.m2m.AccountApplication;
import tac.com.m2m.loader.callbacks.AuthCallback;

/**
 * A login with e-mail and password, sent once an old account is out of the way.
 */
public class LoginRequest {

    private final String email;
    private final String password;

    public LoginRequest(String email, String password) {
        this.email = email;
        this.password = password;
    }

    public void send() {
        AccountApplication.getApiClient().loginAsync(email, password, new AuthCallback(email));
    }

    /**
     * AccountCallback calls this once the old account is removed, and it only sends the login.
     */
    public void onAccountRemoved() {
        send();
    }
}
