/*
 * Wraps one Gson, built once with a custom number reader, behind static helpers. The to-JSON
 * methods share one path; gson2bean, jsonToMap and jsonToObject go through fromJson with its empty
 * and syntax checks. The org.json helpers sit beside them for callers that want a JSONObject.
 */
package com.briletia.lib.utils.gson;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * JSON helpers over one shared Gson. Parsers return null (or an empty value) for empty or
 * malformed text instead of throwing, except {@link #b}, which lets JsonSyntaxException through.
 * Numbers read into Object (maps, lists) come back whole as Integer (Long beyond int), else Double.
 */
public class GsonUtils {
    public static final GsonUtils INSTANCE = new GsonUtils();
    public static final Gson gson = new GsonBuilder().setObjectToNumberStrategy(GsonUtils::readNumber).create();

    private GsonUtils() {
    }

    /**
     * Worked cases: "7" gives Integer 7, "3000000000" fails the int round trip and stays Long, and
     * "2.5" and "1e3" fail parseLong and give Double 2.5 and 1000.0.
     */
    private static Number readNumber(JsonReader in) throws IOException {
        String text = in.nextString();
        try {
            long value = Long.parseLong(text);
            if (value == (int) value) {
                return (int) value;
            }
            return value;
        } catch (NumberFormatException e) {
            return Double.parseDouble(text);
        }
    }

    public static Gson getGson() {
        return gson;
    }

    public static String toJson(Object obj) {
        return gson.toJson(obj);
    }

    public static String toJsonString(Object obj) {
        return toJson(obj);
    }

    public static String m(Object obj) {
        return toJson(obj);
    }

    /**
     * TextUtils.isEmpty covers both null and "", so either returns null without touching Gson.
     */
    public static <T> T fromJson(String json, Class<T> cls) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, cls);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public static <T> T fromJson(String json, Type type) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public static <T> T gson2bean(String json, Class<T> cls) {
        return fromJson(json, cls);
    }

    /** Strict parse: malformed JSON throws JsonSyntaxException. */
    public static <T> T b(String json, Class<T> cls) throws JsonSyntaxException {
        return gson.fromJson(json, cls);
    }

    /**
     * Parses the text as a tree first, so only an array root yields items, and an object or scalar
     * root gives an empty list. If any element fails to map, the catch clears what was already
     * added, so the result holds every element or none. Never returns null.
     */
    public static <T> List<T> fromJsonList(String json, Class<T> cls) {
        List<T> list = new ArrayList<>();
        if (TextUtils.isEmpty(json)) {
            return list;
        }
        try {
            JsonElement root = JsonParser.parseString(json);
            if (root.isJsonArray()) {
                for (JsonElement e : root.getAsJsonArray()) {
                    list.add(gson.fromJson(e, cls));
                }
            }
        } catch (RuntimeException e) {
            list.clear();
        }
        return list;
    }

    /**
     * Never null: empty or malformed text gives a new empty map. Number values follow readNumber,
     * e.g. {"n":1,"p":0.5} maps n to Integer 1 and p to Double 0.5.
     */
    public static HashMap<String, Object> jsonToMap(String json) {
        HashMap<String, Object> map = fromJson(json, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        return map == null ? new HashMap<>() : map;
    }

    public static Object jsonToObject(String json) {
        return fromJson(json, Object.class);
    }

    public static JSONObject parseObject(String json) {
        try {
            // Null is turned into "", which JSONObject rejects, so null, empty and malformed text
            // all end in a new empty object; this never returns null.
            return new JSONObject(json == null ? "" : json);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /** Null when the text is not a JSON object. */
    public static JSONObject parseJsonObject(String json) {
        try {
            return new JSONObject(json);
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }

    public static String optString(JSONObject object, String key) {
        return object == null ? "" : object.optString(key);
    }

    /** The value under key in a JSON object text, as a string; "" when absent. */
    public static String getValue(String json, String key) {
        // A number is returned as its text, e.g. {"id":12} with key id gives "12".
        return optString(parseJsonObject(json), key);
    }
}
