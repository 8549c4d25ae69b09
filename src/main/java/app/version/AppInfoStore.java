/*
 * Keeps the app's version name and a per-install device ID in a private SharedPreferences file
 * named by Config. The constructor reads the installed package's version name, writes it over the
 * value stored on the previous run, and calls the onVersionChanged hook only when the new version
 * compares higher. getUniqueDeviceId lazily loads or generates a random UUID and persists it
 * through setUniqueDeviceId; both methods are synchronized on the instance. The hook runs inside
 * the constructor, so a subclass override sees the subclass's own fields not yet assigned.
 */
package app.version;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.text.StringUtils;

import java.util.UUID;

public class AppInfoStore {
    public final SharedPreferences prefs;
    public String versionName = "";
    public String deviceId;
    public boolean debug;

    public AppInfoStore(@NonNull final Context context, @NonNull Config config) {
        this.debug = config.debug;
        this.prefs = context.getSharedPreferences(config.preferencesName, Context.MODE_PRIVATE);
        // A non-empty fallbackId is committed at once, replacing any ID stored earlier.
        if (!StringUtils.isEmpty(config.fallbackId)) {
            setUniqueDeviceId(config.fallbackId);
        }
        try {
            // versionName stays "" if the package lookup fails or reports an empty name.
            PackageInfo pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (pinfo.versionName != null && pinfo.versionName.length() > 0) {
                versionName = pinfo.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Read before the write below, so it holds the version saved on the previous launch ("" on
        // first install).
        final String versionNameFromPrevious = this.prefs.getString("pref_version", "");
        {
            SharedPreferences.Editor editor = this.prefs.edit();
            editor.putString("pref_version", versionName);
            // commit writes synchronously and returns false on failure, and the constructor then
            // throws instead of continuing.
            if (!editor.commit()) {
                throw new RuntimeException("Can't save version");
            }
        }
        // Previous "1.2" and current "1.10" give +1, because 10 > 2 numerically, so the hook runs;
        // on first install the stored "" against a non-empty version also gives +1.
        int r = compareVersions(versionName, versionNameFromPrevious);
        if (r > 0) {
            onVersionChanged(context,
                    (versionNameFromPrevious != null) ? versionNameFromPrevious : "",
                    versionName);
        }
    }

    @NonNull
    public synchronized String getUniqueDeviceId() {
        // On first use the stored ID is taken, or a new random UUID if none is stored, and it is
        // written back so later calls and launches return the same value.
        if (StringUtils.isEmpty(deviceId)) {
            deviceId = this.prefs.getString("unique_device_id", null);
            if (deviceId == null) {
                deviceId = UUID.randomUUID().toString();
            }
            setUniqueDeviceId(deviceId);
        }
        return deviceId;
    }

    public synchronized void setUniqueDeviceId(@NonNull final String uniqueDeviceId) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putString("unique_device_id", uniqueDeviceId);
        if (!editor.commit()) {
            throw new RuntimeException("Can't save device unique id");
        }
        // The cached field changes only after a successful commit, so a failed save leaves the
        // previous ID in place.
        deviceId = uniqueDeviceId;
    }

    /**
     * Compares two version strings.
     * @param a       Version A given in string format
     * @param b       Version B given in string format (can be `null`)
     * @return        +1 if a is greater than b, 0 if both are equal or empty, -1 otherwise
     */
    private int compareVersions(@NonNull final String a, @Nullable final String b)
    {
        // stays -1 when every numeric part of a matches b
        int r = -1;

        if (StringUtils.isEmpty(a) && StringUtils.isEmpty(b)) {
            return 0;
        } else if (StringUtils.isEmpty(a)) {
            return -1;
        } else if (StringUtils.isEmpty(b)) {
            return +1;
        } else if (a.equals(b)) { //equal (and not null)
            return 0;
        } else if (a.equals("debug")) {
            return +1;
        } else if (b.equals("debug")) {
            return -1;
        } else {
            //Now we have a version number format "a.b.c.d", "k.l.m" etc...
            //Tokenize versions
            String digitA;
            String digitB;
            int numA;
            int numB;
            // Only a's tokens are walked: b's missing tokens count as "0" and b's extra tokens are
            // ignored, so "1.2" against "1.2.5" matches throughout and returns the initial -1.
            String [] tokensA = a.split ("\\.");
            String [] tokensB = b.split ("\\.");
            int i = 0;
            while (i < tokensA.length) {
                // Non-digits are stripped, so "2beta" reads as 2 and "rc" as 0; a digit run too
                // long for an int makes parseInt throw NumberFormatException.
                digitA = tokensA[i].replaceAll ("[^0-9]", "");  //keep digits only
                digitB = ((i < tokensB.length) ? tokensB[i] : "0").replaceAll ("[^0-9]", "");
                numA = 0;   if (digitA.length() > 0) { numA = Integer.parseInt(digitA); }
                numB = 0;   if (digitB.length() > 0) { numB = Integer.parseInt(digitB); }
                if (numA > numB) {
                    r = +1;
                    break;
                } else if (numA < numB) {
                    r = -1;
                    break;
                }
                i += 1;
            }
        }
        return r;
    }

    /**
     * The hook does nothing here; it receives the previous version ("" on first run) and the
     * current one.
     */
    public void onVersionChanged(@NonNull final Context context, @NonNull final String oldVersion, @NonNull final String newVersion) {
    }

    public static class Config<TBuilder extends Config<TBuilder>> {
        public String fallbackId;
        public boolean debug = false;
        public String preferencesName = "global_preferences";
    }
}
