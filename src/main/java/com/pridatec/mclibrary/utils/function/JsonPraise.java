package com.pridatec.mclibrary.utils.function;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * JSON helpers on Gson.
 */
public class JsonPraise {
    /**
     * Gson instances are thread-safe, so one is shared by every call.
     */
    private static final Gson gson = new Gson();

    public static <T> T jsonToObj(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    /** A JSON object as a map (nested objects become maps, numbers doubles). */
    public static Map<String, Object> jsonToObjMap(String json) {
        // The anonymous TypeToken subclass keeps the generic type. Numbers come back as Double, so
        // 12 reads as 12.0.
        return gson.fromJson(json, new TypeToken<Map<String, Object>>() {
        }.getType());
    }

    public static String objToJson(Object obj) {
        return gson.toJson(obj);
    }

    /**
     * The value of a top-level key as a String: a string or number as its text, an object or
     * array as its JSON; null when the key is absent or null.
     */
    public static String optCode(String json, String key) {
        // Throws when json is not valid JSON or its top level is not an object.
        JsonElement value = JsonParser.parseString(json).getAsJsonObject().get(key);
        if (value == null || value.isJsonNull()) return null;
        // A parsed number keeps its text as written, so 12 stays "12", not "12.0".
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }
}
