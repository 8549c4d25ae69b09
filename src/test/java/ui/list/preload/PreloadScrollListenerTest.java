/*
 * A single Robolectric test calls preloadRange directly, with a listener that records every
 * preload and cancelPreload into lists kept across calls. It then checks which positions were
 * asked for after a forward range and after a move back.
 */
package ui.list.preload;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A plain Application, so the app's own Application class does not start up for this test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PreloadScrollListenerTest {

    @Test
    public void preloadsOnlyExistingPositionsAndCancelsThoseLeftBehind() {
        List<Integer> preloaded = new ArrayList<>();
        List<Integer> canceled = new ArrayList<>();
        PreloadScrollListener listener = new PreloadScrollListener(new PreloadScrollListener.PreloadListener() {
            @Override
            public void preload(int item) {
                preloaded.add(item);
            }

            @Override
            public void cancelPreload(int item) {
                canceled.add(item);
            }
        }, 2, 1, 0, false);

        // 10 items: the range 6..12 stops at the last position, 9
        listener.preloadRange(6, 12, 10);
        assertEquals(Arrays.asList(6, 7, 8, 9), preloaded);

        // moving back to 2..7 cancels 8 and 9, keeps 6 and 7, and preloads 2..5 once
        listener.preloadRange(7, 2, 10);
        assertEquals(Arrays.asList(8, 9), canceled);
        // preloaded is never cleared, so 2..5 are appended after the first call's 6..9.
        assertEquals(Arrays.asList(6, 7, 8, 9, 2, 3, 4, 5), preloaded);
    }
}
