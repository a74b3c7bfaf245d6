/*
 * Stand-in for the Kakao SDK's KakaoLinkResponse: holds the template JSON that was sent.
 */
package com.kakao.kakaolink.v2;

public class KakaoLinkResponse {
    private final String templateArgs;

    public KakaoLinkResponse(String templateArgs) {
        this.templateArgs = templateArgs;
    }

    public String getTemplateArgs() {
        return templateArgs;
    }
}
