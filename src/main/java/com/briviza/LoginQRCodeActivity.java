/*
 * Shows a login QR code and polls its status until a result arrives. initView finds the views, and
 * initEvent attaches click listeners and asks the presenter for a code. The code comes back
 * through showQRCodeView, which stores it as mTicket, draws the bitmap and starts a main-thread
 * poll. Every INTERVAL_TIME the poll asks the presenter for the ticket's status, and updates come
 * back through the IQRCodeView methods. On success the activity stores the platform, finishes,
 * passes the user data on and notifies the injected login service.
 */
package com.briviza;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.commonlib.toast.ToastUtils;
import com.base.router.launcher.Router;
import com.gsc.base.BaseActivity;
import com.gsc.base.service.ISecurityService;
import com.gsc.base.service.RouteProcessService;
import com.gsc.base.service.UserInfoService;
import com.gsc.base.utils.CommonUtils;
import com.gsc.base.utils.DensityUtil;
import com.gsc.base.utils.ResourceUtil;
import com.briviza.model.LoginQRUserInfoResp;

import java.util.HashMap;

public class LoginQRCodeActivity extends BaseActivity<LoginQRPresenter> implements IQRCodeView {

    public ImageView imgClose;//关闭
    public ImageView imgQrcode;
    public TextView tvScanInfo;

    public View layoutRefresh;//二维码失效可刷新布局
    public View layoutWaiting;//登录中布局

    /**
     * LoginQRCodeActivity$$Router$$Autowired.inject sets these services; the login result handlers
     * dereference loginService and userInfoService.
     */
    public ISecurityService mSecurityService;
    public RouteProcessService loginService;
    public UserInfoService userInfoService;

    /**
     * Ticket of the code on screen. While it is null, queued polls send no request; showQRCodeView
     * sets it and a refresh tap clears it.
     */
    public String mTicket;
    public static final long INTERVAL_TIME = 2000L;
    /**
     * Bound to the main looper, so the poll and the view updates it triggers run on the UI thread.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper());

    // Polls the login status of the current ticket every INTERVAL_TIME
    public Runnable mTimeCounterRunnable = new Runnable() {
        @Override
        public void run() {
            getLoginStatus();
            // Reposts itself after every run, even when the ticket is null; only removeCallbacks
            // in showInvalidView or onDestroy ends the loop, and showQRCodeView restarts it.
            mHandler.postDelayed(this, INTERVAL_TIME);
        }
    };

    @Override
    public int initLayout() {
        return ResourceUtil.getLayoutId(mContext, "gsc_show_qrlogin_layout");
    }

    @Override
    public void initEvent() {
        imgClose.setOnClickListener(clickListener);
        layoutRefresh.setOnClickListener(clickListener);
        layoutWaiting.setOnClickListener(clickListener);
        // The first code is requested only after the listeners are attached; the result returns
        // through showQRCodeView.
        mPresenter.getQRCodeData();
    }

    @Override
    public void initTitle() {
        // The app label is placed inside an HTML font tag so that Html.fromHtml renders it in
        // #FF5588 between the two fixed phrases.
        String serviceName = mContext.getPackageManager().getApplicationLabel(
                mContext.getApplicationInfo()).toString();
        StringBuffer sb = new StringBuffer();
        sb.append("请打开 ")
                .append("<font color='#FF5588'>" + serviceName + "</font>")
                .append(" 扫一扫进行扫码登录");
        tvScanInfo.setText(Html.fromHtml(sb.toString()));
    }

    @Override
    public void initView() {
        // The page-open event is tracked without the page name before the views are looked up.
        trackData(Constant.LOGIN_QRCODE, false);
        imgClose = findViewById(ResourceUtil.getId(mContext, "img_qrcode_close"));
        imgQrcode = findViewById(ResourceUtil.getId(mContext, "img_qrcode_info"));
        tvScanInfo = findViewById(ResourceUtil.getId(mContext, "tv_qrcode_scan_info"));
        layoutRefresh = findViewById(ResourceUtil.getId(mContext, "layout_qrcode_refresh"));
        layoutWaiting = findViewById(ResourceUtil.getId(mContext, "layout_qrcode_waiting"));
    }

    @Override
    public void onBackPressed() {
        // Back tracks a return event and closes the screens without calling callback2GameClose,
        // unlike the close button.
        trackData(Constant.RETURN, true);
        finishAll();
    }

    @Override
    public void onCustomClicks(View view) {
        if (view.getId() == ResourceUtil.getId(mContext, "img_qrcode_close")) {
            trackData(Constant.CLOSE, true);
            callback2GameClose();
        } else if (view.getId() == ResourceUtil.getId(mContext, "layout_qrcode_refresh") ||
                view.getId() == ResourceUtil.getId(mContext, "layout_qrcode_waiting")) {
            // Taps on the waiting overlay refresh too. Clearing the ticket first makes any poll
            // that is still queued skip its request until the new code arrives.
            mTicket = null;
            mPresenter.getQRCodeData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, the main-looper handler would keep reposting the poll after the activity
        // is gone.
        mHandler.removeCallbacks(mTimeCounterRunnable);
    }

    private void getLoginStatus() {
        if (mTicket != null) {
            mPresenter.getQRCodeStatus(mTicket);
        }
    }

    @Override
    public void setPresenter() {
        super.setPresenter();
        // mPresenter is assigned after super.setPresenter runs, and pageName and serviceName are
        // set before attachView links this view.
        mPresenter = new LoginQRPresenter();
        mPresenter.setPageName(pageName);
        mPresenter.setServiceName(serviceName);
        mPresenter.attachView(this);
    }

    @Override
    public void showQRCodeView(String qrCode) {
        mTicket = qrCode;
        if (mTicket != null) {
            isShowRefreshLayout(false, false);
            // The QR bitmap's side is 94 dp converted to pixels for this screen's density.
            int qrCodeSize = DensityUtil.dip2px(mContext, 94f);
            Bitmap bitmap = mPresenter.encodeQRCode(mTicket, qrCodeSize);
            imgQrcode.setImageBitmap(bitmap);
            // The first status poll runs INTERVAL_TIME after the code is shown; a poll still queued
            // for the old code is dropped, so one loop runs.
            mHandler.removeCallbacks(mTimeCounterRunnable);
            mHandler.postDelayed(mTimeCounterRunnable, INTERVAL_TIME);
        } else {
            // A null code shows the refresh overlay so the user can tap for a new one; no new poll
            // is posted here.
            isShowRefreshLayout(true, false);
        }
    }

    @Override
    public void showWaitingView() {
        // Only the overlays change; polling keeps running, so later status results still arrive.
        isShowRefreshLayout(false, true);
    }

    @Override
    public void showInvalidView() {
        isShowRefreshLayout(true, false);
        // Polling stops here. A refresh tap requests a new code, and showQRCodeView restarts the
        // poll.
        mHandler.removeCallbacks(mTimeCounterRunnable);
    }

    @Override
    public void showSuccessData(LoginQRUserInfoResp response) {
        trackData("login", false, "6", Constant.SUCCESS);
        logData("login", "qrcode_login", "1", response.data, response.code, response.message);
        // Stores response.sdk_type under login_qrcode_platform in the private loginByQRCode
        // preferences; apply writes in the background.
        SharedPreferences sp = CommonUtils.getApplication().getSharedPreferences("loginByQRCode", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("login_qrcode_platform", response.sdk_type);
        editor.apply();
        // The screens are finished before the user data is handed on and the login service is
        // notified.
        finishAll();
        userInfoService.setUserInfo(response.data);
        loginService.notifyFinish();
    }

    @Override
    public void showFailureData(LoginQRUserInfoResp response) {
        trackData("login", false, "6", Constant.FAILED);
        logData("login", "qrcode_login", "0", response.data, response.code, response.custom_message);
        // Codes are compared as strings. 710001 shows the expired overlay and stops polling, and
        // three other codes pass response.data on as a success does. 500101 opens the unregister
        // waiting page, and any other code only toasts custom_message. None of these branches
        // calls finishAll.
        if (TextUtils.equals("710001", response.code)) {
            showInvalidView();
        } else if (TextUtils.equals("500001", response.code)) {
            userInfoService.setUserInfo(response.data);
            loginService.notifyFinish();
        } else if (TextUtils.equals("500031", response.code)) {
            userInfoService.setUserInfo(response.data);
            loginService.notifyFinish();
        } else if (TextUtils.equals("500051", response.code) && !TextUtils.isEmpty(response.message)) {
            userInfoService.setUserInfo(response.data);
            loginService.notifyFinish();
        } else if (TextUtils.equals("500101", response.code)) {
            Router.getInstance().build("/gsc_account_unregister_library/AccountUnregisterWaitingPeriodActivity")
                    .withParcelable("model", response.data)
                    .navigation();
        } else {
            ToastUtils.showToast(response.custom_message);
        }
    }

    private void isShowRefreshLayout(boolean isInvalid, boolean isWaiting) {
        // Each flag controls one overlay: (true,false) shows refresh, (false,true) shows waiting,
        // and (false,false) hides both so the code is visible.
        layoutRefresh.setVisibility(isInvalid ? View.VISIBLE : View.GONE);
        layoutWaiting.setVisibility(isWaiting ? View.VISIBLE : View.GONE);
    }

    private void trackData(String operation, boolean needUploadPageName) {
        // Every event from this screen is reported under MODULE_NAME and action qrcode_login, with
        // the fixed "3" argument.
        trackData(Constant.MODULE_NAME, "qrcode_login", operation, needUploadPageName, "3");
    }

    private void trackData(String operation, boolean needUploadPageName, String type, String result) {
        // Adds type and result as extra fields; for example, a success sends type "6" and result
        // "1".
        HashMap<String, String> fields = new HashMap<>();
        fields.put("type", type);
        fields.put("result", result);
        trackData(Constant.MODULE_NAME, "qrcode_login", operation, needUploadPageName, "3", fields);
    }
}
