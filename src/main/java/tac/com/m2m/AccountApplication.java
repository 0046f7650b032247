/*
 * Extends the base application with account handling and device-specific configuration. On startup
 * it checks the accounts of the app's type: one remembered account becomes current, and two or
 * more are all removed. Account removal takes the clearPassword/removeAccount route below API 22
 * and removeAccountExplicitly from API 22 on. Static getters forward to a DeviceConfig that the
 * subclass supplies in onCreate, and instance methods pass session actions to the shared
 * SocketManager.
 */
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
 * Subclasses choose the DeviceConfig by implementing createDeviceConfig.
 */
public abstract class AccountApplication extends CoreApplication {

    /**
     * Set once in onCreate from createDeviceConfig.
     */
    protected static DeviceConfig deviceConfig;
    private static CustomTypefaceSpan typefaceSpan;
    private static AccountApplication instance;
    /**
     * The account in use. It is null when none is stored, when several were found at startup, or
     * after clearAccounts.
     */
    public static Account account;
    /** Set on the login screen; the next start keeps the account of a login only while it is true. */
    public static boolean rememberMe;

    /**
     * Created lazily on the first call from an asset, so it needs the context that
     * CoreApplication.onCreate sets.
     */
    public static CustomTypefaceSpan getTypefaceSpan() {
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
        // Assigned before AppInitializer runs, so getInstance already returns this application
        // during initialization.
        instance = this;
        new AppInitializer().initialize();

        // Every static forwarder below uses this config, so calling one before onCreate throws
        // NullPointerException.
        deviceConfig = createDeviceConfig();
        final AccountManager accountManager = AccountManager.get(this);

        // The account type comes from a string resource, so only this app's accounts are found.
        final Account[] appAccounts = accountManager.getAccountsByType(getString(R.string.account_type));

        // A single stored account becomes the current one when its login asked to be remembered.
        // With more than one, all of them are removed and account stays null.
        if (appAccounts.length != 0 && appAccounts.length > 0) {
            if (appAccounts.length > 1) {
                for (Account appAccount : appAccounts) {
                    // removeAccountExplicitly exists only from API 22, so older systems clear the
                    // password and use the asynchronous removeAccount.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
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
     * The current account is dropped before the system accounts are removed, so account is null
     * even while asynchronous removal on older systems is still running.
     */
    public static void clearAccounts() {
        account = null;
        final AccountManager accountManager = AccountManager.get(getContext());
        final Account[] appAccounts = accountManager.getAccountsByType(getContext().
                getString(R.string.account_type));

        removeAccounts(accountManager, appAccounts);
    }

    private static void removeAccounts(AccountManager manager, Account[] accounts) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            clearAndRemoveAccounts(manager, accounts);
        } else {
            removeAccountsExplicitly(manager, accounts);
        }
    }

    /**
     * The callback must be non-null. Below API 22 it is handed to AccountManager and called when
     * removal finishes. From API 22 on, removal is synchronous and its listener is called directly
     * at once.
     */
    public static void removeAccount(Account account, AccountCallback callback) {
        AccountManager accountManager = AccountManager.get(getContext());

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            removeAccountWithCallback(accountManager, account, callback);
        } else {
            removeAccountExplicitly(accountManager, account);
            callback.getListener().onAccountRemoved();
        }
    }

    @SuppressWarnings("deprecation")
    private static void removeAccountWithCallback(AccountManager accountManager, Account account,
                                                  AccountManagerCallback<Boolean> callback) {
        // The password is cleared first, so the credential is gone even before the asynchronous
        // removal completes.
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
     * Removes all accounts, then reconnects the SocketManager.
     */
    public static void resetAll() {
        clearAccounts();
        getSocketManager().reconnect();
    }

    /**
     * Each forwarder below needs onCreate to have set deviceConfig.
     */
    public static int getDrawerTitlesRes() {
        return deviceConfig.getDrawerTitlesRes();
    }

    public static String getAppName() {
        return deviceConfig.getAppName();
    }

    public static void startChannel(Context context, ChannelInfo channelInfo, String senderName) {
        deviceConfig.startChannel(context, channelInfo, senderName);
    }

    /**
     * Each call goes to createDialogHost; nothing is cached here.
     */
    public static DialogHost getDialogHost() {
        return deviceConfig.createDialogHost();
    }

    /**
     * Each call goes to createActivityProvider; nothing is cached here.
     */
    public static ActivityProvider getActivityProvider() {
        return deviceConfig.createActivityProvider();
    }

    public static int getDefaultDrawerPosition() {
        return deviceConfig.getDefaultDrawerPosition();
    }

    public static int getChannelLeftRowLayout() {
        return deviceConfig.getChannelLeftRowLayout();
    }

    public static int getChannelUpperHeaderLayout() {
        return deviceConfig.getChannelUpperHeaderLayout();
    }

    public static int getNowPlayingIcon() {
        return deviceConfig.getNowPlayingIcon();
    }

    public static int getChannelItemBackground() {
        return deviceConfig.getChannelItemBackground();
    }

    public static String getPlatformName() {
        return deviceConfig.getPlatformName();
    }

    /**
     * Returns the same value as getAppName.
     */
    public static String getDeviceName() {
        return deviceConfig.getAppName();
    }

    /**
     * Returns the same value as getPlatformName.
     */
    public static String getDeviceType() {
        return deviceConfig.getPlatformName();
    }

    // The session of this app, kept by its SocketManager.

    public void setToken(String token) {
        // Starts the socket session with the given token.
        getSocketManager().start(token);
    }

    public boolean isConnected() {
        return getSocketManager().isConnected();
    }

    public void reconnect() {
        getSocketManager().reconnect();
    }

    public void logout() {
        getSocketManager().logout();
    }

    public void clearSession() {
        getSocketManager().disconnect();
    }

    public void refresh() {
        getSocketManager().requestUserChannels();
    }

    public void openChannel(int channelId) {
        getSocketManager().openChannel(channelId);
    }

    public void requestToken(int channelId) {
        getSocketManager().requestVideoToken(channelId);
    }

    public void setVisibleChannels(ArrayList<ChannelInfo> channels) {
        getSocketManager().requestVideoTokenForChannels(channels);
    }

    public void playChannelOnDevice(int channelId, String socketId) {
        getSocketManager().changeChannel(channelId, socketId);
    }

    /**
     * When a drag starts, asks the server for the activated devices.
     */
    public void onDragStarted() {
        getSocketManager().requestActivatedDevices();
    }

    /** A channel is about to open: replies to the token request of the previous one are dropped. */
    public void prepareForChannelChange() {
        getSocketManager().unsubscribeVideoToken();
    }

    /** A token request was answered; the next token comes with the next request. */
    public void onTokenReceived() {
        getSocketManager().unsubscribeVideoToken();
    }

    /**
     * Called once, from onCreate; the result is kept in deviceConfig.
     */
    protected abstract DeviceConfig createDeviceConfig();
}
