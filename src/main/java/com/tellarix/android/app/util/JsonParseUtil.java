/*
 * Wraps a JSON response string in a StringEntity holding its "code", "message" and "data" fields,
 * returning null when the text is not a JSON object.
 */
package com.tellarix.android.app.util;

import com.tellarix.android.app.data.entity.StringEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonParseUtil {

    public static StringEntity parseResponse (String string) {
        try {
            JSONObject obj = new JSONObject (string);

            // optInt and optString give 0 and "" for missing keys, and a nested object or array
            // under "data" comes back as its JSON text.
            int code = obj.optInt("code");
            String message = obj.optString("message");
            String array = obj.optString("data");
            StringEntity entity = new StringEntity();
            entity.setCode(code);
            entity.setMessage(message);
            entity.setString(array);
            return entity;
        } catch (JSONException e) {
            return null;
        }
    }

}
