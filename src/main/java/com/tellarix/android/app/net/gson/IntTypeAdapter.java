/*
 * Gson adapter for numbers that reads every JSON value as text and truncates it to an int.
 */
package com.tellarix.android.app.net.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * int fields: null, "" or text that is not a number read as 0; "12" reads as 12.
 */
public class IntTypeAdapter extends TypeAdapter<Number> {

    @Override
    public void write(JsonWriter out, Number value) throws IOException {
        out.value(value);
    }

    @Override
    public Number read(JsonReader in) throws IOException {
        // The null token is consumed so the reader moves past it, and the value reads as 0.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return 0;
        }
        try {
            // nextString also accepts JSON numbers; parsing as a double and then casting
            // truncates, so "12.9" and 12.9 both give 12.
            return (int) Double.parseDouble(in.nextString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
