/*
 * Stand-in for the AppsFlyer SDK (not served), with the members the app calls. It contacts no
 * server and delivers no attribution: each call is written to the log under the tag "AppsFlyerLib".
 */
package com.appsflyer;

import android.app.Application;
import android.content.Context;
import android.util.Log;

public class AppsFlyerLib {
    private static final String TAG = "AppsFlyerLib";
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void setCollectIMEI(boolean collect) {
        Log.i(TAG, "setCollectIMEI " + collect);
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        Log.i(TAG, "init " + devKey);
        return this;
    }

    public void setAndroidIdData(String androidId) {
        Log.i(TAG, "setAndroidIdData " + androidId);
    }

    public void startTracking(Application application) {
        Log.i(TAG, "startTracking " + application.getPackageName());
    }
}
