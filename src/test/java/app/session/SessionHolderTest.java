/*
 * Runs the version check that App starts, with OlderApp reporting version 0.9 so the server
 * TestEnv starts offers 1.0 as newer. The test then drives NewVersionFragment: the update button
 * queues a download, the trouble link opens the download's address, and marking the download
 * successful starts an install intent through the file provider. A repeated check then logs the
 * init event. The server has to be up in @BeforeClass because Robolectric creates the application
 * before each test method runs. The helpers until and shown come from FeedScreensTest.
 */
package app.session;

import static com.elrarix.ui.listings.FeedScreensTest.shown;
import static com.elrarix.ui.listings.FeedScreensTest.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.elrarix.App;
import com.elrarix.R;
import com.elrarix.ui.app.AppActivity;
import com.elrarix.ui.newversion.NewVersionFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import support.TestEnv;

/**
 * The version check that App starts through SessionHolder, against the version stand-in (which
 * serves 1.0, the manifest's version), from an older build up to the download and its install.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SessionHolderTest.OlderApp.class)
public class SessionHolderTest {

    /** The app as an older build (0.9) would start. */
    public static class OlderApp extends App {
        @Override
        public void onCreate() {
            // The version name is changed in Robolectric's package info before super.onCreate, so
            // the check App starts reads 0.9.
            shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName()).versionName = "0.9";
            super.onCreate();
        }
    }

    /** Up before Robolectric creates App, whose start runs the version check. */
    @BeforeClass
    public static void startServer() throws Exception {
        TestEnv.startServer();
    }

    @Test
    public void aNewerVersionOpensTheNewVersionScreenWhoseButtonsDownloadAndOpenItThenInstallIt() throws Exception {
        // commit() writes synchronously, so the value is saved before the activity is built and
        // reads it.
        App.appComponent.settingsProvider.get().prefs.edit().putString("onboading_shown_at", "0").commit();
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        TestEnv.forgetFileProviderRoots();
        // The check answers on other threads, so the test waits until the screen shows up in the
        // fragment manager.
        until(() -> shown(NewVersionFragment.class, activity.getSupportFragmentManager().getFragments()) != null);
        NewVersionFragment screen = shown(NewVersionFragment.class, activity.getSupportFragmentManager().getFragments());
        DownloadManager downloads = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);

        // The platform numbers downloads from 1, Robolectric from 0, which the screen takes for none.
        downloads.enqueue(new DownloadManager.Request(Uri.parse("https://localhost/other")));

        screen.binding.updateButton.performClick();
        // Two requests means the update was queued after the one enqueued above.
        until(() -> shadowOf(downloads).getRequestCount() == 2);
        assertEquals(activity.getString(R.string.new_version_downloading_msg), screen.binding.progressMsg.getText().toString());
        // The request is looked up by the id the view model holds, so a wrong stored id would find
        // no request here.
        DownloadManager.Request request = shadowOf(downloads).getRequest(screen.viewModel.downloadId.getValue());
        // The download address is made from the server's host and the offered version, 1.0.
        assertEquals("https://localhost/apk/update-1.0.apk", shadowOf(request).getUri().toString());

        screen.binding.troubleLink.performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://localhost/apk/update-1.0.apk", page.getDataString());

        // Once the download is marked successful, the test waits for the screen to start an
        // activity before taking it.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent install = shadowOf(activity).getNextStartedActivity();
        // The package-archive MIME type is what the platform installer opens.
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file is handed over as a file provider content URI pointing into the Download
        // folder, not as a file path.
        assertEquals("content://com.elrarix.file.provider/external_files/Download/update-1.0.apk", install.getDataString());

        // the init event names the version in hand
        screen.viewModel.checkUpdate(screen.viewModel.versionEntity);
        // The log is polled under the "APIRepository" tag until the message naming 1.0 appears.
        until(() -> ShadowLog.getLogsForTag("APIRepository").stream()
                .anyMatch(log -> log.msg.equals("Init status for version 1.0 is sent.")));
    }
}
