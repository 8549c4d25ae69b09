package app.session;

import static com.elrarix.ui.listings.FeedScreensTest.shown;
import static com.elrarix.ui.listings.FeedScreensTest.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;

import com.elrarix.App;
import com.elrarix.R;
import com.elrarix.ui.app.AppActivity;
import com.elrarix.ui.newversion.NewVersionFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import support.TestEnv;

/**
 * The version check that App starts through SessionHolder, against the version stand-in (which
 * serves 1.0, the manifest's version), from an older build up to the download.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SessionHolderTest.OlderApp.class)
public class SessionHolderTest {

    /** The app as an older build (0.9) would start. */
    public static class OlderApp extends App {
        @Override
        public void onCreate() {
            shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName()).versionName = "0.9";
            super.onCreate();
        }
    }

    @Test
    public void aNewerVersionOpensTheNewVersionScreenWhoseButtonsDownloadAndOpenIt() throws Exception {
        TestEnv.startServer();
        App.appComponent.settingsProvider.get().prefs.edit().putString("onboading_shown_at", "0").commit();
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        until(() -> shown(NewVersionFragment.class, activity.getSupportFragmentManager().getFragments()) != null);
        NewVersionFragment screen = shown(NewVersionFragment.class, activity.getSupportFragmentManager().getFragments());
        DownloadManager downloads = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);

        screen.binding.updateButton.performClick();
        until(() -> shadowOf(downloads).getRequestCount() == 1);
        assertEquals(activity.getString(R.string.new_version_downloading_msg), screen.binding.progressMsg.getText().toString());
        DownloadManager.Request request = shadowOf(downloads).getRequest(screen.viewModel.downloadId.getValue());
        assertEquals("https://localhost/apk/update-1.0.apk", shadowOf(request).getUri().toString());

        screen.binding.troubleLink.performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://localhost/apk/update-1.0.apk", page.getDataString());
    }
}
