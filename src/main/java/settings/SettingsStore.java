package settings;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import app.version.VersionEntity;
import app.version.AppInfoStore;

import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;

public class SettingsStore extends AppInfoStore {
    /**
     * Static copy of the store's debug flag
     */
    public static boolean debugMode;
    /**
     * Supported value types are Boolean, String, Integer, Float and Long. Values of any other type
     * are never written.
     */
    public final static HashMap<String, Object> defaults = new HashMap<String, Object>() {{
        put("dev_mode_enabled", false);
        put("shake_detector", "disabled");
    }};
    public final PublishSubject<VersionEntity> newVersionSubject = PublishSubject.create();

    /**
     * Default ctor
     *
     * @param context Application context
     * @param config  Store configuration
     */
    public SettingsStore(@NonNull Context context, @NonNull Builder config) {
        super(context, config);

        SharedPreferences.Editor editor = prefs.edit();

        // read a list of entries and set default values if keys are not present
        for (String key : defaults.keySet()) {
            // Only missing keys get defaults, so values already stored are kept.
            if (!prefs.contains(key)) {
                Object value = defaults.get(key);
                if (value instanceof Boolean)
                    editor.putBoolean(key, (boolean) value);
                if (value instanceof String)
                    editor.putString(key, (String) value);
                if (value instanceof Integer)
                    editor.putInt(key, (int) value);
                if (value instanceof Float)
                    editor.putFloat(key, (float) value);
                if (value instanceof Long)
                    editor.putLong(key, (long) value);
            }
        }

        // apply updates the in-memory preferences at once and writes to disk in the background.
        editor.apply();

        // The result is discarded. debugMode copies the inherited debug field instead.
        prefs.getBoolean("dev_mode_enabled", false);
        // Static, so it holds the value from the most recently constructed store.
        debugMode = debug;
    }

    @Override
    public void onVersionChanged(@NonNull Context context, @NonNull String prevVersion, @NonNull String newVersion) {

    }

    /**
     * @return "debug" in debug mode, otherwise the version name
     */
    @NonNull
    public String getEnvironment() {
        return debug ? "debug" : versionName;
    }

    /**
     * @return preference
     */
    public String getShakeMode() {
        // The fallback matches the entry in defaults.
        return prefs.getString("shake_detector", "disabled");
    }

    /**
     * Settings store configuration.
     */
    public static class Builder extends Config<Builder> {
    }
}
