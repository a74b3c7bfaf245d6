package com.jalrorio.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.jalrorio.android_native.Android_Native;
import com.kakao.kakaolink.v2.KakaoLinkService;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * The start: plays Unity's part and no more. Builds the game's activity, calls the plug-ins' entry
 * points as a game does, lets the main looper run between calls as frames would, and prints every
 * UnitySendMessage and Logger line. Values come from -D properties (see README.md). Left out of the
 * default test run.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityExample {
    static final String KAKAOTALK = KakaoLinkService.KAKAOTALK_PACKAGE;

    /** The device's side: KakaoTalk installed, with or without an activity that takes a shared message. */
    public static void installKakaoTalk(Context context, boolean takesShares) {
        ShadowPackageManager packages = shadowOf(context.getPackageManager());
        PackageInfo kakaoTalk = new PackageInfo();
        kakaoTalk.packageName = KAKAOTALK;
        packages.installPackage(kakaoTalk);
        if (!takesShares) {
            return;
        }
        ComponentName share = new ComponentName(KAKAOTALK, KAKAOTALK + ".ShareActivity");
        packages.addActivityIfNotPresent(share);
        // addIntentFilterForActivity throws a checked NameNotFoundException; it is wrapped so that
        // callers need no throws clause.
        try {
            IntentFilter filter = new IntentFilter(Intent.ACTION_SEND, "text/plain");
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            packages.addIntentFilterForActivity(share, filter);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The device's side: the game's context, whose package code path names the given APK. */
    public static Context withPackageCodePath(Activity activity, String apkPath) {
        // Only the package code path is overridden; every other call goes through to the activity.
        return new ContextWrapper(activity) {
            @Override
            public String getPackageCodePath() {
                return apkPath;
            }
        };
    }

    /**
     * Prints the lines of both tags and then clears them, so each frame's output shows once.
     */
    private static void nextFrame() {
        shadowOf(Looper.getMainLooper()).idle();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag.equals("Unity") || item.tag.equals("KakaoSDK")) {
                System.out.println(item.tag + ": " + item.msg);
            }
        }
        ShadowLog.clear();
    }

    @Test
    public void play() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = activity;
        // Set with -Dkakaotalk=true; otherwise the KakaoLink send finds no KakaoTalk.
        if (Boolean.getBoolean("kakaotalk")) {
            installKakaoTalk(activity, true);
        }
        Context game = withPackageCodePath(activity, System.getProperty("apk", ""));
        ShadowLog.clear();

        Android_Native.Init(game, Boolean.getBoolean("korean"));
        nextFrame();
        Android_Native.RequestPermission();
        nextFrame();
        ((Android_Native) activity.getFragmentManager().findFragmentByTag(Android_Native.TAG)).clientTime();
        nextFrame();

        com.jalrorio.installreferrerreceiver.Main.Init(game);
        nextFrame();
        // The same referrer string goes to both the referrer plug-in and the KakaoLink message.
        String referrer = System.getProperty("referrer", "");
        com.jalrorio.installreferrerreceiver.Main.CallReferrer(referrer);
        nextFrame();

        com.jalrorio.kakaolink.Main.Init(game);
        nextFrame();
        com.jalrorio.kakaolink.Main.SendKaKaolink(referrer, System.getProperty("title", ""),
                System.getProperty("desc", ""), System.getProperty("imageUrl", ""),
                Integer.getInteger("score", 0), Integer.getInteger("skyrid", 0));
        nextFrame();
        Intent received = shadowOf(activity.getApplication()).getNextStartedActivity();
        // Stays null when nothing took the send.
        if (received != null) {
            System.out.println("KakaoTalk received: " + received.getStringExtra(KakaoLinkService.EXTRA_TEMPLATE));
        }
    }
}
