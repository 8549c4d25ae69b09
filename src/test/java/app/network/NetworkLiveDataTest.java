/*
 * Checks that NetworkLiveData ignores the loss of a network while another one is still connected,
 * and reports false only once none is left. Observing it forever lets the test fetch the callback
 * it registered from Robolectric's ConnectivityManager shadow. The main looper is idled after each
 * callback so that any value the callback posts is delivered before it is read.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Connectivity as the screens see it: a lost network counts only when none is left connected. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkLiveDataTest {

    @Test
    public void aLostNetworkReportsOfflineOnlyWhenNoOtherIsConnected() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkLiveData network = new NetworkLiveData(app);
        // An active observer has to exist before the next line runs; iterator().next() throws
        // NoSuchElementException if no callback has been registered.
        network.observeForever(connected -> { });
        ConnectivityManager.NetworkCallback callback = shadowOf(connectivity).getNetworkCallbacks().iterator().next();

        // another network is still connected
        callback.onLost(connectivity.getActiveNetwork());
        shadowOf(Looper.getMainLooper()).idle();
        // Null rather than true shows the loss set no value at all.
        assertNull(network.getValue());

        // With the active network info cleared, no connection is left, so the following
        // onLost(null) is expected to yield false.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        callback.onLost(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(false, network.getValue());
    }
}
