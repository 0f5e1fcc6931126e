/*
 * Hooks OneSDK into the application's two earliest lifecycle points, each time after
 * AceApplication's own handler has run.
 */
package com.PrileLor;

import android.content.Context;

import com.ace.gshell.AceApplication;
import com.onesdk.android.main.shell.OneSDK;

public class DcApplication extends AceApplication {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        OneSDK.getInstance().attachBaseContext(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        OneSDK.getInstance().onApplicationCreated(this);
    }
}
