/*
 * Connects the Unity scene and OneSDK. The public static methods pass login, logout, role, zone,
 * help and exit requests to OneSDK together with the stored activity. SDK callbacks go back
 * through UnitySendMessage to the object named by UnityListener: login data as a JSON string, help
 * results as "1", "2" or "3". All state is static and is set once by onCreate, which has to run
 * first, because KillProcess dereferences the stored activity directly.
 */
package com.PrileLor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.onesdk.android.baselib.callback.OneSDKListener;
import com.onesdk.android.baselib.model.OneSDKError;
import com.onesdk.android.main.shell.OneSDK;
import com.onesdk.android.main.shell.callback.ExiterListener;
import com.onesdk.android.main.shell.callback.InitListener;
import com.onesdk.android.main.shell.callback.UserListener;
import com.onesdk.android.main.shell.model.ChannelInfo;
import com.onesdk.android.main.shell.model.User;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PrileLorManager {
    /**
     * Set only by the first onCreate call; activities created later are never stored.
     */
    private static Activity activity;
    /**
     * Serves only as a run-once flag for onCreate; the object itself holds no state.
     */
    private static PrileLorManager Instance;
    //SDK类型
    public static int PrileLorType = 1;
    //Unity端监听脚本名称
    public static final String UnityListener = "SdkManager";


    /**
     * A second call returns at once. Otherwise the order is OneSDK.onCreate, then init, then
     * registration of the user listener.
     */
    public static void onCreate(Activity activity, Bundle savedInstanceState) {
        if (Instance != null)
            return;
        Instance = new PrileLorManager();
        PrileLorManager.activity = activity;
        OneSDK.getInstance().onCreate(activity, savedInstanceState);

        //初始化SDK
        OneSDK.getInstance().init(activity, new InitListener() {
            @Override
            public void onSuccess() {
                //初始化成功回调
                UnityPlayer.UnitySendMessage(UnityListener, "InitSuccess", "");
            }

            @Override
            public void onFailed(OneSDKError error) {
                //初始化失败回调
                Toast.makeText(activity, "初始化失败,code = " + error.getErrorCode() + ", message: " + error.getErrorMessage(), Toast.LENGTH_SHORT).show();
            }
        });

        //添加用户监听，这里处理登录，登出，退出，登录失效等回调
        OneSDK.getInstance().setUserListener(new UserListener() {
            //登录成功并将相应的用户信息以及渠道信息的json传递给Unity
            @Override
            public void onLoginSuccess(User user) {
                // Channel info is read fresh at each login rather than cached, and the six values
                // go into one JSON object sent as a single string.
                ChannelInfo channelInfo = OneSDK.getInstance().getChannelInfo();
                try {
                    JSONObject data = new JSONObject();
                    data.put("uid", user.uid);
                    data.put("name", user.userName);
                    data.put("token", user.accessToken);
                    data.put("globalChannelId", channelInfo.getGlobalChannelId());
                    data.put("brandId", channelInfo.getBrandId());
                    data.put("areaId", channelInfo.getAreaId());
                    UnityPlayer.UnitySendMessage(UnityListener, "OnLoginSuccess", data.toString());
                } catch (JSONException e) {
                    // On a JSON error Unity gets neither a success nor a failure message; the
                    // error is only logged.
                    e.printStackTrace();
                    Log.e(UnityListener, e.getMessage(), e);
                }
            }

            //登录失效，已退出登录
            @Override
            public void onAccountInvalid() {
                // Account invalidation sends the same message as a normal logout, so Unity cannot
                // tell the two apart.
                UnityPlayer.UnitySendMessage(UnityListener, "OnLogoutCallback", "");
            }

            //用户切换账号
            @Override
            public void onSwitchAccount() {
            }

            //用户登录失败
            @Override
            public void onLoginFailed(OneSDKError error) {
                // The error code and message are dropped; Unity receives an empty payload.
                UnityPlayer.UnitySendMessage(UnityListener, "OnLoginFail", "");
            }

            //用户退出回调
            @Override
            public void onExit() {
                // An exit started by the SDK ends the process the same way Exit does.
                KillProcess();
            }

            //注销登录回调
            @Override
            public void onLogout() {
                UnityPlayer.UnitySendMessage(UnityListener, "OnLogoutCallback", "");
            }

            //账号升级回调
            @Override
            public void onUserUpgrade(User user) {
            }
        });
    }

    public static void Init() {

    }

    /**
     * Uses DcActivity.instance instead of the stored activity, so it follows the latest created
     * DcActivity. The server id is fixed to "-1" and the orientation to portrait.
     */
    public static void OpenHelp(String roleId, String roleName) {
        Map<String, String> params = new HashMap<>();
        params.put("roleId", roleId);
        params.put("roleName", roleName);
        params.put("cpServerId", "-1");
        params.put("device_orientation", "portrait");
        OneSDK.getInstance().openWebContainer(
                DcActivity.instance,
                "https://game.bilibili.com/sdk/aihelp/",
                true,
                params,
                true,
                new OneSDKListener() {

                    //OpenHelp成功回调，Unity端的回调参数=1
                    @Override
                    public void onSuccess(Bundle bundle) {
                        UnityPlayer.UnitySendMessage(UnityListener, "OnOpenHelp", "1");
                    }

                    //OpenHelp失败回调，Unity端的回调参数=2
                    @Override
                    public void onFailed(OneSDKError error) {
                        UnityPlayer.UnitySendMessage(UnityListener, "OnOpenHelp", "2");
                    }

                    //OpenHelp错误回调，Unity端的回调参数=3
                    @Override
                    public void onError(OneSDKError error) {
                        UnityPlayer.UnitySendMessage(UnityListener, "OnOpenHelp", "3");
                    }
                }
        );
    }

    //登录
    public static void Login() {
        // The result arrives later through the user listener registered in onCreate, not as a
        // return value.
        OneSDK.getInstance().login(activity);
    }

    //登出
    public static void Logout() {
        // Completion is reported through the listener's onLogout, which sends OnLogoutCallback.
        OneSDK.getInstance().logout(activity);
    }

    //创建角色
    public static void CreateRole(String roleId, String roleName, String roleLevel, String zoneId) {
        OneSDK.getInstance().createRole(activity, roleId, roleName, roleLevel, zoneId);
    }

    //进区
    public static void NotifyZone(String zoneId, String zoneName, String roleId, String roleName) {
        OneSDK.getInstance().notifyZone(activity, zoneId, zoneName, roleId, roleName);
    }

    //退出
    public static void Exit() {
        // Both onExit and onNo3rdExiterProvide end the process, so every outcome this listener
        // reports terminates the app.
        OneSDK.getInstance().exit(activity, new ExiterListener() {
            @Override
            public void onExit() {
                KillProcess();
            }


            @Override
            public void onNo3rdExiterProvide() {
                KillProcess();
            }
        });
    }

    //杀死进程
    public static void KillProcess() {
        // If activity is null, this throws before the kill. System.exit is only reached if
        // killProcess returns.
        activity.finish();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    /**
     * Each lifecycle forwarder passes the activity stored by onCreate, not the caller, so events
     * from a recreated DcActivity are reported against the first one.
     */
    public static void onStart() {
        OneSDK.getInstance().onStart(activity);
    }

    public static void onStop() {
        OneSDK.getInstance().onStop(activity);
    }

    public static void onDestroy() {
        OneSDK.getInstance().onDestroy(activity);
    }

    public static void onResume() {
        OneSDK.getInstance().onResume(activity);
    }

    public static void onPause() {
        OneSDK.getInstance().onPause(activity);
    }

    public static void onRestart() {
        OneSDK.getInstance().onRestart(activity);
    }

    /**
     * Lets OneSDK handle results of activities it started; the codes and intent are passed through
     * unchanged.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent intent) {
        OneSDK.getInstance().onActivityResult(activity, requestCode, resultCode, intent);
    }
}
