package com.brivovex.mobile.android.ballpark.persistence.entity.buytickets;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Adapter to convert JSON promotion content into a
 * {@link PromotionList}. The JSON element can be either an array of
 * {@link Promotion} objects or a single {@link Promotion} object.
 */
public class PromotionListTypeAdapter implements JsonDeserializer<PromotionList> {

    @Override
    public PromotionList deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jdc)
          throws JsonParseException {
        final PromotionList promotionList = new PromotionList();
        // An array yields one Promotion per element, in array order. An empty array gives an empty
        // list.
        if (jsonElement instanceof JsonArray) {
            for (JsonElement e : jsonElement.getAsJsonArray()) {
                promotionList.add(jdc.<Promotion>deserialize(e, Promotion.class));
            }
        } else if (jsonElement.isJsonObject()) {
            promotionList.add(jdc.<Promotion>deserialize(jsonElement, Promotion.class));
        } else {
            // Any other element, such as a string or number, throws RuntimeException rather than
            // JsonParseException.
            throw new RuntimeException("Unexpected JSON type: " + jsonElement.getClass());
        }

        return promotionList;
    }
}
