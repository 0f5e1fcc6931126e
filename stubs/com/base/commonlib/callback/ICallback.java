package com.base.commonlib.callback;

import android.os.Bundle;

/**
 * Stand-in for the common library's cross-module result callback: a key names the result.
 */
public interface ICallback {
    void callback(String key, Bundle bundle);
}
