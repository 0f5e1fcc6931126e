/*
 * Handles the scanning side of QR login. checkQRCode validates scanned text, asks the server to
 * check the ticket with the current access key and, on code "0", opens the confirm screen with
 * that ticket. confirmQRLogin then sends the confirmation. Other outcomes go through
 * setCallBackBundle, which posts a code and message under "key_qrlogin" to the shared
 * CallbackManager callback. init must run first, because it creates the LoginQRScanModel that both
 * request methods use.
 */
package com.briviza;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.base.commonlib.callback.CallbackManager;
import com.base.router.launcher.Router;
import com.google.gson.Gson;
import com.gsc.base.interfaces.In2Callback;
import com.gsc.base.model.UpDataModel;
import com.gsc.base.mvp.b;
import com.gsc.base.service.ILoginQRScanService;
import com.briviza.model.LoginQRResp;
import com.briviza.model.LoginQRScanModel;

import java.util.HashMap;
import java.util.Map;

public class LoginQRScanServiceImpl implements ILoginQRScanService {

    /**
     * Created lazily by init; calling init again keeps the existing instance.
     */
    public LoginQRScanModel loginQRScanModel;

    public LoginQRScanServiceImpl() {
    }

    @Override
    public void init(Context context) {
        if (loginQRScanModel == null) {
            loginQRScanModel = new LoginQRScanModel();
        }
    }

    @Override
    public void setCallBackBundle(String code, String message) {
        // Both values are stored as strings, so callers convert int codes first.
        Bundle bundle = new Bundle();
        bundle.putString("code", code);
        bundle.putString("message", message);
        CallbackManager.getInstance().getCallback().callback("key_qrlogin", bundle);
    }

    @Override
    public void checkQRCode(String scanText) {
        if (!TextUtils.isEmpty(scanText)
                && scanText.startsWith(Constant.LOGIN_QRCODE_SCHEME)) {
            // A limit of 2 keeps everything after the first '?' as the ticket, e.g. "p?t1?x"
            // yields "t1?x".
            String ticket = scanText.split("\\?", 2)[1];
            Map<String, Object> param = new HashMap<>();
            param.put("ticket", ticket);
            param.put("access_key", UpDataModel.getAccess_key());
            param.put("version", "3");
            // The callback captures ticket and passes it unchanged to the confirm screen.
            loginQRScanModel.executeQRCheck(param, new b<String>() {

                @Override
                public void onSuccess(String result) {
                    try {
                        LoginQRResp model = new Gson().fromJson(result, LoginQRResp.class);
                        if (model != null && TextUtils.equals("0", model.code)) {
                            // On success the app navigates to the confirm screen and posts no
                            // callback bundle.
                            Router.getInstance().build("/gsc_login_qrcode_library/LoginQRConfirmActivity")
                                    .withString("ticket", ticket)
                                    .navigation();
                        } else {
                            model.custom_message = com.gsc.base.b.a(model.server_message, model.message, model.code);
                            setCallBackBundle(model.code, model.custom_message);
                        }
                    } catch (Throwable e) {
                        // Parse or handling errors are reported with code "2001" and the exception
                        // text.
                        setCallBackBundle("2001", e.toString());
                    }
                }

                @Override
                public void onFailure(String custom_message, int code) {
                    setCallBackBundle(String.valueOf(code), custom_message);
                }

                @Override
                public void onComplete() {

                }
            });
        } else {
            // Empty text, or text without the login prefix, is rejected with code "710008" and no
            // request is sent.
            setCallBackBundle("710008", "该信息无法处理");
        }
    }

    @Override
    public void confirmQRLogin(String ticket, In2Callback in2Callback) {
        Map<String, Object> param = new HashMap<>();
        param.put("ticket", ticket);
        param.put("access_key", UpDataModel.getAccess_key());
        param.put("version", "3");
        loginQRScanModel.executeQRConfirm(param, new b<String>() {
            @Override
            public void onSuccess(String result) {
                try {

                    LoginQRResp response = new Gson().fromJson(result, LoginQRResp.class);
                    if (response != null) {
                        setCallBackBundle(response.code, response.message);
                        // A non-numeric code makes parseInt throw after the bundle is posted, so
                        // the catch posts a second bundle with "2001".
                        call2FinishConfirmAct(in2Callback, Integer.parseInt(response.code));
                    }
                } catch (Throwable e) {
                    setCallBackBundle("2001", e.toString());
                    call2FinishConfirmAct(in2Callback, 2001);
                }
            }

            @Override
            public void onFailure(String custom_message, int code) {
                setCallBackBundle(String.valueOf(code), custom_message);
                call2FinishConfirmAct(in2Callback, code);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Only code 0 counts as success: 0 calls onSuccess("0"), while 2001 calls onFailed("2001");
     * nothing happens when in2Callback is null.
     */
    private void call2FinishConfirmAct(In2Callback in2Callback, int code) {
        if (in2Callback != null) {
            if (TextUtils.equals("0", String.valueOf(code))) {
                in2Callback.onSuccess(String.valueOf(code));
            } else {
                in2Callback.onFailed(String.valueOf(code));
            }
        }
    }

}
