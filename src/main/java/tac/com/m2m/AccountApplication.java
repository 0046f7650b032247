package tac.com.m2m;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;

import java.util.ArrayList;

import com.tac.m2m.R;

import tac.com.m2m.listener.AccountCallback;
import tac.com.m2m.controller.DialogHost;
import tac.com.m2m.model.ChannelInfo;
import tac.com.m2m.provider.ActivityProvider;
import tac.com.m2m.util.AppSettings;
import tac.com.m2m.util.CustomTypefaceSpan;

/**
 * Keeps the current account and forwards device-specific settings to the DeviceConfig chosen by
 * the subclass.
 */
public abstract class AccountApplication extends CoreApplication {

    protected static DeviceConfig delegate;
    private static CustomTypefaceSpan typefaceSpan;
    private static AccountApplication instance;
    public static Account account;
    /** Set on the login screen; the next start keeps the account of a login only while it is true. */
    public static boolean rememberMe;

    public static CustomTypefaceSpan getTypefaceSpan() {
        // The font is loaded from assets on the first call and the same span is reused afterwards.
        if (typefaceSpan == null) {
            Typeface type = Typeface.createFromAsset(getContext().getAssets(), "base_font.ttf");
            typefaceSpan = new CustomTypefaceSpan("", type);
        }
        return typefaceSpan;
    }

    public static AccountApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // super.onCreate must run first, because it sets the context and the server flag that
        // later steps depend on.
        new AppInitializer().initialize();

        // Every static forwarder below uses this delegate, so calling one before onCreate throws
        // NullPointerException.
        delegate = createDelegate();
        final AccountManager accountManager = AccountManager.get(this);

        final Account[] appAccounts = accountManager.getAccountsByType(getString(R.string.account_type));

        // A single stored account becomes the current one when its login asked to be remembered.
        // With more than one, all of them are removed and account stays null.
        if (appAccounts.length != 0 && appAccounts.length > 0) {
            if (appAccounts.length > 1) {
                for (Account appAccount : appAccounts) {
                    // removeAccountExplicitly exists from API 22 (LOLLIPOP_MR1); older releases
                    // use the deprecated asynchronous removal.
                    if (Build.VERSION.SDK_INT < 22) {
                        removeAccountWithCallback(accountManager, appAccount, null);
                    } else {
                        removeAccountExplicitly(accountManager, appAccount);
                    }
                }
            } else if (AppSettings.getInstance().isRememberMe()) {
                account = appAccounts[0];
            }
        }
    }

    public static void setAccount(Account account) {
        AccountApplication.account = account;
    }

    /**
     * Clears the in-memory account before removing every stored account of the app's type.
     */
    public static void clearAccounts() {
        account = null;
        final AccountManager accountManager = AccountManager.get(getContext());
        final Account[] appAccounts = accountManager.getAccountsByType(getContext().
                getString(R.string.account_type));

        removeAccounts(accountManager, appAccounts);
    }

    private static void removeAccounts(AccountManager manager, Account[] accounts) {
        if (Build.VERSION.SDK_INT < 22) {
            clearAndRemoveAccounts(manager, accounts);
        } else {
            removeAccountsExplicitly(manager, accounts);
        }
    }

    public static void removeAccount(Account account, AccountCallback callback) {
        AccountManager accountManager = AccountManager.get(getContext());

        // On API 22 and later, removal is synchronous and the listener is called at once. On older
        // releases, the callback runs when AccountManager finishes.
        if (Build.VERSION.SDK_INT < 22) {
            removeAccountWithCallback(accountManager, account, callback);
        } else {
            removeAccountExplicitly(accountManager, account);
            callback.getListener().onAccountRemoved();
        }
    }

    @SuppressWarnings("deprecation")
    private static void removeAccountWithCallback(AccountManager accountManager, Account account,
                                                  AccountManagerCallback<Boolean> callback) {
        // The password is cleared before the asynchronous removal is requested.
        accountManager.clearPassword(account);
        accountManager.removeAccount(account, callback, null);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    private static void removeAccountExplicitly(AccountManager manager, Account account) {
        manager.removeAccountExplicitly(account);
    }

    @SuppressWarnings("deprecation")
    private static void clearAndRemoveAccounts(AccountManager manager, Account[] accounts) {
        for (Account account : accounts) {
            manager.clearPassword(account);
            manager.removeAccount(account, null, null);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    private static void removeAccountsExplicitly(AccountManager manager, Account[] accounts) {
        for (Account account : accounts) {
            manager.removeAccountExplicitly(account);
        }
    }

    /**
     * Removes all accounts, then reconnects the SocketManager returned by getDatabase.
     */
    public static void resetAll() {
        clearAccounts();
        getDatabase().reconnect();
    }

    public static int getSetting0() {
        return delegate.getDrawerTitlesRes();
    }

    public static String getServerUrl() {
        return delegate.getAppName();
    }

    public static void startChannel(Context context, ChannelInfo channelInfo, String arg) {
        delegate.startChannel(context, channelInfo, arg);
    }

    public static DialogHost getChannelController() {
        return delegate.createController();
    }

    public static ActivityProvider getService() {
        return delegate.createRepository();
    }

    public static int getSetting1() {
        return delegate.getDefaultDrawerPosition();
    }

    public static int getSetting2() {
        return delegate.getChannelLeftRowLayout();
    }

    public static int getSetting3() {
        return delegate.getChannelUpperHeaderLayout();
    }

    public static int getSetting4() {
        return delegate.getNowPlayingIcon();
    }

    public static int getSetting5() {
        return delegate.getChannelItemBackground();
    }

    public static String getSetting6() {
        return delegate.getPlatformName();
    }

    public static String getDeviceName() {
        return delegate.getAppName();
    }

    public static String getDeviceType() {
        return delegate.getPlatformName();
    }

    // The session of this app, kept by the SocketManager that getDatabase returns.

    public void setToken(String token) {
        getDatabase().start(token);
    }

    public boolean isConnected() {
        return getDatabase().isConnected();
    }

    public void reconnect() {
        getDatabase().reconnect();
    }

    public void logout() {
        getDatabase().logout();
    }

    public void clearSession() {
        getDatabase().disconnect();
    }

    public void refresh() {
        getDatabase().requestUserChannels();
    }

    public void openChannel(int channelId) {
        getDatabase().openChannel(channelId);
    }

    public void requestToken(int channelId) {
        getDatabase().requestVideoToken(channelId);
    }

    public void setVisibleChannels(ArrayList<ChannelInfo> channels) {
        getDatabase().requestVideoTokenForChannels(channels);
    }

    public void playChannelOnDevice(int channelId, String socketId) {
        getDatabase().changeChannel(channelId, socketId);
    }

    public void onDragStarted() {
        getDatabase().requestActivatedDevices();
    }

    /** A channel is about to open: replies to the token request of the previous one are dropped. */
    public void prepareForChannelChange() {
        getDatabase().unsubscribeVideoToken();
    }

    /** A token request was answered; the next token comes with the next request. */
    public void onTokenReceived() {
        getDatabase().unsubscribeVideoToken();
    }

    /**
     * Called once from onCreate; its result backs every settings forwarder.
     */
    protected abstract DeviceConfig createDelegate();
}
