package com.gsc.unregister;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.gsc.base.model.UserInfoModel;

/**
 * Stand-in for the account-unregister library's waiting-period page: a plain page naming the
 * account it was opened for.
 */
public class AccountUnregisterWaitingPeriodActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserInfoModel model = getIntent().getParcelableExtra("model");
        TextView text = new TextView(this);
        text.setText("账号注销等待期 " + (model == null ? "" : model.uid));
        setContentView(text);
    }
}
