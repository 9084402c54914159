/*
 * Gson adapter that turns loosely typed JSON into an Integer. JSON null stays null. Strings are
 * trimmed and parsed, an empty string reads as 0, and decimals are cut toward zero. Non-whole
 * numbers fall back to a double. When writing, null becomes JSON null and other values are written
 * as numbers.
 */
package com.brivovex.mobile.android.moosdk.dagger.adapter;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads an int that the services may send as a number, as a numeric string, or as an empty string
 * (read as 0); null stays null.
 */
public class IntegerTypeAdapter extends TypeAdapter<Integer> {

    @Override
    public void write(JsonWriter out, Integer value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.value(value);
        }
    }

    @Override
    public Integer read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        if (in.peek() == JsonToken.STRING) {
            // For example, " 12 " reads as 12 and " " reads as 0.
            String value = in.nextString().trim();
            if (value.isEmpty()) {
                return 0;
            }
            try {
                return Integer.valueOf(value);
            } catch (NumberFormatException e) {
                // "3.9" fails Integer.valueOf, parses as the double 3.9 and is cast to 3, while
                // "-3.9" gives -3. "abc" fails both parses and the second error is wrapped in
                // JsonSyntaxException.
                try {
                    return (int) Double.parseDouble(value);
                } catch (NumberFormatException e2) {
                    throw new JsonSyntaxException(e2);
                }
            }
        }
        try {
            // For 2.5, JsonReader's nextInt throws NumberFormatException but keeps the token
            // buffered, so nextDouble reads 2.5 and the cast yields 2. Doubles beyond the int
            // range saturate at Integer.MAX_VALUE or MIN_VALUE.
            return in.nextInt();
        } catch (NumberFormatException e) {
            return (int) in.nextDouble();
        }
    }
}
