package com.onesdk.android.main.shell;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.gsc.base.utils.CommonUtils;
import com.onesdk.android.baselib.callback.OneSDKListener;
import com.onesdk.android.baselib.model.OneSDKError;
import com.onesdk.android.main.shell.callback.ExiterListener;
import com.onesdk.android.main.shell.callback.InitListener;
import com.onesdk.android.main.shell.callback.UserListener;
import com.onesdk.android.main.shell.model.ChannelInfo;
import com.onesdk.android.main.shell.model.User;

import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the host SDK's shell. It records each call in one log line under the tag OneSDK.
 * Init succeeds when the manifest's meta-data holds the channel settings (global_channel_id,
 * brand_id, area_id). Login is a plain sign-in stand-in: it signs in the account that the system
 * property onesdk.account names as uid:name, with a new token each time, and fails when none is
 * set. The SDK's own events (account invalid, exit) reach the kept listener only from a test.
 */
public class OneSDK {
    private static final OneSDK INSTANCE = new OneSDK();
    private static final String TAG = "OneSDK";
    public UserListener userListener;

    public static OneSDK getInstance() {
        return INSTANCE;
    }

    public void attachBaseContext(Context base) {
        Log.i(TAG, "attachBaseContext");
    }

    public void onApplicationCreated(Application application) {
        Log.i(TAG, "onApplicationCreated");
    }

    public void onCreate(Activity activity, Bundle savedInstanceState) {
        Log.i(TAG, "onCreate");
    }

    public void init(Activity activity, InitListener listener) {
        Log.i(TAG, "init");
        if (getChannelInfo() == null) {
            listener.onFailed(new OneSDKError(-1, "channel settings missing"));
        } else {
            listener.onSuccess();
        }
    }

    public void setUserListener(UserListener listener) {
        userListener = listener;
    }

    /**
     * The manifest's channel settings, or null when one is missing.
     */
    public ChannelInfo getChannelInfo() {
        String globalChannelId = CommonUtils.getMetaData("global_channel_id");
        String brandId = CommonUtils.getMetaData("brand_id");
        String areaId = CommonUtils.getMetaData("area_id");
        if (globalChannelId == null || brandId == null || areaId == null) {
            return null;
        }
        return new ChannelInfo(globalChannelId, brandId, areaId);
    }

    public void login(Activity activity) {
        Log.i(TAG, "login");
        String[] account = System.getProperty("onesdk.account", "").split(":", 2);
        if (account.length < 2 || account[0].isEmpty()) {
            userListener.onLoginFailed(new OneSDKError(-1, "no account to sign in"));
        } else {
            userListener.onLoginSuccess(new User(account[0], account[1], getChannelInfo().getGlobalChannelId(),
                    UUID.randomUUID().toString()));
        }
    }

    public void logout(Activity activity) {
        Log.i(TAG, "logout");
        userListener.onLogout();
    }

    public void createRole(Activity activity, String roleId, String roleName, String roleLevel, String zoneId) {
        Log.i(TAG, "createRole roleId=" + roleId + " roleName=" + roleName + " roleLevel=" + roleLevel + " zoneId=" + zoneId);
    }

    public void notifyZone(Activity activity, String zoneId, String zoneName, String roleId, String roleName) {
        Log.i(TAG, "notifyZone zoneId=" + zoneId + " zoneName=" + zoneName + " roleId=" + roleId + " roleName=" + roleName);
    }

    /**
     * This shell has no exit dialog of its own.
     */
    public void exit(Activity activity, ExiterListener listener) {
        Log.i(TAG, "exit");
        listener.onNo3rdExiterProvide();
    }

    /**
     * Opens the URL with the parameters as its query in a view intent: onSuccess with the opened
     * url, onError without an activity, onFailed when nothing can open it.
     */
    public void openWebContainer(Activity activity, String url, boolean fullScreen, Map<String, String> params,
                                 boolean showClose, OneSDKListener listener) {
        if (activity == null) {
            listener.onError(new OneSDKError(-2, "no activity"));
            return;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.appendQueryParameter(param.getKey(), param.getValue());
        }
        Uri uri = builder.build();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            Log.i(TAG, "openWebContainer " + uri);
            Bundle bundle = new Bundle();
            bundle.putString("url", uri.toString());
            listener.onSuccess(bundle);
        } catch (ActivityNotFoundException e) {
            listener.onFailed(new OneSDKError(-3, String.valueOf(e.getMessage())));
        }
    }

    public void onStart(Activity activity) {
        Log.i(TAG, "onStart");
    }

    public void onStop(Activity activity) {
        Log.i(TAG, "onStop");
    }

    public void onDestroy(Activity activity) {
        Log.i(TAG, "onDestroy");
    }

    public void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    public void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }

    public void onRestart(Activity activity) {
        Log.i(TAG, "onRestart");
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }
}
