package com.gsc.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.base.commonlib.callback.CallbackManager;
import com.base.commonlib.callback.ICallback;
import com.base.router.launcher.Router;
import com.gsc.base.model.UserInfoModel;

import java.util.HashMap;

/**
 * Stand-in for the base library's page: onCreate runs setPresenter, setContentView(initLayout()),
 * the router's inject, initView, initTitle and initEvent in that order. Tracking and log data are
 * logged under the tag BaseActivity.
 */
public abstract class BaseActivity<P> extends Activity {
    public Context mContext;
    public P mPresenter;
    public String pageName;
    public String serviceName;
    public View.OnClickListener clickListener = this::onCustomClicks;

    public abstract int initLayout();

    public abstract void initView();

    public abstract void initTitle();

    public abstract void initEvent();

    public void onCustomClicks(View view) {
    }

    public void setPresenter() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        pageName = getClass().getSimpleName();
        serviceName = getPackageName();
        setPresenter();
        setContentView(initLayout());
        Router.getInstance().inject(this);
        initView();
        initTitle();
        initEvent();
    }

    public Context getContext() {
        return this;
    }

    public void showDialog() {
    }

    public void hideDialog() {
    }

    /**
     * Closes this page.
     */
    public void finishAll() {
        finish();
    }

    /**
     * Tells the game that the user closed the page, under the key "key_close", and closes it.
     */
    public void callback2GameClose() {
        ICallback callback = CallbackManager.getInstance().getCallback();
        if (callback != null) {
            callback.callback("key_close", new Bundle());
        }
        finishAll();
    }

    public void trackData(String module, String page, String operation, boolean needUploadPageName, String level) {
        trackData(module, page, operation, needUploadPageName, level, new HashMap<>());
    }

    public void trackData(String module, String page, String operation, boolean needUploadPageName, String level,
                          HashMap<String, String> fields) {
        Log.d("BaseActivity", "track " + module + " " + page + " " + operation + " " + fields);
    }

    public void logData(String event, String page, String result, UserInfoModel data, String code, String message) {
        Log.d("BaseActivity", "log " + event + " " + page + " " + result + " " + code + " " + message);
    }
}
