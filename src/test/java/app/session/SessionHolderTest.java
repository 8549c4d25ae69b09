package app.session;

import static org.junit.Assert.assertEquals;

import com.elrarix.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.version2.VersionEntity;
import io.reactivex.observers.TestObserver;
import settings.SettingsStore;
import support.TestEnv;

/** The version check that SessionHolder runs when it is built, against the version stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SessionHolderTest {

    @Test
    public void aNewerVersionOnTheServerGoesToStateSubject() throws Exception {
        TestEnv.startServer();
        SettingsStore settings = App.appComponent.settingsProvider.get();
        TestObserver<VersionEntity> versions = settings.stateSubject.test();

        new SessionHolder(App.appComponent.sessionProvider.get(), settings);

        versions.awaitCount(1);
        VersionEntity version = versions.values().get(0);
        assertEquals("2.0.0", version.version);
        assertEquals("update-2.0.0.apk", version.filename);
        assertEquals("https://localhost/apk/update-2.0.0.apk", version.url);
    }
}
