/*
 * Checks that each value set on SingleEventLiveData is delivered only once. The same resumed owner
 * registers two observers that both append to one list. Then two values are set, and each must
 * appear exactly once.
 */
package app.livedata;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SingleEventLiveDataTest {
    @Test
    public void eachValueReachesOneObserverOnce() {
        // The owner is already RESUMED, so both observers are active and setValue delivers to them
        // at once, with no looper idling.
        LifecycleOwner owner = new LifecycleOwner() {
            final LifecycleRegistry registry = new LifecycleRegistry(this);
            { registry.setCurrentState(Lifecycle.State.RESUMED); }
            @Override
            public Lifecycle getLifecycle() {
                return registry;
            }
        };
        SingleEventLiveData<String> events = new SingleEventLiveData<>();
        List<String> seen = new ArrayList<>();
        events.observe(owner, seen::add);
        events.observe(owner, seen::add);
        events.setValue("a");
        events.setValue("b");
        // Two entries for two values: four would mean every observer received every value.
        assertEquals(List.of("a", "b"), seen);
    }
}
