/*
 * Sends a feed-style share message through the KakaoLink SDK. Init must run first, because both
 * the install check and sendDefault use the stored Context, and a null mContext makes
 * getPackageManager throw a NullPointerException. SendKaKaolink builds the template only when the
 * target package is present. It embeds the referrer in the execution parameters of both links,
 * hands the template to sendDefault and logs the outcome from the callback.
 */
package com.jalrorio.kakaolink;

import android.content.Context;
import android.content.pm.PackageManager;

import com.kakao.kakaolink.v2.KakaoLinkResponse;
import com.kakao.kakaolink.v2.KakaoLinkService;
import com.kakao.message.template.ButtonObject;
import com.kakao.message.template.ContentObject;
import com.kakao.message.template.FeedTemplate;
import com.kakao.message.template.LinkObject;
import com.kakao.network.ErrorResult;
import com.kakao.network.callback.ResponseCallback;
import com.kakao.util.helper.log.Logger;

public class Main {

    private static Context mContext;

    public static void Init(Context context) {
        mContext = context;
    }

    /**
     * Treats the package as installed when getPackageInfo returns without throwing; a
     * NameNotFoundException means absent, and any other exception propagates to the caller.
     */
    private static boolean appInstalledOrNot(String packageName) {
        PackageManager pm = mContext.getPackageManager();
        boolean app_installed;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * When the package check fails, the method returns without logging or sending anything.
     */
    public static void SendKaKaolink(String referrer, String title, String desc, String imageUrl, int score, int skyrid) {

        if(appInstalledOrNot("com.kakao.talk")) {

            // The numbered error-level log lines mark progress through building and sending.
            Logger.e("SendKaKaolink (1)");

            // The referrer is prefixed with the literal kakaolink, so a referrer of abc yields
            // referrer=kakaolinkabc for both platforms in both links. A null referrer becomes the
            // text null through string concatenation.
            FeedTemplate params = FeedTemplate

                    .newBuilder(ContentObject.newBuilder(title,
                            imageUrl,
                            LinkObject.newBuilder()
                                    .setWebUrl("https://play.google.com/store/apps/details?id=com.jalrorio.st200")
                                    .setMobileWebUrl("https://play.google.com/store/apps/details?id=com.jalrorio.st200")
                                    .setAndroidExecutionParams("referrer=" + "kakaolink" + referrer)
                                    .setIosExecutionParams("referrer=" + "kakaolink" + referrer)
                                    .build())
                            .setDescrption(desc)
                            .build())
                    .addButton(new ButtonObject("\uC571\uC5D0\uC11C \uBCF4\uAE30", LinkObject
                            .newBuilder().setWebUrl("https://developers.kakao.com")
                            .setMobileWebUrl("https://developers.kakao.com")
                            .setAndroidExecutionParams("referrer=" + "kakaolink" + referrer)
                            .setIosExecutionParams("referrer=" + "kakaolink" + referrer)
                            .build()))
                    .build();

            Logger.e("SendKaKaolink (2)");
            // The outcome is reported only through this callback: failure logs the error result
            // and success logs a fixed line. Nothing is returned to the caller.
            KakaoLinkService.getInstance().sendDefault(mContext, params, new ResponseCallback<KakaoLinkResponse>() {
                @Override
                public void onFailure(ErrorResult errorResult) {
                    Logger.e(errorResult.toString());
                }

                @Override
                public void onSuccess(KakaoLinkResponse result) {

                    Logger.e("KakaoLink Success!!");

                }
            });

            Logger.e("SendKaKaolink (3)");
        }
    }

}
