/*
 * Each bind creates a fresh AccountAuthenticator around this service and hands the system its
 * binder; nothing is kept between binds.
 */
package tac.com.m2m.sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Hands the account framework the app's authenticator.
 */
public class AuthenticatorService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return new AccountAuthenticator(this).getIBinder();
    }
}
