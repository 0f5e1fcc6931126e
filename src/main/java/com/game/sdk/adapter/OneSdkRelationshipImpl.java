/*
 * Forwards friendship-authorization, live and video-sharing calls to the GSCPubCommon singleton.
 * Each callback-based method puts the library's result string into a Bundle under "data" and turns
 * any failure message into a OneSDKError with code 2001, so callers can only tell failures apart
 * by message. Listeners are called without null checks, so every listener passed in must be
 * non-null. liveState returns the library's boolean directly.
 */
package com.game.sdk.adapter;

import android.os.Bundle;

import com.gsc.pub.Callback;
import com.gsc.pub.GSCPubCommon;
import com.onesdk.android.baselib.callback.OneSDKListener;
import com.onesdk.android.baselib.model.OneSDKError;
import com.onesdk.android.relationship.ext.base.IOneSDKRelationshipExt;

public class OneSdkRelationshipImpl implements IOneSDKRelationshipExt {
    /**
     * The three friendship methods share one callback shape and differ only in which GSCPubCommon
     * method they call: query, request or cancel.
     */
    public void queryFriendshipAuthorization(final OneSDKListener oneSDKListener) {
        GSCPubCommon.getInstance().biliAppFriendsAuthQuery(new Callback() {
            @Override
            public void onSuccess(String result) {
                Bundle bundle = new Bundle();
                bundle.putString("data", result);
                oneSDKListener.onSuccess(bundle);
            }

            @Override
            public void onFailed(String message) {
                oneSDKListener.onFailed(new OneSDKError(2001, message));
            }
        });
    }

    public void requestFriendshipAuthorization(final OneSDKListener oneSDKListener) {
        GSCPubCommon.getInstance().biliAppFriendsAuth(new Callback() {
            @Override
            public void onSuccess(String result) {
                Bundle bundle = new Bundle();
                bundle.putString("data", result);
                oneSDKListener.onSuccess(bundle);
            }

            @Override
            public void onFailed(String message) {
                oneSDKListener.onFailed(new OneSDKError(2001, message));
            }
        });
    }

    public void cancelFriendshipAuthorization(final OneSDKListener oneSDKListener) {
        GSCPubCommon.getInstance().biliAppFriendsAuthCancel(new Callback() {
            @Override
            public void onSuccess(String result) {
                Bundle bundle = new Bundle();
                bundle.putString("data", result);
                oneSDKListener.onSuccess(bundle);
            }

            @Override
            public void onFailed(String message) {
                oneSDKListener.onFailed(new OneSDKError(2001, message));
            }
        });
    }

    /**
     * Synchronous, and it needs no listener, unlike every other method here.
     */
    public boolean liveState() {
        return GSCPubCommon.getInstance().liveState();
    }

    public void startLiveWithFailure(final OneSDKListener oneSDKListener) {
        // Uses the same "data" and code 2001 mapping as the friendship methods, even though the
        // name stresses failure.
        GSCPubCommon.getInstance().startLiveWithFailure(new Callback() {
            @Override
            public void onSuccess(String result) {
                Bundle bundle = new Bundle();
                bundle.putString("data", result);
                oneSDKListener.onSuccess(bundle);
            }

            @Override
            public void onFailed(String message) {
                oneSDKListener.onFailed(new OneSDKError(2001, message));
            }
        });
    }

    public void shareVideo(String str, String str2, final OneSDKListener oneSDKListener) {
        // Both strings are passed to shareVideo unchanged and in the same order, and the result is
        // wrapped under "data" like the other methods.
        GSCPubCommon.getInstance().shareVideo(str, str2, new Callback() {
            @Override
            public void onSuccess(String result) {
                Bundle bundle = new Bundle();
                bundle.putString("data", result);
                oneSDKListener.onSuccess(bundle);
            }

            @Override
            public void onFailed(String message) {
                oneSDKListener.onFailed(new OneSDKError(2001, message));
            }
        });
    }
}
