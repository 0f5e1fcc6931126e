package com.gsc.pub;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.base.commonlib.callback.CallbackManager;
import com.base.commonlib.callback.ICallback;
import com.base.router.launcher.Router;
import com.base.socializelib.config.SharePlatform;
import com.base.socializelib.interfcace.ShareLisener;
import com.base.socializelib.share.shareparam.BaseShareParam;
import com.bsgamesdk.android.callbacklistener.BSGameSdkError;
import com.bsgamesdk.android.callbacklistener.CallbackListener;
import com.gsc.base.model.UpDataModel;
import com.gsc.base.service.ILoginQRScanService;
import com.gsc_push.PushCallBack;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the SDK core. Platform services answer from their arguments: a Bundle or a JSON
 * string built from them. An empty required argument fails with 4001, no account signed in on this
 * device (system property device.access_key) with 4003; a missing Activity is an error (4002).
 * QR-code login runs the project's own pages and services: the camera's text at the next scan is
 * the system property camera.text. Push clicks reach the kept callback only from a test.
 */
public class GSCPubCommon implements ICallback {
    private static final GSCPubCommon INSTANCE = new GSCPubCommon();
    private static final String TAG = "GSCPubCommon";
    private final Map<String, Bundle> archives = new LinkedHashMap<>();
    private CallbackListener loginListener;
    private Callback scanCallback;
    private boolean friendsAuthorized;
    private boolean live;
    public PushCallBack pushCallBack;

    public static GSCPubCommon getInstance() {
        return INSTANCE;
    }

    /**
     * Results that the project's QR-code pages and services hand back under their keys.
     */
    @Override
    public void callback(String key, Bundle bundle) {
        Log.i(TAG, key + " " + bundle);
        if ("key_qrlogin".equals(key) && scanCallback != null) {
            Callback callback = scanCallback;
            scanCallback = null;
            if ("0".equals(bundle.getString("code"))) {
                callback.onSuccess(bundle.getString("message"));
            } else {
                callback.onFailed(bundle.getString("message"));
            }
        } else if (("key_login".equals(key) || "key_close".equals(key)) && loginListener != null) {
            CallbackListener listener = loginListener;
            loginListener = null;
            if ("key_login".equals(key)) {
                listener.onSuccess(bundle);
            } else {
                listener.onFailed(new BSGameSdkError(4004, "用户关闭了扫码登录"));
            }
        }
    }

    public void loginByQRCode(CallbackListener listener) {
        loginListener = listener;
        CallbackManager.getInstance().setCallback(this);
        Router.getInstance().build("/gsc_login_qrcode_library/LoginQRCodeActivity").navigation();
    }

    public void scanLoginQRCode(Callback callback) {
        String text = camera();
        if (TextUtils.isEmpty(text)) {
            callback.onFailed("未识别到二维码");
            return;
        }
        scanCallback = callback;
        CallbackManager.getInstance().setCallback(this);
        ((ILoginQRScanService) Router.getInstance().build("/gsc_login_qrcode_library/LoginQRScanServiceImpl")
                .navigation()).checkQRCode(text);
    }

    public void scanQRCode(Callback callback) {
        String text = camera();
        if (TextUtils.isEmpty(text)) {
            callback.onFailed("未识别到二维码");
        } else {
            callback.onSuccess(text);
        }
    }

    private static String camera() {
        String text = System.getProperty("camera.text", "");
        System.clearProperty("camera.text");
        return text;
    }

    /**
     * SHA-256 of this device's build fingerprint, in hex.
     */
    public String getFingerprint() {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(Build.FINGERPRINT.getBytes("UTF-8"));
            return String.format("%064x", new BigInteger(1, hash));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public void share(Activity activity, SharePlatform platform, BaseShareParam param, ShareLisener listener) {
        if (TextUtils.isEmpty(param.title) && TextUtils.isEmpty(param.content)) {
            listener.onFailure(platform.reportName, 4001, "分享内容为空");
        } else {
            Log.i(TAG, "share " + platform.reportName + " " + param.getClass().getSimpleName() + " " + param.title);
            listener.onSuccess(platform.reportName, 0);
        }
    }

    /**
     * Without a platform, the share goes to the dynamic feed.
     */
    public void share(Activity activity, BaseShareParam param, ShareLisener listener) {
        share(activity, SharePlatform.DYNAMIC, param, listener);
    }

    public void getFreeUrl(Activity activity, String url, String appId, String appKey, CallbackListener listener) {
        if (check(activity, listener, url, appId, appKey)) {
            listener.onSuccess(bundle("url", url, "app_id", appId));
        }
    }

    /**
     * A recaptcha stand-in: each pass gets a new token.
     */
    public void showGeetestView(CallbackListener listener) {
        listener.onSuccess(bundle("validate", UUID.randomUUID().toString()));
    }

    public void startPush(PushCallBack callBack) {
        Log.i(TAG, "startPush");
        pushCallBack = callBack;
    }

    public void accountProtect(CallbackListener listener) {
        if (signedIn(listener)) {
            listener.onSuccess(bundle("access_key", UpDataModel.getAccess_key()));
        }
    }

    public void closeAccountWithUserInfo(String appId, CallbackListener listener) {
        if (signedIn(listener) && check(this, listener, appId)) {
            listener.onSuccess(bundle("app_id", appId, "access_key", UpDataModel.getAccess_key()));
        }
    }

    public void getPremiumCustomer(CallbackListener listener) {
        if (signedIn(listener)) {
            listener.onSuccess(bundle("access_key", UpDataModel.getAccess_key()));
        }
    }

    /**
     * Opens the URL with the parameters as its query in a view intent; the listener may be null.
     */
    public void openWebContainer(Activity activity, String url, boolean fullScreen, Map<String, String> params,
                                 boolean showClose, CallbackListener listener) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.appendQueryParameter(param.getKey(), param.getValue());
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, builder.build()));
            Log.i(TAG, "openWebContainer " + builder.build());
            if (listener != null) {
                listener.onSuccess(bundle("url", builder.build().toString()));
            }
        } catch (ActivityNotFoundException e) {
            if (listener != null) {
                listener.onFailed(new BSGameSdkError(4005, String.valueOf(e.getMessage())));
            }
        }
    }

    public void setProperties(Map<String, String> properties) {
        Log.i(TAG, "setProperties " + properties);
    }

    public void updateScene(String scene) {
        Log.i(TAG, "updateScene " + scene);
    }

    public void setGameUserType(String userType) {
        Log.i(TAG, "setGameUserType " + userType);
    }

    public void triggerFileUpload(List<File> files) {
        Log.i(TAG, "triggerFileUpload " + files);
    }

    public void trackGameNet(Map<String, String> extraInfo) {
        Log.i(TAG, "trackGameNet " + extraInfo);
    }

    public void setLogDir(String path) {
        Log.i(TAG, "setLogDir " + path);
    }

    public void openArchiveManager(Activity activity, String appId, String orderId, long requestCode, CallbackListener listener) {
        if (check(activity, listener, appId, orderId)) {
            listener.onSuccess(bundle("app_id", appId, "order_id", orderId, "request_code", String.valueOf(requestCode)));
        }
    }

    public void uploadArchive(Activity activity, String appId, String orderId, long requestCode, CallbackListener listener) {
        if (check(activity, listener, appId, orderId)) {
            Bundle archive = bundle("app_id", appId, "order_id", orderId, "request_code", String.valueOf(requestCode));
            archives.put(orderId, archive);
            listener.onSuccess(archive);
        }
    }

    public void downloadArchive(Activity activity, String appId, String orderId, CallbackListener listener) {
        if (check(activity, listener, appId, orderId)) {
            Bundle archive = archives.get(orderId);
            if (archive == null || !appId.equals(archive.getString("app_id"))) {
                listener.onFailed(new BSGameSdkError(4006, "存档不存在"));
            } else {
                listener.onSuccess(archive);
            }
        }
    }

    public void fetchArchiveInfo(Activity activity, CallbackListener listener) {
        if (check(activity, listener)) {
            Bundle info = new Bundle();
            info.putStringArrayList("order_ids", new ArrayList<>(archives.keySet()));
            listener.onSuccess(info);
        }
    }

    public void deleteArchive(Activity activity, String orderId, CallbackListener listener) {
        if (check(activity, listener, orderId)) {
            if (archives.remove(orderId) == null) {
                listener.onFailed(new BSGameSdkError(4006, "存档不存在"));
            } else {
                listener.onSuccess(bundle("order_id", orderId));
            }
        }
    }

    public void biliAppFriendsAuthQuery(Callback callback) {
        if (signedIn(callback)) {
            callback.onSuccess("{\"authorized\":" + friendsAuthorized + "}");
        }
    }

    public void biliAppFriendsAuth(Callback callback) {
        if (signedIn(callback)) {
            friendsAuthorized = true;
            callback.onSuccess("{\"authorized\":true}");
        }
    }

    public void biliAppFriendsAuthCancel(Callback callback) {
        if (signedIn(callback)) {
            friendsAuthorized = false;
            callback.onSuccess("{\"authorized\":false}");
        }
    }

    public boolean liveState() {
        return live;
    }

    public void startLiveWithFailure(Callback callback) {
        if (signedIn(callback)) {
            live = true;
            callback.onSuccess("{\"live\":true}");
        }
    }

    public void shareVideo(String video, String title, Callback callback) {
        if (TextUtils.isEmpty(video) || TextUtils.isEmpty(title)) {
            callback.onFailed("参数为空");
        } else {
            callback.onSuccess("{\"video\":\"" + video + "\",\"title\":\"" + title + "\"}");
        }
    }

    private static Bundle bundle(String... keysAndValues) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            bundle.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        return bundle;
    }

    /**
     * False, after onError for a missing activity or onFailed for an empty argument.
     */
    private static boolean check(Object activity, CallbackListener listener, String... required) {
        if (activity == null) {
            listener.onError(new BSGameSdkError(4002, "没有可用的页面"));
            return false;
        }
        for (String value : required) {
            if (TextUtils.isEmpty(value)) {
                listener.onFailed(new BSGameSdkError(4001, "参数为空"));
                return false;
            }
        }
        return true;
    }

    private static boolean signedIn(CallbackListener listener) {
        boolean signedIn = !TextUtils.isEmpty(UpDataModel.getAccess_key());
        if (!signedIn) {
            listener.onFailed(new BSGameSdkError(4003, "未登录"));
        }
        return signedIn;
    }

    private static boolean signedIn(Callback callback) {
        boolean signedIn = !TextUtils.isEmpty(UpDataModel.getAccess_key());
        if (!signedIn) {
            callback.onFailed("未登录");
        }
        return signedIn;
    }
}
