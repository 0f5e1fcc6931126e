/*
 * Runs the screen that shows a login QR code for another device to scan. getQRCodeData asks the
 * model for a ticket and hands it to the view. encodeQRCode turns that ticket into a bitmap behind
 * the login scheme prefix, and getQRCodeStatus polls the ticket's state. All requests go through
 * the one LoginQRShowModel built in the constructor. A status reply with code "0" carries the user
 * record, which is marked as a QR login, saved when it has a uid and an access key, and passed to
 * the view unless UserInfoUtils.paid takes it.
 */
package com.briviza;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.base.commonlib.toast.ToastUtils;
import com.base.qrcodeinterface.IResultCallback;
import com.base.qrcodeinterface.QrException;
import com.base.qrcodewrapper.QrWrapper;
import com.google.gson.Gson;
import com.gsc.base.model.UpDataModel;
import com.gsc.base.model.UserInfoModel;
import com.gsc.base.mvp.a_2;
import com.gsc.base.mvp.b;
import com.gsc.base.utils.CommonParamUtils;
import com.gsc.base.utils.UserInfoUtils;
import com.briviza.model.LoginQRResp;
import com.briviza.model.LoginQRShowModel;
import com.briviza.model.LoginQRUserInfoResp;

import java.util.HashMap;
import java.util.Map;

public class LoginQRPresenter extends a_2<IQRCodeView> {

    /**
     * Made once per presenter; it receives the view's service and page names each time a view is
     * attached.
     */
    public LoginQRShowModel loginQRShowModel;

    public LoginQRPresenter(){
        loginQRShowModel = new LoginQRShowModel();
    }

    /**
     * A record is saved only when it is non-null and has both a non-empty uid and a non-empty
     * access_key; a record with a uid but an empty access_key returns false.
     */
    private boolean isCanSave(UserInfoModel userModel) {
        return !(userModel == null || TextUtils.isEmpty(userModel.uid) || TextUtils.isEmpty(userModel.access_key));
    }

    @Override
    public void attachView(IQRCodeView mRootView) {
        super.attachView(mRootView);
        // Copies the base presenter's serviceName and pageName into the model on every attach, so
        // attaching again refreshes them.
        loginQRShowModel.setServiceName(serviceName);
        loginQRShowModel.setPageName(pageName);
    }

    /**
     * Failures reach the user only as a toast from the callback; success needs no action because
     * the bitmap is the return value.
     */
    public Bitmap encodeQRCode(String ticket, int size) {
        // checkQRCode accepts the same prefix. The scanner splits on the first '?'
        // only, so the ticket may contain further '?' characters.
        return QrWrapper.encodeQRCode(Constant.LOGIN_QRCODE_SCHEME + ticket, size, new IResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onFailed(QrException ex) {
                ToastUtils.showToast(ex.getMessage());
            }
        });
    }

    /**
     * Requests a fresh login ticket for the current game; version "3" goes with every QR request
     * in this class.
     */
    public void getQRCodeData() {
        Map<String, Object> param = new HashMap<>();
        param.put("game_id", UpDataModel.getGame_id());
        param.put("version", "3");
        loginQRShowModel.executeQRGenerate(param, new b<String>() {
            @Override
            public void onSuccess(String obj) {
                try {

                    LoginQRResp response = new Gson().fromJson(obj, LoginQRResp.class);
                    // If the response, its data or its ticket is null, the invalid view is shown,
                    // as for a thrown exception.
                    if (response != null) {
                        if (response.getData() != null) {
                            if (response.getData().getTicket() != null) {
                                getView().showQRCodeView(response.getData().getTicket());
                                // The early return keeps the invalid view from being shown after a
                                // usable ticket.
                                return;
                            }
                        }
                    }
                    getView().showInvalidView();
                } catch (Throwable e) {
                    getView().showInvalidView();
                }
            }

            @Override
            public void onFailure(String message, int errorCode) {
                getView().showInvalidView();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Checks a ticket shown by showQRCodeView; each reply leads to at most one view call: "0"
     * success, "710002" waiting, "710000" nothing, any other code failure.
     */
    public void getQRCodeStatus(String ticket) {
        Map<String, Object> param = new HashMap<>();
        param.put("ticket", ticket);
        param.put("version", "3");
        loginQRShowModel.executeQRStatus(param, new b<String>() {
            @Override
            public void onSuccess(String result) {

                try {
                    LoginQRUserInfoResp model = new Gson().fromJson(result, LoginQRUserInfoResp.class);
                    // Copies the reply's envelope fields onto the nested user record, so the
                    // record saved below also carries the code, messages and timestamp.
                    if (model.data != null) {
                        model.data.requestId = model.requestId;
                        model.data.code = model.code;
                        model.data.message = model.message;
                        model.data.server_message = model.server_message;
                        model.data.custom_message = model.custom_message;
                        model.data.timestamp = model.timestamp;
                    }
                    if (TextUtils.equals("0", model.code)) {
                        UserInfoModel userModel = model.data;
                        //扫码u登录方式为二维码  6
                        userModel.login_type = "6";
                        // Sets the shared CommonParamUtils.addBDInfo flag before the paid check,
                        // so it stays set whichever branch follows.
                        CommonParamUtils.addBDInfo = true;
                        // When paid returns true, handling stops here: the user is neither saved
                        // nor shown as a success.
                        if (UserInfoUtils.paid(userModel, getView().getContext())) {
                            return;
                        } else {
                            if (isCanSave(userModel)) {
                                // Stores a clone rather than userModel itself, keyed by uid with
                                // login type "6".
                                com.gsc.base.db.b.b().a(userModel.uid, "6", userModel.clone());
                            }
                            // The view may have detached while the request was pending, so it is
                            // checked before the result is shown.
                            if (isViewAttached()) {
                                getView().showSuccessData(model);
                            }
                        }
                    } else if (TextUtils.equals("710000", model.code)) {
                        // ignored
                    } else if (TextUtils.equals("710002", model.code)) {
                        //wait for scan
                        getView().showWaitingView();
                    } else {
                        // Builds the text shown to the user from the server message, the message
                        // and the code before the reply goes to the view.
                        model.custom_message = com.gsc.base.b.a(model.server_message, model.message, model.code);
                        if (isViewAttached()) {
                            getView().showFailureData(model);
                        }
                    }
                } catch (Throwable e) {
                    // Any parse or handling error is logged under "qrcode_login" and shown as a
                    // failure with code "-11" and a fixed retry message.
                    UserInfoUtils.logExData("qrcode_login", e);
                    LoginQRUserInfoResp model = new LoginQRUserInfoResp();
                    model.custom_message = "网络异常，请重试";
                    model.code = "-11";
                    if (isViewAttached()) {
                        getView().showFailureData(model);
                    }

                }

            }

            @Override
            public void onFailure(String custom_message, int code) {
                // Transport failures are wrapped in a new reply object, so the view gets the same
                // type as for server errors; the int code becomes a string, e.g. 500 becomes
                // "500".
                LoginQRUserInfoResp model = new LoginQRUserInfoResp();
                model.custom_message = custom_message;
                model.code = String.valueOf(code);
                if (isViewAttached()) {
                    getView().showFailureData(model);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
