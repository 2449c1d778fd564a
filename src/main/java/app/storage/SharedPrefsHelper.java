/*
 * Wraps one private SharedPreferences file, reached through the lazily built shared instance or
 * through a new helper over the same file. Each write goes through an editor and apply, so reads
 * see it at once while it is saved to disk in the background. Reads must use the getter that
 * matches the stored type.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.melberen.common.ApplicationKt;

/**
 * Key/value store over the app's one SharedPreferences file. Primitive values keep their type;
 * any other object is stored as its Gson JSON and read back with {@link #getObject}.
 */
public class SharedPrefsHelper {
    public static final String PREFS_NAME = "t3_driver_prefs";
    private static final Gson GSON = new Gson();
    private static volatile SharedPrefsHelper instance;

    private final SharedPreferences prefs;

    /**
     * Takes the application context from whatever context is passed, so holding the preferences
     * does not keep an activity alive.
     */
    public SharedPrefsHelper(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Double-checked locking on the volatile field builds the instance once, even when several
     * threads ask at the same time.
     */
    public static SharedPrefsHelper getInstance() {
        if (instance == null) {
            synchronized (SharedPrefsHelper.class) {
                if (instance == null) {
                    instance = new SharedPrefsHelper(ApplicationKt.getAppContext());
                }
            }
        }
        return instance;
    }

    public SharedPreferences getPreferences() {
        return prefs;
    }

    /** Stores the value under its own type; null removes the key. */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Double) {
            // A Double is narrowed to float, so it loses precision. It reads back through
            // getPreferences().getFloat, since this class has no float getter.
            editor.putFloat(key, ((Double) value).floatValue());
        } else {
            // Any other object becomes its Gson JSON string, which getObject turns back into the
            // class.
            editor.putString(key, GSON.toJson(value));
        }
        editor.apply();
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void putObject(String key, Object value) {
        // A null value puts a null string, which SharedPreferences treats as removing the key.
        prefs.edit().putString(key, value == null ? null : GSON.toJson(value)).apply();
    }

    public String getString(String key) {
        // A missing key reads as an empty string, not null.
        return getString(key, "");
    }

    public String getString(String key, String def) {
        return prefs.getString(key, def);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    public long getLong(String key) {
        return getLong(key, 0L);
    }

    public long getLong(String key, long def) {
        return prefs.getLong(key, def);
    }

    public int getInt(String key) {
        // A key stored under another type, such as put(key, 5L) read here, makes SharedPreferences
        // throw ClassCastException.
        return getInt(key, 0);
    }

    public int getInt(String key, int def) {
        return prefs.getInt(key, def);
    }

    /** Reads back a value stored with {@link #putObject}; null when absent or not parseable. */
    public <T> T getObject(String key, Class<T> cls) {
        String json = prefs.getString(key, null);
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return GSON.fromJson(json, cls);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}
