package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Stand-in for the Unity engine's host activity: the engine is not here, so the screen shows one
 * plain placeholder view where the game would be drawn.
 */
public class UnityPlayerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unity's activity builds its player view and forwards lifecycle events to it; this stub
        // does neither.
        TextView placeholder = new TextView(this);
        placeholder.setText("Unity");
        setContentView(placeholder);
    }
}
