package com.gsc_push;

import android.os.Bundle;

/**
 * Stand-in for the push library's callback.
 */
public interface PushCallBack {
    void onNotificationMessageClicked(Bundle bundle);
}
