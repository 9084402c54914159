// Part of the Firestore stand-in (firebase-firestore is not served by the registry): maps document fields to and
// from objects the way Firestore does, by field names or their @PropertyName (on the field or its getter).
package com.google.firebase.firestore;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

final class DocumentMapper {

    private static final FieldNamingStrategy NAMES = DocumentMapper::nameOf;

    private static final Gson GSON = new GsonBuilder().setFieldNamingStrategy(NAMES).create();

    private DocumentMapper() {
    }

    private static String nameOf(Field field) {
        PropertyName onField = field.getAnnotation(PropertyName.class);
        if (onField != null) {
            return onField.value();
        }
        String name = field.getName();
        String suffix = name.isEmpty() ? name : Character.toUpperCase(name.charAt(0)) + name.substring(1);
        for (String getter : new String[] {"get" + suffix, "is" + suffix, name}) {
            try {
                Method m = field.getDeclaringClass().getDeclaredMethod(getter);
                PropertyName onGetter = m.getAnnotation(PropertyName.class);
                if (onGetter != null) {
                    return onGetter.value();
                }
            } catch (NoSuchMethodException ignored) {
                // no such getter
            }
        }
        return name;
    }

    static <T> T toObject(Map<String, Object> data, Class<T> type) {
        return GSON.fromJson(GSON.toJsonTree(data), type);
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> toMap(Object data) {
        if (data == null) {
            return null;
        }
        if (data instanceof Map) {
            return (Map<String, Object>) data;
        }
        return GSON.fromJson(GSON.toJsonTree(data), new TypeToken<Map<String, Object>>() {}.getType());
    }
}
