/*
 * Stand-in for the Unity engine's UnityPlayer (the host program, not rebuilt here). Only the members
 * the plug-ins use: the host sets currentActivity, and each UnitySendMessage is written to the
 * Android log under the tag "Unity", where tests read it and the example prints it.
 */
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + "." + method + ": " + message);
    }
}
