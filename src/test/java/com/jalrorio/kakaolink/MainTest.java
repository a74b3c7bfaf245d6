/*
 * Tests the KakaoLink plug-in against the stub KakaoLinkService. Each test runs Init with the
 * application and then one SendKaKaolink with fixed values. The device has KakaoTalk with a share
 * activity, KakaoTalk without one, or no KakaoTalk. Outcomes are read from the intent the stub
 * started, the template JSON carried in it, and Logger lines tagged "KakaoSDK".
 */
package com.jalrorio.kakaolink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.jalrorio.example.UnityExample;
import com.kakao.kakaolink.v2.KakaoLinkService;

import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    private final Application context = RuntimeEnvironment.getApplication();

    @Before
    public void init() {
        Main.Init(context);
    }

    private static List<String> loggerLines() {
        return ShadowLog.getLogsForTag("KakaoSDK").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    private static void send() {
        // The referrer "abc" is expected back as "referrer=kakaolinkabc". The score 1200 and the 7
        // appear in no template assertion here.
        Main.SendKaKaolink("abc", "Weekly best", "Score 1200", "https://example.com/shot.png", 1200, 7);
    }

    @Test
    public void sendsTheFeedTemplateToKakaoTalkAndLogsTheSuccess() throws Exception {
        UnityExample.installKakaoTalk(context, true);
        send();

        Intent sent = shadowOf(context).getNextStartedActivity();
        assertEquals(KakaoLinkService.KAKAOTALK_PACKAGE, sent.getPackage());
        JSONObject template = new JSONObject(sent.getStringExtra(KakaoLinkService.EXTRA_TEMPLATE));
        JSONObject content = template.getJSONObject("content");
        assertEquals("Weekly best", content.getString("title"));
        assertEquals("https://example.com/shot.png", content.getString("image_url"));
        assertEquals("Score 1200", content.getString("description"));
        // The prefixed referrer goes into the Android execution parameters of both the content's
        // link and the first button's link.
        assertEquals("referrer=kakaolinkabc", content.getJSONObject("link").getString("android_execution_params"));
        JSONObject button = template.getJSONArray("buttons").getJSONObject(0);
        assertEquals("referrer=kakaolinkabc", button.getJSONObject("link").getString("android_execution_params"));
        // The success line comes between steps (2) and (3), because the stub calls onSuccess
        // inside sendDefault, before the plug-in logs step (3).
        assertEquals(List.of("SendKaKaolink (1)", "SendKaKaolink (2)", "KakaoLink Success!!", "SendKaKaolink (3)"), loggerLines());
    }

    @Test
    public void logsTheFailureWhenNothingTakesTheIntent() {
        // Installed without the share filter, resolveActivity finds nothing, so the stub calls
        // onFailure and starts no activity.
        UnityExample.installKakaoTalk(context, false);
        send();

        assertNull(shadowOf(context).getNextStartedActivity());
        // The third line is the ErrorResult's toString; it also serves as the assertion message
        // when the check fails.
        assertTrue(loggerLines().get(2), loggerLines().get(2).startsWith("ErrorResult"));
    }

    @Test
    public void withoutKakaoTalkNothingHappens() {
        send();
        assertNull(shadowOf(context).getNextStartedActivity());
        // Without KakaoTalk not even "SendKaKaolink (1)" is logged, so the plug-in stops before
        // its first Logger call.
        assertEquals(List.of(), loggerLines());
    }
}
