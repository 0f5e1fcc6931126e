package com.base.commonlib.toast;

import android.widget.Toast;

import com.gsc.base.utils.CommonUtils;

/**
 * Stand-in for the common library's toast helper.
 */
public class ToastUtils {
    public static void showToast(String text) {
        Toast.makeText(CommonUtils.getApplication(), text, Toast.LENGTH_SHORT).show();
    }
}
