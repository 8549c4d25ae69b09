/*
 * Two Robolectric tests of the install-referrer check, judged by the "checked_install_ref" flag in
 * the preferences of the app component's SettingsStore. One gives StringUtils.checkInstallReferrer
 * a client whose connection always fails and expects the flag not to be set true. The other
 * registers a Play Store package, its referrer service and a binder that answers with a fixed
 * referrer, then launches AppActivity and waits for the flag.
 */
package referrer;

import static com.elrarix.ui.listings.FeedScreensTest.until;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.elrarix.App;
import com.elrarix.ui.app.AppActivity;
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util.text.StringUtils;
import settings.SettingsStore;
import support.TestEnv;

/** The install-referrer check that AppActivity starts while "checked_install_ref" is false. */
@RunWith(RobolectricTestRunner.class)
public class InstallReferrerHandlerTest {

    /** A Play Store connection that is not available. */
    static class UnavailableClient extends InstallReferrerClient {
        @Override public boolean isReady() { return false; }
        @Override public void startConnection(InstallReferrerStateListener listener) {
            // Answers inside startConnection itself, before it returns, so if checkInstallReferrer
            // connects on the calling thread the failure is already handled when it returns and
            // the assertion needs no wait.
            listener.onInstallReferrerSetupFinished(InstallReferrerResponse.SERVICE_UNAVAILABLE);
        }
        @Override public void endConnection() { }
        @Override public ReferrerDetails getInstallReferrer() { throw new IllegalStateException(); }
    }

    @Test
    public void withoutTheServiceTheFlagStaysUnset() {
        // A plain Activity rather than AppActivity, so no second check starts with it.
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        SettingsStore settings = App.appComponent.settingsProvider.get();

        StringUtils.checkInstallReferrer(activity, new UnavailableClient(), settings);
        // getBoolean's default of false lets both a missing key and a stored false pass.
        assertFalse(settings.prefs.getBoolean("checked_install_ref", false));
    }

    @Test
    public void theAppsStartReadsTheReferrerFromThePlayStoreAndSetsTheFlag() throws Exception {
        TestEnv.startServer();
        Application application = RuntimeEnvironment.getApplication();
        SettingsStore settings = App.appComponent.settingsProvider.get();
        // commit writes before it returns, so the value is stored before AppActivity is built.
        settings.prefs.edit().putString("onboading_shown_at", "0").commit();
        // A Play Store with its referrer service, as on a device
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        store.versionCode = 80837300;
        store.applicationInfo = new ApplicationInfo();
        store.applicationInfo.packageName = store.packageName;
        shadowOf(application.getPackageManager()).installPackage(store);
        ComponentName service = new ComponentName(store.packageName, "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        shadowOf(application.getPackageManager()).addServiceIfNotPresent(service);
        // With this filter, an intent carrying the bind action and the store's package resolves to
        // the service component above.
        shadowOf(application.getPackageManager()).addIntentFilterForService(service,
                new IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"));
        // Robolectric hands this binder to whatever binds the component, so the client talks to
        // the anonymous Stub below and no other process is involved.
        shadowOf(application).setComponentNameAndServiceForBindService(service, new IGetInstallReferrerService.Stub() {
            // Ignores the request and always answers with the referrer "utm_source=test" under
            // "install_referrer".
            @Override public Bundle c(Bundle request) {
                Bundle answer = new Bundle();
                answer.putString("install_referrer", "utm_source=test");
                return answer;
            }
        });

        Robolectric.buildActivity(AppActivity.class).setup();

        // The flag is waited for instead of read once, as the referrer answer may arrive after
        // setup returns.
        until(() -> settings.prefs.getBoolean("checked_install_ref", false));
    }
}
