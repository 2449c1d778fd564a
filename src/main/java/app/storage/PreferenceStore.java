package app.storage;

import android.content.Context;

import com.melberen.common.ApplicationKt;

/**
 * The same preference store as {@link SharedPrefsHelper}, under the name some callers use.
 */
public class PreferenceStore extends SharedPrefsHelper {
    private static volatile PreferenceStore instance;

    public PreferenceStore(Context context) {
        super(context);
    }

    public static PreferenceStore getInstance() {
        if (instance == null) {
            synchronized (PreferenceStore.class) {
                if (instance == null) {
                    instance = new PreferenceStore(ApplicationKt.getAppContext());
                }
            }
        }
        return instance;
    }
}
