/*
 * Callback for the account manager's auth-token request, holding the connection monitor that made
 * the request.
 */
package tac.com.m2m.controller;

import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.os.Bundle;

class AccountCallback implements AccountManagerCallback<Bundle> {

    final ConnectionMonitor monitor;

    AccountCallback(ConnectionMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void run(AccountManagerFuture<Bundle> future) {
    }

}
