package com.unity3d.player;

import android.util.Log;

/**
 * Stand-in for the Unity engine's player: the engine itself is not here, so each message meant
 * for a game object is logged in one line, "object.method(argument)", under the tag UnityPlayer.
 */
public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String method, String argument) {
        // Unity would call the named game object's method; this stub only logs the call.
        Log.i("UnityPlayer", gameObject + "." + method + "(" + argument + ")");
    }
}
