/*
 * Adapts the IOneSDKMiscExt interface onto the GSCPubCommon singleton, and holds no state of its
 * own. Each public method forwards the call and wraps the caller's listener in a callback that
 * translates the results. Result strings go into a Bundle, and a BSGameSdkError becomes a
 * OneSDKError with the same code and message. Sharing converts the platform enum and the
 * ShareParam into the socialize library's types before the call, then maps the platform string
 * from each callback back to the enum. QR-code login reports to the static OneSdkImpl.userListener
 * instead of a passed listener, and it and the free-URL exchange read static GameInfo values at
 * call time.
 */
package com.game.sdk.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.base.socializelib.interfcace.ShareLisener;
import com.base.socializelib.share.shareparam.BaseShareParam;
import com.base.socializelib.share.shareparam.ShareImage;
import com.base.socializelib.share.shareparam.ShareParamImage;
import com.base.socializelib.share.shareparam.ShareParamText;
import com.base.socializelib.share.shareparam.ShareParamWebPage;
import com.bsgamesdk.android.callbacklistener.BSGameSdkError;
import com.bsgamesdk.android.callbacklistener.CallbackListener;
import com.gsc.pub.Callback;
import com.gsc.pub.GSCPubCommon;
import com.gsc_push.PushCallBack;
import com.onesdk.android.baselib.callback.OneSDKListener;
import com.onesdk.android.baselib.model.OneSDKError;
import com.onesdk.android.main.shell.model.User;
import com.onesdk.android.misc.ext.base.IOneSDKMiscExt;
import com.onesdk.android.misc.ext.callback.ShareResultListener;
import com.onesdk.android.misc.ext.model.GameRecaptchaWindType;
import com.onesdk.android.misc.ext.model.ShareFileImage;
import com.onesdk.android.misc.ext.model.ShareParam;
import com.onesdk.android.misc.ext.model.SharePlatform;

public class OneSdkMiscImpl implements IOneSDKMiscExt {
    /**
     * The scanned string is passed on unchanged under key "result". A null listener turns both
     * outcomes into no-ops, and failures get code -1 because this callback supplies only a
     * message.
     */
    public void scanLoginQRCode(final OneSDKListener oneSDKListener) {
        GSCPubCommon.getInstance().scanLoginQRCode(new Callback() {
            @Override
            public void onSuccess(String result) {
                if (oneSDKListener == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                oneSDKListener.onSuccess(bundle);
            }

            @Override
            public void onFailed(String message) {
                if (oneSDKListener != null) {
                    oneSDKListener.onFailed(new OneSDKError(-1, message));
                }
            }
        });
    }

    /**
     * The outcome goes to OneSdkImpl.userListener, which is read when the callback fires, not when
     * this method is called. The activity is only handed back with the result.
     */
    public void loginByQRCode(final Activity activity) {
        GSCPubCommon.getInstance().loginByQRCode(new CallbackListener() {
            @Override
            public void onFailed(BSGameSdkError bsGameSdkError) {
                // onFailed and onError both end in onLoginFailed, keeping the SDK's error code, so
                // the login listener cannot tell them apart.
                if (OneSdkImpl.userListener != null) {
                    OneSdkImpl.userListener.onLoginFailed(new OneSDKError(bsGameSdkError.getErrorCode(), bsGameSdkError.getErrorMessage()), activity);
                }
            }

            @Override
            public void onError(BSGameSdkError bsGameSdkError) {
                if (OneSdkImpl.userListener != null) {
                    OneSdkImpl.userListener.onLoginFailed(new OneSDKError(bsGameSdkError.getErrorCode(), bsGameSdkError.getErrorMessage()), activity);
                }
            }

            @Override
            public void onSuccess(Bundle bundle) {
                if (OneSdkImpl.userListener != null) {
                    String uid = bundle.getString("uid");
                    // The uid falls back to "game_open_id" when "uid" is missing or empty. For
                    // example, a bundle with uid "" and game_open_id "abc" builds the User with
                    // "abc".
                    if (TextUtils.isEmpty(uid)) {
                        uid = bundle.getString("game_open_id");
                    }
                    // The channel comes from static GameInfo, not from the result bundle.
                    User user = new User(uid, bundle.getString("username"), GameInfo.channelId, bundle.getString("access_token"));
                    user.loginQRCodePlatform = bundle.getString("login_qrcode_platform");
                    OneSdkImpl.userListener.onLoginSuccess(user, activity);
                }
            }
        });
    }

    /**
     * Same wrapping as scanLoginQRCode, but it calls scanQRCode.
     */
    public void scanQrCode(final OneSDKListener oneSDKListener) {
        GSCPubCommon.getInstance().scanQRCode(new Callback() {
            @Override
            public void onSuccess(String result) {
                if (oneSDKListener == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                oneSDKListener.onSuccess(bundle);
            }

            @Override
            public void onFailed(String message) {
                if (oneSDKListener != null) {
                    oneSDKListener.onFailed(new OneSDKError(-1, message));
                }
            }
        });
    }

    public String getFingerprint() {
        return GSCPubCommon.getInstance().getFingerprint();
    }

    public void share(final Activity activity, SharePlatform sharePlatform, ShareParam shareParam, final ShareResultListener shareResultListener) {
        // The try covers both param conversion and the share call itself. For example, a share biz
        // id of "abc" makes Long.parseLong throw, which is reported as DYNAMIC with code 2001
        // before the stack trace is printed.
        try {
            GSCPubCommon.getInstance().share(activity, convertToBaseSharePlatform(sharePlatform), convertToBaseShareParam(shareParam), new ShareLisener() {
                @Override
                public void onSuccess(String platform, int code) {
                    if (shareResultListener != null) {
                        // The listener gets both the mapped enum and the raw platform string. A
                        // name convertToSharePlatform does not know maps to null.
                        shareResultListener.onShareSuccess(convertToSharePlatform(platform), platform);
                    }
                }

                @Override
                public void onFailure(String platform, int code, String message) {
                    if (shareResultListener != null) {
                        shareResultListener.onShareFailure(convertToSharePlatform(platform), new OneSDKError(code, message));
                    }
                }

                @Override
                public void onCancel(String platform, int code) {
                    if (shareResultListener != null) {
                        // A cancel is reported through onShareFailure with the callback's code and
                        // a fixed cancel message, so listeners see no separate cancel event.
                        shareResultListener.onShareFailure(convertToSharePlatform(platform), new OneSDKError(code, "分享取消"));
                    }
                }
            });
        } catch (Exception e) {
            if (shareResultListener != null) {
                shareResultListener.onShareFailure(SharePlatform.DYNAMIC, new OneSDKError(2001, "内部错误，请检查参数后重试"));
            }
            e.printStackTrace();
        }
    }

    /**
     * Reverses convertToBaseSharePlatform for the platform names the share callbacks report.
     * Matching is exact and case-sensitive, "WEIXIN_CIRCL" is spelled as the library constant is,
     * and any other name gives null. A null name throws at the switch.
     */
    private SharePlatform convertToSharePlatform(String platform) {
        switch (platform) {
            case "WEIXIN":
                return SharePlatform.WX;
            case "DYNAMIC":
                return SharePlatform.DYNAMIC;
            case "WEIXIN_CIRCL":
                return SharePlatform.WX_CIRCLE;
            case "QQ":
                return SharePlatform.QQ;
            case "SINA":
                return SharePlatform.WB;
            case "QZONE":
                return SharePlatform.QZONE;
            default:
                return null;
        }
    }

    /**
     * Only ShareFileImage converts. A null or any other ShareImage subtype yields null, which
     * convertToBaseShareParam treats as no image.
     */
    private ShareImage convertToBaseShareImage(com.onesdk.android.misc.ext.model.ShareImage shareImage) {
        if (shareImage instanceof ShareFileImage) {
            return new ShareImage(((ShareFileImage) shareImage).getFile());
        }
        return null;
    }

    // An image share wins, then a web page with a thumbnail, otherwise plain text.
    private BaseShareParam convertToBaseShareParam(ShareParam shareParam) {
        ShareImage image = convertToBaseShareImage(shareParam.getImage());
        ShareImage thumbnail = convertToBaseShareImage(shareParam.getThumbnail());
        BaseShareParam baseShareParam;
        if (image != null) {
            String targetUrl = shareParam.getTargetUri() != null ? shareParam.getTargetUri().toString() : null;
            // The biz id and type arrive as strings and are parsed here in every branch. A null or
            // non-numeric value throws NumberFormatException, which the share methods turn into
            // error 2001.
            ShareParamImage imageParam = new ShareParamImage(shareParam.getFrom(), Long.parseLong(shareParam.getShareBizId()),
                    Integer.parseInt(shareParam.getShareBizType()), shareParam.getTitle(), shareParam.getContent(), targetUrl);
            imageParam.setImage(image);
            baseShareParam = imageParam;
        } else if (thumbnail != null && shareParam.getTargetUri() != null) {
            ShareParamWebPage webPage = new ShareParamWebPage(shareParam.getFrom(), Long.parseLong(shareParam.getShareBizId()),
                    Integer.parseInt(shareParam.getShareBizType()), shareParam.getTitle(), shareParam.getContent(),
                    shareParam.getTargetUri().toString());
            webPage.setThumb(thumbnail);
            baseShareParam = webPage;
        } else {
            // Text shares still carry the target URL when one is set, as image shares do.
            String targetUrl = shareParam.getTargetUri() != null ? shareParam.getTargetUri().toString() : null;
            baseShareParam = new ShareParamText(shareParam.getFrom(), Long.parseLong(shareParam.getShareBizId()),
                    Integer.parseInt(shareParam.getShareBizType()), shareParam.getTitle(), shareParam.getContent(), targetUrl);
        }
        return baseShareParam;
    }

    private com.base.socializelib.config.SharePlatform convertToBaseSharePlatform(SharePlatform sharePlatform) {
        // A null platform throws NullPointerException at this switch. When called from share, that
        // lands in its catch as error 2001.
        switch (sharePlatform) {
            case QQ:
                return com.base.socializelib.config.SharePlatform.QQ;
            case QZONE:
                return com.base.socializelib.config.SharePlatform.QQ_ZONE;
            case WX:
                return com.base.socializelib.config.SharePlatform.WEIXIN;
            case WX_CIRCLE:
                return com.base.socializelib.config.SharePlatform.WEIXIN_CIRCL;
            case WB:
                return com.base.socializelib.config.SharePlatform.SINA;
            case DYNAMIC:
                return com.base.socializelib.config.SharePlatform.DYNAMIC;
            default:
                return null;
        }
    }

    /**
     * Sends the url with GameInfo.appId and appKey and forwards the result bundle unchanged.
     * Unlike loginByQRCode, onFailed and onError stay distinct. The listener is called without a
     * null check, so it must be non-null.
     */
    public void exchangeFreeUrl(Activity activity, String url, final OneSDKListener oneSDKListener) {
        GSCPubCommon.getInstance().getFreeUrl(activity, url, GameInfo.appId, GameInfo.appKey, new CallbackListener() {
            @Override
            public void onFailed(BSGameSdkError bsGameSdkError) {
                oneSDKListener.onFailed(new OneSDKError(bsGameSdkError.getErrorCode(), bsGameSdkError.getErrorMessage()));
            }

            @Override
            public void onError(BSGameSdkError bsGameSdkError) {
                oneSDKListener.onError(new OneSDKError(bsGameSdkError.getErrorCode(), bsGameSdkError.getErrorMessage()));
            }

            @Override
            public void onSuccess(Bundle bundle) {
                oneSDKListener.onSuccess(bundle);
            }
        });
    }

    /**
     * Overload with no platform argument. Conversion, callback mapping and the 2001 catch match
     * the other share, but the listener is not null-checked here, so it must be non-null.
     */
    public void share(final Activity activity, ShareParam shareParam, final ShareResultListener shareResultListener) {
        try {
            GSCPubCommon.getInstance().share(activity, convertToBaseShareParam(shareParam), new ShareLisener() {
                @Override
                public void onSuccess(String platform, int code) {
                    shareResultListener.onShareSuccess(convertToSharePlatform(platform), platform);
                }

                @Override
                public void onFailure(String platform, int code, String message) {
                    shareResultListener.onShareFailure(convertToSharePlatform(platform), new OneSDKError(code, message));
                }

                @Override
                public void onCancel(String platform, int code) {
                    shareResultListener.onShareFailure(convertToSharePlatform(platform), new OneSDKError(code, "分享取消"));
                }
            });
        } catch (Exception e) {
            shareResultListener.onShareFailure(SharePlatform.DYNAMIC, new OneSDKError(2001, "内部错误，请检查参数后重试"));
            e.printStackTrace();
        }
    }

    public void showQuestionnaire(String str, String str2) {
    }

    /**
     * The result bundle is forwarded unchanged, failed and error stay separate, and a null
     * listener makes every outcome a no-op.
     */
    public void showRecaptcha(String str, GameRecaptchaWindType gameRecaptchaWindType, final OneSDKListener oneSDKListener) {
        GSCPubCommon.getInstance().showGeetestView(new CallbackListener() {
            @Override
            public void onSuccess(Bundle bundle) {
                if (oneSDKListener != null) {
                    oneSDKListener.onSuccess(bundle);
                }
            }

            @Override
            public void onFailed(BSGameSdkError bsGameSdkError) {
                if (oneSDKListener != null) {
                    oneSDKListener.onFailed(new OneSDKError(bsGameSdkError.getErrorCode(), bsGameSdkError.getErrorMessage()));
                }
            }

            @Override
            public void onError(BSGameSdkError bsGameSdkError) {
                if (oneSDKListener != null) {
                    oneSDKListener.onError(new OneSDKError(bsGameSdkError.getErrorCode(), bsGameSdkError.getErrorMessage()));
                }
            }
        });
    }

    public void startPush(final OneSDKListener oneSDKListener) {
        GSCPubCommon.getInstance().startPush(new PushCallBack() {
            @Override
            public void onNotificationMessageClicked(Bundle bundle) {
                // Only notification clicks reach the listener: each click with a non-null bundle
                // is passed to onSuccess, and the listener is not null-checked.
                if (bundle != null) {
                    oneSDKListener.onSuccess(bundle);
                }
            }
        });
    }
}
