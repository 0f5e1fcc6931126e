/*
 * Callbacks a presenter drives on the QR login screen. LoginQRCodeActivity implements them to show
 * the code, the waiting or expired overlay, and the login result.
 */
package com.briviza;

import android.content.Context;

import com.gsc.base.mvp.c;
import com.briviza.model.LoginQRUserInfoResp;

public interface IQRCodeView extends c {
    Context getContext();

    void showDialog();

    void hideDialog();

    void showQRCodeView(String QRCode);

    void showWaitingView();

    void showInvalidView();

    void showSuccessData(LoginQRUserInfoResp response);

    void showFailureData(LoginQRUserInfoResp response);
}
