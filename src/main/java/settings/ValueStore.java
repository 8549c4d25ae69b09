package settings;

import androidx.annotation.NonNull;

import app.livedata.VersionedLiveData;

/**
 * Holds keyed values in live data.
 */
public class ValueStore {
    /**
     * Entries carry an int key and a value of any type.
     */
    public VersionedLiveData<Entry> entries = new VersionedLiveData<>();

    /**
     * Value store item
     */
    public static class Entry<TObject> {
        /**
         * Value must not be null.
         */
        public final int key;
        public final TObject value;

        /**
         * @param key   Item key
         * @param value Item to store
         */
        public Entry(int key, @NonNull TObject value) {
            this.key = key;
            this.value = value;
        }
    }
}
