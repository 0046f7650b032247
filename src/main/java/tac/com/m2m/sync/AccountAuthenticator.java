/*
 * Account authenticator with only two working operations: removal approval and token requests.
 * Every other operation logs its name and throws UnsupportedOperationException. A token request
 * does not return a token. getAuthToken reads the stored password and starts an asynchronous login
 * through the application's API client, and AuthCallback receives the outcome.
 */
package tac.com.m2m.sync;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import tac.com.m2m.AccountApplication;
import tac.com.m2m.loader.callbacks.AuthCallback;

public class AccountAuthenticator extends AbstractAccountAuthenticator {

  public static final String TAG = AccountAuthenticator.class.getName();
  /**
   * Kept so getAuthToken can reach the AccountManager for this context.
   */
  private Context context;

  public AccountAuthenticator(Context context) {
    super(context);
    this.context = context;
  }

  @Override
  public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
    Log.d(TAG, "editProperties");
    throw new UnsupportedOperationException();
  }

  @Override
  public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType,
      String[] requiredFeatures, Bundle options) {
    Log.d(TAG, "addAccount");
    throw new UnsupportedOperationException();
  }

  @Override
  public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
    Log.d(TAG, "confirmCredentials");
    throw new UnsupportedOperationException();
  }

  @Override
  public Bundle getAccountRemovalAllowed(AccountAuthenticatorResponse response, Account account) {
    Log.d(TAG, "getAccountRemovalAllowed");
    Bundle result = new Bundle();
    // Always answers true, so every removal request for any account is allowed.
    result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, true);
    return result;
  }

  @Override
  public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType,
      Bundle options) {

    AccountManager am = AccountManager.get(context);
    String login = account.name;
    Log.d(TAG, "getAuthToken login = " + login);
    // The password comes from the AccountManager store; the user is not asked for credentials
    // here.
    String password = am.getPassword(account);
    // Nothing here waits for the login; its result goes to AuthCallback, which is built with the
    // account name.
    AccountApplication.getApiClient().loginAsync(account.name, password, new AuthCallback(login));
    // Returns at once with an empty bundle. The caller gets neither a token nor an intent in the
    // result; any token arrives only through the callback.
    return Bundle.EMPTY;
  }

  @Override
  public String getAuthTokenLabel(String authTokenType) {
    Log.d(TAG, "getAuthTokenLabel");
    throw new UnsupportedOperationException();
  }

  @Override
  public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType,
      Bundle options) {
    Log.d(TAG, "updateCredentials");
    throw new UnsupportedOperationException();
  }

  @Override
  public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
    Log.d(TAG, "hasFeatures");
    throw new UnsupportedOperationException();
  }
}
