/*
 * Makes AccountManager.getAuthToken in Robolectric tests run the app's AccountAuthenticator
 * synchronously. Its Bundle is returned at once through a future that is already done. A callback,
 * if one is given, is posted to the main looper rather than run inline, so a test sees it only
 * after that looper runs.
 */
package tac.com.m2m;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAccountManager;

import tac.com.m2m.sync.AccountAuthenticator;

/**
 * Hands a token request to the app's authenticator, as Android's account framework does and
 * Robolectric's does not.
 */
@Implements(AccountManager.class)
public class AuthenticatingAccountManager extends ShadowAccountManager {

    @Implementation
    @Override
    protected AccountManagerFuture<Bundle> getAuthToken(Account account, String authTokenType, Bundle options,
            boolean notifyAuthFailure, final AccountManagerCallback<Bundle> callback, Handler handler) {
        // The response argument is null, so only the Bundle returned here reaches the caller. A
        // new authenticator is built for each request.
        final Bundle result = new AccountAuthenticator(RuntimeEnvironment.getApplication())
                .getAuthToken(null, account, authTokenType, options);
        // The result exists before the future is built. So cancel always fails, isDone is always
        // true and the timeout is ignored.
        final AccountManagerFuture<Bundle> future = new AccountManagerFuture<Bundle>() {
            public boolean cancel(boolean interrupt) { return false; }
            public boolean isCancelled() { return false; }
            public boolean isDone() { return true; }
            public Bundle getResult() { return result; }
            public Bundle getResult(long timeout, TimeUnit unit) { return result; }
        };
        if (callback != null) {
            // Posted rather than run inline, so the callback comes after getAuthToken has
            // returned. The handler argument is never used.
            new Handler(Looper.getMainLooper()).post(() -> callback.run(future));
        }
        return future;
    }
}
