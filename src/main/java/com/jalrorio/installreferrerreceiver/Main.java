/*
 * Bridges Android to Unity: Init stores the context and immediately asks the ReferrerManager
 * object to run InitReferrer, while CallReferrer forwards a referrer string to that object's
 * CallReferrer handler.
 */
package com.jalrorio.installreferrerreceiver;

import android.content.Context;

import com.unity3d.player.UnityPlayer;

public class Main {

    private static Context mContext;

    public static void Init(Context context) {
        mContext = context;

        InitReferrer();
    }

    public static void InitReferrer() {
       UnityPlayer.UnitySendMessage("ReferrerManager", "InitReferrer", "Init Referrer");
    }

    public static void CallReferrer(final String referrer){
        UnityPlayer.UnitySendMessage("ReferrerManager", "CallReferrer", referrer);
    }

}
