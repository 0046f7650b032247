/*
 * Runs background sync jobs for the signed-in account. Static request methods store a TvTask value
 * under "state" in the extras and ask ContentResolver to schedule a sync. onPerformSync reads that
 * value back to pick a job. The guide, most-watched and recommended jobs each log in synchronously
 * for a session token, fetch data through the shared API client and store it. The update job
 * downloads a version list, keeps entries newer than the installed packages and opens a dialog
 * activity for each. The SyncResult passed in is never written to.
 */
package tac.com.m2m.sync;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SyncResult;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import retrofit.RetrofitError;

import common.app.update.core.UpdateChecker;
import app.config.AppConfig;
import tac.com.m2m.AccountApplication;
import tac.com.m2m.M2MAppImpl;
import tac.com.m2m.controller.stats.MostWatchedController;
import tac.com.m2m.controller.stats.RecommendedController;
import tac.com.m2m.db.table.ChannelContract;
import tac.com.m2m.event.TvTask;
import tac.com.m2m.loader.EpgWriter;
import tac.com.m2m.model.retrofit.ChannelGuideModel;
import tac.com.m2m.updater.activity.UpdateDialogActivity;
import tac.com.m2m.updater.model.ApplicationJSON;
import tac.com.m2m.util.NetworkUtil;

public class SyncAdapter extends AbstractThreadedSyncAdapter {

  public static final String TAG = SyncAdapter.class.getName();

  /**
   * Formats UTC timestamps to the minute with a literal Z suffix; built once in the constructor
   * and shared by all load jobs.
   */
  private DateFormat dateFormat;

  public static void requestFullGuideSync(String providerAuthority) {

    // With no signed-in account this only logs; otherwise the task value travels in the "state"
    // extra that onPerformSync reads.
    if (null == AccountApplication.account) {

      Log.e(TAG, "tvguide No account");
    } else {

      final Bundle extras = new Bundle();
      extras.putInt("state", TvTask.LOAD_FULL_TV_GUIDE.getValue());

      // Debuggable builds skip the immediate sync and only register the periodic one.
      if (!UpdateChecker.isDebuggable()) {
        ContentResolver.requestSync(AccountApplication.account, providerAuthority, extras);
      }

      // The period is in seconds, so 86400 schedules a run once a day. Adding it again with the
      // same account, authority and extras updates the existing periodic sync rather than adding a
      // second one.
      ContentResolver.addPeriodicSync(AccountApplication.account, providerAuthority, extras,
        86400L);
    }
  }

  /**
   * Queues a one-off sync that refreshes most-watched data; without an account it only logs.
   */
  public static void requestMostWatchedSync(String providerAuthority) {

    if (null == AccountApplication.account) {

      Log.e(TAG, "mostwatched No account");
    } else {

      final Bundle extras = new Bundle();
      extras.putInt("state", TvTask.LOAD_MOST_WATCHED.getValue());
      ContentResolver.requestSync(AccountApplication.account, providerAuthority, extras);
    }
  }

  public static void requestRecommendedSync(String providerAuthority) {

    if (null == AccountApplication.account) {

      Log.e(TAG, "recomended No account");
    } else {

      final Bundle extras = new Bundle();
      extras.putInt("state", TvTask.LOAD_RECOMMENDED.getValue());
      ContentResolver.requestSync(AccountApplication.account, providerAuthority, extras);
    }
  }

  /**
   * Queues a one-off update check, which onPerformSync still skips unless
   * UpdateChecker.shouldCheckForUpdate() agrees.
   */
  public static void requestUpdateCheck(String providerAuthority) {

    if (null == AccountApplication.account) {

      Log.e(TAG, "update No account");
    } else {

      final Bundle extras = new Bundle();
      extras.putInt("state", TvTask.CHECK_FOR_UPDATE.getValue());
      ContentResolver.requestSync(AccountApplication.account, providerAuthority, extras);
    }
  }

  public SyncAdapter(Context context) {
    // The second argument asks the sync framework to auto-initialize this adapter.
    super(context, true);

    final TimeZone utc = TimeZone.getTimeZone("UTC");
    dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'");
    dateFormat.setTimeZone(utc);
  }

  @Override
  public void onPerformSync(Account account, Bundle bundle, String authority, ContentProviderClient contentProviderClient,
      SyncResult syncResult) {
    // On "tv" devices jobs run without a network check; any other device type needs an available
    // network, or the sync does nothing.
    if ("tv".equals(M2MAppImpl.getDeviceType()) || NetworkUtil.isNetworkAvailable()) {
      // A missing "state" extra falls back to the NONE task, which reaches the default branch and
      // does no work.
      int currentState = bundle.getInt("state", TvTask.NONE.ordinal());

      final TvTask task = TvTask.fromValue(currentState);
      Log.d(TAG, "I'm working");

      switch (task) {
        case CHECK_FOR_UPDATE:
          if (UpdateChecker.shouldCheckForUpdate()) {
            checkForUpdate();
          }
          break;

        case LOAD_FULL_TV_GUIDE:

          Log.d(TAG, "I'm working loadEpg");
          try {
            // getSessionToken runs before loadEpg. A login failure (RetrofitError) or provider
            // failure (RemoteException) therefore skips the load and is only logged.
            loadEpg(getSessionToken(contentProviderClient, this.getContext(), account), contentProviderClient);

          } catch (RetrofitError e) {
            Log.d(TAG, "Cannot load epg" + e.toString());
          } catch (RemoteException e) {
            Log.d(TAG, "Cannot load epg" + e.toString());
          } catch (Exception e) {
            Log.d(TAG, "Error happend while load epg " + e.toString());
          }
          break;

        case LOAD_MOST_WATCHED:
          try {
            loadMostWatched(getSessionToken(contentProviderClient, this.getContext(), account));

          } catch (RetrofitError e) {
            Log.d(TAG, "Cannot MOST WATCHED " + e.toString());
          } catch (RemoteException e) {
            Log.d(TAG, "Cannot MOST WATCHED " + e.toString());
          } catch (Exception e) {
            Log.d(TAG, "Error happend while load most watched " + e.toString());
          }

          break;

        case LOAD_RECOMMENDED:
          try {

            loadRecommended(getSessionToken(contentProviderClient, this.getContext(), account));
          } catch (RetrofitError e) {
            Log.d(TAG, "Cannot Recommended" + e.toString());
          } catch (RemoteException e) {
            Log.d(TAG, "Cannot Recommended" + e.toString());
          } catch (Exception e) {
            Log.d(TAG, "Error happend while load recommended " + e.toString());
          }
          break;
        default:
          break;
      }
      Log.d(TAG, "I'm working inside end");
    }
  }

  /**
   * Refreshes the server selection setting from the provider, then authenticates
   * the account and returns its session token.
   */
  private String getSessionToken(ContentProviderClient contentProviderClient, Context context, Account ac)
      throws RemoteException {

    // In debug mode the provider is not read and the current server selection is kept as it is.
    if (!AppConfig.debugMode) {
      Cursor cursor =
          contentProviderClient.query(ChannelContract.CONTENT_URI, null, null, null, null, null);

      boolean selectServerEnabled = false;
      // Only the first column of the first row counts: a value of 1 enables server selection,
      // while any other value or an empty cursor disables it.
      if (cursor.getCount() > 0) {
        cursor.moveToFirst();
        int result = cursor.getInt(0);
        selectServerEnabled = result == 1;
      }
      cursor.close();

      // The API client is rebuilt only when the flag actually changes, so the login below uses a
      // client that matches the new setting.
      if (AccountApplication.selectServerEnabled != selectServerEnabled) {
        AccountApplication.selectServerEnabled = selectServerEnabled;

        AccountApplication.resetApiClient();
      }
    }
    AccountManager accountManager = AccountManager.get(context);

    String password = accountManager.getPassword(ac);

    // Blocking login on the sync thread; the token it returns is what the load jobs receive.
    return AccountApplication.getApiClient()
        .loginSync(ac.name, password)
        .getToken();
  }

  private void loadRecommended(String token) {

    // A null or empty token skips the job and leaves stored data untouched.
    if (!TextUtils.isEmpty(token)) {

      final RecommendedController controller = new RecommendedController();

      final Calendar calendar = Calendar.getInstance();

      // The window runs from the same moment one month back up to now, with both ends formatted in
      // UTC.
      calendar.add(Calendar.MONTH, -1); // -1 month
      final String startDate = dateFormat.format(calendar.getTime());
      final String endDate = dateFormat.format(System.currentTimeMillis());

      final Object result =
          AccountApplication.getApiClient()
              .postToken(token, startDate, endDate, 10);

      // Old entries are cleared only after the request returns, so a request that throws leaves
      // the previous data in place.
      controller.clear();
      controller.save(result);
    }
  }

  private void loadMostWatched(String token) {

    if (!TextUtils.isEmpty(token)) {

      final MostWatchedController controller = new MostWatchedController();

      final Calendar calendar = Calendar.getInstance();

      calendar.add(Calendar.MONTH, -1); // -1 month
      final String startDate = dateFormat.format(calendar.getTime());
      final String endDate = dateFormat.format(System.currentTimeMillis());

      final Object result =
          AccountApplication.getApiClient()
              .fetchToken(token, startDate, endDate, 10);

      // Same ordering as the recommended job: clear only once a result is in hand.
      controller.clear();
      controller.save(result);
    }
  }

  private void loadEpg(String token, ContentProviderClient contentProviderClient) {

    if (!TextUtils.isEmpty(token)) {
      // The guide request is keyed on the current UTC time; EpgWriter then writes the returned
      // channel list through the provider client this sync was given.
      final String currentDate = dateFormat.format(System.currentTimeMillis());

      final List<ChannelGuideModel> channelGuideModelList =
          AccountApplication.getApiClient()
              .fetchDevices(token, currentDate, 4);

      final EpgWriter epgWriter = new EpgWriter();

      epgWriter.write(channelGuideModelList, contentProviderClient);
    }
  }

  private void checkForUpdate() {
    // Leftover files are removed before every check, even when the check then fails or finds
    // nothing.
    clearDownloadDir();

    try {
      List<ApplicationJSON> list = fetchVersionList();
      Log.d(TAG, "List = " + list.size());
      // parseVersions never returns null, so an empty list simply means no installed package is
      // behind.
      if (list.size() > 0) {
        showUpdateDialogs(list);

      }
    } catch (IOException e) {
      Log.e(TAG, e.toString(), e);
    }
  }

  private void clearDownloadDir() {
    final File dir = new File(Environment.getExternalStorageDirectory() + "/data/com.tac.m2m.tv/");

    if (dir.isDirectory()) {
      String[] children = dir.list();
      // Only direct entries are deleted; File.delete fails on a non-empty subdirectory, so such
      // folders keep their contents.
      for (int i = 0; i < children.length; i++) {
        new File(dir, children[i]).delete();
      }
    }
  }

  private void showUpdateDialogs(List<ApplicationJSON> list) {
    try {
      for (ApplicationJSON application : list) {
        Intent intent = new Intent(getContext(), UpdateDialogActivity.class);
        // NEW_TASK is needed because the sync context is not an Activity. One dialog activity is
        // started per listed application.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("application", application);
        getContext().startActivity(intent);
      }
    } catch (Exception e) {
      Log.e(TAG, "SOME EX = " + e.toString(), e);
    }
  }

  private List<ApplicationJSON> fetchVersionList() throws IOException {
    List<ApplicationJSON> result = null;
    // The server base comes from AppConfig, and the list file name is appended to it.
    URL url = new URL(AppConfig.server("https://ota.updates.example/") + "versions.xml");

    final URLConnection urlConnection = url.openConnection();

    final InputStream bufferStream = new BufferedInputStream(urlConnection.getInputStream());

    // Makes sure that the InputStream is closed after the app is
    // finished using it.
    try {
      result = parseVersions(bufferStream);
    } finally {
      bufferStream.close();
    }

    return result;
  }

  /**
   * Walks the XML with a pull parser and returns one ApplicationJSON per "application" element
   * whose update is available; all other elements are ignored.
   */
  public List<ApplicationJSON> parseVersions(InputStream in) throws IOException {
    List<ApplicationJSON> result = new ArrayList<>();
    try {
      final XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
      factory.setNamespaceAware(true);
      XmlPullParser parser = factory.newPullParser();

      parser.setInput(in, null);
      int eventType = parser.getEventType();
      while (eventType != XmlPullParser.END_DOCUMENT) {

        switch (eventType) {
          case XmlPullParser.START_TAG:

            String name = parser.getName();
            if (name.equals("application")) {

              // Attributes are read with a null namespace; a missing attribute becomes null.
              String id = parser.getAttributeValue(null, "id");
              String availableVersionCode = parser.getAttributeValue(null, "availableVersionCode");
              String downloadUrl = parser.getAttributeValue(null, "downloadUrl");

              ApplicationJSON application = new ApplicationJSON();

              application.setId(id);
              application.setAvailableVersionCode(availableVersionCode);
              application.setDownloadUrl(downloadUrl);

              if (isUpdateAvailable(application)) {
                result.add(application);
              }
            }

            break;
        }

        eventType = parser.next();
      }
    } catch (XmlPullParserException e) {
      // Malformed XML ends the scan, but entries collected before the error are still returned.
      Log.e(TAG, e.toString(), e);
    }
    return result;
  }

  /**
   * Example: availableVersionCode "12" against an installed versionCode of 11 gives true; "11" or
   * lower gives false.
   */
  private boolean isUpdateAvailable(ApplicationJSON application) {
    boolean isAvailable = false;

    PackageInfo packageInfo;
    try {
      packageInfo = getContext().getPackageManager().getPackageInfo(application.getId(), 0);
      Log.d(TAG, "Info version code = " + packageInfo.versionCode);
      if (Integer.parseInt(application.getAvailableVersionCode()) > packageInfo.versionCode) {
        isAvailable = true;
      }
    } catch (PackageManager.NameNotFoundException e) {
    }

    return isAvailable;
  }

}
