/*
 * Picks the concrete CMSModel subclass for a JSON object from its "type" string and lets Gson fill
 * that subclass. The string goes through CMSType.fromString and the chosen class is handed back to
 * the context, so one deserializer returns lists, short content or photo assets under the base
 * type.
 */
package com.brivovex.mobile.android.ballpark.models.cms;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class CMSDeserializer implements JsonDeserializer<CMSModel> {

    @Override
    public CMSModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        CMSModel model = null;

        if (json != null) {
            // getAsJsonObject throws if the element is an array or a primitive rather than an
            // object.
            JsonElement typeElement = json.getAsJsonObject().get("type");
            if (typeElement != null) {
                CMSType cmsType = CMSType.fromString(typeElement.getAsString());
                // UNKNOWN has no case, so an unrecognised type, like a missing type key, gives
                // null.
                switch (cmsType) {
                    case LIST:
                        model = context.deserialize(json, CMSList.class);
                        break;
                    case SHORT_CONTENT:
                        model = context.deserialize(json, CMSShortContent.class);
                        break;
                    case PHOTO_ASSET:
                        model = context.deserialize(json, CMSPhotoAsset.class);
                        break;
                }
            }
        }

        return model;
    }
}
