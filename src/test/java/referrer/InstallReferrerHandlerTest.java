package referrer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.elrarix.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util.text.StringUtils;
import settings.SettingsStore;

/** The install-referrer check that AppActivity starts while "checked_install_ref" is false. */
@RunWith(RobolectricTestRunner.class)
public class InstallReferrerHandlerTest {

    /** A Play Store connection that answers with the given response code and a fixed referrer. */
    static class AnsweringClient extends InstallReferrerClient {
        final int response;
        boolean ended;

        AnsweringClient(int response) {
            this.response = response;
        }

        @Override public boolean isReady() { return true; }
        @Override public void startConnection(InstallReferrerStateListener listener) {
            listener.onInstallReferrerSetupFinished(response);
        }
        @Override public void endConnection() { ended = true; }
        @Override public ReferrerDetails getInstallReferrer() {
            Bundle bundle = new Bundle();
            bundle.putString("install_referrer", "utm_source=test");
            return new ReferrerDetails(bundle);
        }
    }

    @Test
    public void theFlagIsSetOnlyAfterTheReferrerWasRead() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        SettingsStore settings = App.appComponent.settingsProvider.get();

        AnsweringClient unavailable = new AnsweringClient(InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE);
        StringUtils.checkInstallReferrer(activity, unavailable, settings);
        assertFalse(settings.prefs.getBoolean("checked_install_ref", false));

        AnsweringClient ok = new AnsweringClient(InstallReferrerClient.InstallReferrerResponse.OK);
        StringUtils.checkInstallReferrer(activity, ok, settings);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(settings.prefs.getBoolean("checked_install_ref", false));
        assertTrue(ok.ended);
    }
}
