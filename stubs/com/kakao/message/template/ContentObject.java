/*
 * Stand-in for the Kakao SDK's ContentObject: the main content of a feed message.
 */
package com.kakao.message.template;

import org.json.JSONException;
import org.json.JSONObject;

public class ContentObject {
    private final Builder builder;

    private ContentObject(Builder builder) {
        this.builder = builder;
    }

    public static Builder newBuilder(String title, String imageUrl, LinkObject link) {
        return new Builder(title, imageUrl, link);
    }

    JSONObject toJson() throws JSONException {
        return new JSONObject()
                .put("title", builder.title)
                .put("image_url", builder.imageUrl)
                .put("link", builder.link.toJson())
                .put("description", builder.description);
    }

    public static class Builder {
        private final String title;
        private final String imageUrl;
        private final LinkObject link;
        private String description;

        private Builder(String title, String imageUrl, LinkObject link) {
            this.title = title;
            this.imageUrl = imageUrl;
            this.link = link;
        }

        public Builder setDescrption(String description) {
            this.description = description;
            return this;
        }

        public ContentObject build() {
            return new ContentObject(this);
        }
    }
}
