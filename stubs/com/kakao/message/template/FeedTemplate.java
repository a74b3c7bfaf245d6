/*
 * Stand-in for the Kakao SDK's FeedTemplate: one content and its buttons, rendered as JSON for the
 * send.
 */
package com.kakao.message.template;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class FeedTemplate {
    private final Builder builder;

    private FeedTemplate(Builder builder) {
        this.builder = builder;
    }

    public static Builder newBuilder(ContentObject content) {
        return new Builder(content);
    }

    public JSONObject toJson() throws JSONException {
        JSONArray buttons = new JSONArray();
        for (ButtonObject button : builder.buttons) {
            buttons.put(button.toJson());
        }
        return new JSONObject()
                .put("object_type", "feed")
                .put("content", builder.content.toJson())
                .put("buttons", buttons);
    }

    public static class Builder {
        private final ContentObject content;
        private final List<ButtonObject> buttons = new ArrayList<>();

        private Builder(ContentObject content) {
            this.content = content;
        }

        public Builder addButton(ButtonObject button) {
            buttons.add(button);
            return this;
        }

        public FeedTemplate build() {
            return new FeedTemplate(this);
        }
    }
}
