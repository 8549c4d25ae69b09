/*
 * Handles the Install Referrer client connection. When setup reports OK, it reads the referrer
 * string, posts a ReferrerTask to the main thread to forward it, sets checked_install_ref in the
 * settings preferences and ends the connection. Other response codes and the disconnect callback
 * do nothing, so in those cases the flag is not written and the connection is not ended.
 */
package referrer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import settings.SettingsStore;

public final class InstallReferrerHandler implements InstallReferrerStateListener {
    public final Context context;
    public final InstallReferrerClient client;
    public final SettingsStore settings;

    public InstallReferrerHandler(InstallReferrerClient referrerClient, Context appContext, SettingsStore settings) {
        this.client = referrerClient;
        this.context = appContext;
        this.settings = settings;
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {

        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
            ReferrerDetails details = null;
            try {
                details = client.getInstallReferrer();
            } catch (RemoteException e) {
                e.printStackTrace();
                client.endConnection();
                return;
            }

            // ask google analytics to handle referrer data
            String referrer = details.getInstallReferrer();
            // Posting to the main looper makes the measurement receiver run on the main thread.
            new Handler(Looper.getMainLooper()).post(new ReferrerTask(referrer, context));

            // don't check again
            SharedPreferences.Editor editor = settings.prefs.edit();
            editor.putBoolean("checked_install_ref", true);
            editor.apply();
            client.endConnection();
        }
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
    }
}
