package com.brivovex.mobile.android.moosdk.dagger.adapter;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads a double that the services may send as a number, as a numeric string, or as an empty
 * string (read as 0); null stays null.
 */
public class DoubleTypeAdapter extends TypeAdapter<Double> {

    @Override
    public void write(JsonWriter out, Double value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.value(value);
        }
    }

    @Override
    public Double read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        if (in.peek() == JsonToken.STRING) {
            String value = in.nextString().trim();
            if (value.isEmpty()) {
                return 0d;
            }
            try {
                return Double.valueOf(value);
            } catch (NumberFormatException e) {
                throw new JsonSyntaxException(e);
            }
        }
        return in.nextDouble();
    }
}
