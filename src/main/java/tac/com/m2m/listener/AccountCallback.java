/*
 * Links the account manager's removal callback to a pending login, so the login goes out only
 * after the removal future completes.
 */
package tac.com.m2m.listener;

import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;

/**
 * Sends a login request once the removal of the stored account has finished.
 */
public class AccountCallback implements AccountManagerCallback<Boolean> {

    private final LoginRequest request;

    public AccountCallback(LoginRequest request) {
        this.request = request;
    }

    public LoginRequest getListener() {
        return request;
    }

    @Override
    public void run(AccountManagerFuture<Boolean> future) {
        // The future's result is never read, so the login is sent whether or not the removal
        // succeeded.
        request.onAccountRemoved();
    }
}
