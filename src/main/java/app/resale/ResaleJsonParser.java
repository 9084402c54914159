/*
 * Deserializes JSON into this field-less class with Gson, returning null instead of throwing when
 * parsing fails with any exception.
 */
package app.resale;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class ResaleJsonParser{
    public static ResaleJsonParser parse(String errorJsonString) {
        Gson gson = new GsonBuilder().create();
        try {
            return gson.fromJson(errorJsonString, ResaleJsonParser.class);
        } catch (Exception e) {
            return null;
        }
    }

}
