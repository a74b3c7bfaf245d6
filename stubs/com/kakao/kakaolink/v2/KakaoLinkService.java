/*
 * Stand-in for the Kakao SDK's KakaoLinkService. sendDefault renders the template as JSON, starts
 * KakaoTalk (package com.kakao.talk) with it through an Intent, and reports success with what was
 * sent, or failure when no activity takes the Intent.
 */
package com.kakao.kakaolink.v2;

import android.content.Context;
import android.content.Intent;

import com.kakao.message.template.FeedTemplate;
import com.kakao.network.ErrorResult;
import com.kakao.network.callback.ResponseCallback;

import org.json.JSONException;

public class KakaoLinkService {
    public static final String KAKAOTALK_PACKAGE = "com.kakao.talk";
    public static final String EXTRA_TEMPLATE = "com.kakao.talk.extra.TEMPLATE";

    private static final KakaoLinkService INSTANCE = new KakaoLinkService();

    public static KakaoLinkService getInstance() {
        return INSTANCE;
    }

    public void sendDefault(Context context, FeedTemplate template, ResponseCallback<KakaoLinkResponse> callback) {
        String json;
        try {
            json = template.toJson().toString();
        } catch (JSONException e) {
            callback.onFailure(new ErrorResult(e.getMessage()));
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setPackage(KAKAOTALK_PACKAGE)
                .setType("text/plain")
                .putExtra(EXTRA_TEMPLATE, json)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            callback.onFailure(new ErrorResult("no activity of " + KAKAOTALK_PACKAGE + " takes " + intent));
            return;
        }
        context.startActivity(intent);
        callback.onSuccess(new KakaoLinkResponse(json));
    }
}
