/*
 * Publishes itself through a static field when created, so PrileLorManager's static methods can
 * reach it. Teardown runs in reverse order to the other events: the manager is told before the
 * base activity is destroyed.
 */
package com.PrileLor;

import android.content.Intent;
import android.os.Bundle;

import com.unity3d.player.UnityPlayerActivity;

/**
 * Unity host activity. Each lifecycle event goes to PrileLorManager after the base handler runs,
 * except onDestroy.
 */
public class DcActivity extends UnityPlayerActivity {

    /**
     * Assigned only in onCreate and not cleared here; it is null until the first onCreate and
     * afterwards holds the most recently created activity.
     */
    public static DcActivity instance;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // PrileLorManager.OpenHelp reads this field rather than its own stored activity.
        instance = this;
        // The manager ignores every call after its first, so a recreated activity replaces
        // instance but not the activity the manager stored.
        PrileLorManager.onCreate(this, savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        PrileLorManager.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        PrileLorManager.onStop();
    }

    @Override
    protected void onDestroy() {
        // This is the one event forwarded before the base handler, so OneSDK is notified while the
        // activity has not yet been torn down.
        PrileLorManager.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PrileLorManager.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        PrileLorManager.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        PrileLorManager.onRestart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PrileLorManager.onActivityResult(requestCode, resultCode, data);
    }
}
