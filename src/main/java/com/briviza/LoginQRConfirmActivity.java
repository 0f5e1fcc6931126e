/*
 * Asks the user to approve a scanned QR login, showing this app's label and icon. On agree, the
 * ticket injected from the intent is sent to a QR scan service looked up by router path. On
 * refuse, a fixed code and message go back through setCallBackBundle. The refuse path and both
 * agree outcomes end with finishAll. The layout follows orientation when the page is created and
 * is rebuilt on rotation.
 */
package com.briviza;

import android.content.res.Configuration;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.commonlib.toast.ToastUtils;
import com.base.router.launcher.Router;
import com.gsc.base.BaseActivity;
import com.gsc.base.interfaces.In2Callback;
import com.gsc.base.service.ILoginQRScanService;
import com.gsc.base.utils.ResourceUtil;

public class LoginQRConfirmActivity extends BaseActivity {

    public ImageView imgGameIcon;
    public TextView tvGameInfo;
    public TextView btnRefuse;
    public TextView btnAgree;

    public String ticket;

    @Override
    public int initLayout() {
        // Only ORIENTATION_LANDSCAPE gets the horizontal layout; every other orientation value
        // uses the vertical one.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return ResourceUtil.getLayoutId(this, "gsc_auth_qrlogin_layout_h");
        } else {
            return ResourceUtil.getLayoutId(this, "gsc_auth_qrlogin_layout_v");
        }
    }

    @Override
    public void initEvent() {
        // Runs once per page, not again on rotation.
        trackData(Constant.LOGIN_SCAN_QRCODE, false);
    }

    @Override
    public void initTitle() {

    }

    /**
     * Also runs after each rotation, so it re-finds the views in the new layout and attaches the
     * listeners to them again.
     */
    public void initView() {
        imgGameIcon = findViewById(ResourceUtil.getId(mContext, "img_qrcode_game"));
        tvGameInfo = findViewById(ResourceUtil.getId(mContext, "tv_qrcode_game_info"));
        btnRefuse = findViewById(ResourceUtil.getId(mContext, "btn_qrcode_refuse"));
        btnAgree = findViewById(ResourceUtil.getId(mContext, "btn_qrcode_agree"));

        btnRefuse.setOnClickListener(clickListener);
        btnAgree.setOnClickListener(clickListener);

        String serviceName = mContext.getPackageManager().getApplicationLabel(
                mContext.getApplicationInfo()).toString();
        // The text is the app label, a space, then the fixed phrase.
        tvGameInfo.setText(String.format("%s %s", serviceName, "申请使用"));
        imgGameIcon.setImageDrawable(mContext.getPackageManager().getApplicationIcon(
                mContext.getApplicationInfo()));

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // setContentView drops the old views, so initView must run afterwards to find them again
        // and reattach listeners.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setContentView(ResourceUtil.getLayoutId(mContext, "gsc_auth_qrlogin_layout_h"));
        } else {
            setContentView(ResourceUtil.getLayoutId(mContext, "gsc_auth_qrlogin_layout_v"));
        }
        super.onConfigurationChanged(newConfig);
        initView();
    }

    // Back is ignored on this page
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCustomClicks(View view) {
        if (view.getId() == ResourceUtil.getId(mContext, "btn_qrcode_refuse")) {
            trackData(Constant.LOGIN_SCAN_CANCEL, true);
            // Refusing passes a fixed code and message back through the scan service before the
            // page closes.
            getQRScanService().setCallBackBundle("710009", "用户拒绝扫码授权登录");
            finishAll();
        } else if (view.getId() == ResourceUtil.getId(mContext, "btn_qrcode_agree")) {
            trackData(Constant.LOGIN_SCAN_AGREE, true);
            // ticket is the value injected from the intent extras and is passed on unchanged.
            getQRScanService().confirmQRLogin(ticket, new In2Callback() {
                @Override
                public void onSuccess(String response) {
                    ToastUtils.showToast("授权成功");
                    trackData(Constant.LOGIN_SCAN_AUTHORIZATION, false);
                    finishAll();
                }

                @Override
                public void onFailed(String error) {
                    // A failure closes the page with only a tracking event and no toast, unlike
                    // success.
                    trackData(Constant.LOGIN_SCAN_FAILURE, false);
                    finishAll();
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The service is looked up by path on every call, not cached.
     */
    private ILoginQRScanService getQRScanService() {
        return (ILoginQRScanService) Router.getInstance()
                .build("/gsc_login_qrcode_library/LoginQRScanServiceImpl")
                .navigation();
    }

    private void trackData(String operation, boolean needUploadPageName) {
        trackData(Constant.MODULE_NAME, Constant.PAGE_NAME_LOGIN_SCAN, operation, needUploadPageName, "3");
    }
}
