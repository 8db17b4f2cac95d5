/*
 * Parses a JSON string into a tree with JsonParser, then has Gson bind that tree to a new
 * ModelNotificationBody and returns it.
 */
package com.dalvenix.strawberry.global.GSON;

import com.dalvenix.strawberry.java_package.fcm.model.ModelNotificationBody;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

public class JSONtoModel {

    public ModelNotificationBody fcmNotificationModelJsonElement(String json) {
        JsonParser parser = new JsonParser();
        JsonElement mJson = parser.parse(json);
        Gson gson = new Gson();

        // Gson fills fields whose names match JSON member names.
        ModelNotificationBody obj = gson.fromJson(mJson, ModelNotificationBody.class);
        return obj;
    }
}
