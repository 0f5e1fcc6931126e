package com.onesdk.android.main.shell.callback;

/**
 * Stand-in for the host SDK's exit listener.
 */
public interface ExiterListener {
    void onExit();

    void onNo3rdExiterProvide();
}
