/*
 * Application base that holds process-wide singletons: the app context, a cached ApiClient, the
 * SocketManager and a lazily configured ImageLoader. onCreate must run first, because the socket
 * manager and image loader are built from the context it stores. It also decides
 * selectServerEnabled, which resetApiClient later uses to rebuild the API client.
 */
package tac.com.m2m;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import app.config.AppConfig;
import tac.com.m2m.controller.ApiClient;
import tac.com.m2m.db.DatabaseHelper;
import tac.com.m2m.socket.SocketManager;
import tac.com.m2m.util.ImageConfigurator;

/**
 * Handles the creation of the API client and socket manager as a single
 * application instance.
 */
public class CoreApplication extends MultiDexApplication {

    /**
     * Set in onCreate and read by resetApiClient. It is true only when the stored server selection
     * value is 1.
     */
    public static boolean selectServerEnabled;
    public static final String TAG = CoreApplication.class.getName();

    private static Context appContext;
    private static ApiClient apiClient;
    private static SocketManager socketManager;
    private static ImageLoader imageLoader;
    /**
     * Taken from the FLAG_DEBUGGABLE flag of the installed application.
     */
    private static boolean debuggable;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();

        debuggable = (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));

        // With debugMode off, the first column of the first row of the selectserver table decides
        // the flag, and an empty table leaves it false.
        if (!AppConfig.debugMode) {
            DatabaseHelper databaseHelper = new DatabaseHelper(getContext());
            SQLiteDatabase sqLiteDatabase = databaseHelper.getReadableDatabase();

            Cursor cursor = sqLiteDatabase.query("selectserver", null, null, null, null,
                    null, null);

            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                int serverVal = cursor.getInt(0);
                selectServerEnabled = (serverVal == 1);
            } else {
                selectServerEnabled = false;
            }

            cursor.close();
            sqLiteDatabase.close();
        } else {
            selectServerEnabled = false;
        }
    }

    public static ImageLoader getImageLoader() {
        // The first call installs the default SSL socket factory and configures the loader once.
        // Later calls return the cached loader unchanged.
        if (imageLoader == null) {
            useDefaultSslContext();
            imageLoader = ImageLoader.getInstance();
            ImageConfigurator.configure(imageLoader, getContext());
        }
        return imageLoader;
    }

    public static boolean isDebuggable() {
        return debuggable;
    }

    private static void useDefaultSslContext() {
        try {
            // Install a TLS context backed by the platform's default trust managers
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, null, null);
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (KeyManagementException keyManagementException) {
            Log.e(TAG, keyManagementException.toString(), keyManagementException);
        } catch (NoSuchAlgorithmException noSuchAlgorithmException) {
            Log.e(TAG, noSuchAlgorithmException.toString(), noSuchAlgorithmException);
        }
    }

    public static SocketManager getSocketManager() {
        if (socketManager == null) {
            // Built from appContext, so a call before onCreate passes a null context.
            socketManager = SocketManager.getInstance(appContext);
        }

        return socketManager;
    }

    /**
     * Caches whatever getInstance returns until resetApiClient replaces it.
     */
    public static ApiClient getApiClient() {
        if (apiClient == null) {
            apiClient = ApiClient.getInstance();
        }

        return apiClient;
    }

    public static void resetApiClient() {
        // Replaces the cached client, so later getApiClient calls return this one.
        apiClient = ApiClient.reset(selectServerEnabled);
    }

    public static Context getContext() {
        return appContext;
    }
}
