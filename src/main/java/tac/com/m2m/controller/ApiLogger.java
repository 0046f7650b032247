/*
 * Sends Retrofit's request log lines to Android's info log under the HTTPController tag, only
 * while AppConfig.debugMode is set.
 */
package tac.com.m2m.controller;

import android.util.Log;

import app.config.AppConfig;

import retrofit.RestAdapter;

class ApiLogger implements RestAdapter.Log  {

    final ApiClient controller;

    ApiLogger(ApiClient controller) {
        this.controller = controller;
    }

    @Override
    public void log(String log) {
        if (AppConfig.debugMode) {
            Log.i("HTTPController", log);
        }
    }
}
