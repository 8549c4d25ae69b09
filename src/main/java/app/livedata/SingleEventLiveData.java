/*
 * A LiveData whose values, once set, are delivered a single time and then suppressed, so an
 * observer that subscribes again does not receive the same value again.
 */
package app.livedata;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

public class SingleEventLiveData<T> extends MutableLiveData<T> {
    /**
     * True from setValue until the first delivery. All observers share it, so with several
     * observers only the first one notified gets the value.
     */
    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    @MainThread
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        super.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(@Nullable T t) {
                // Each value set is delivered at most once
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            }
        });
    }

    @Override
    @MainThread
    public void setValue(@Nullable T t) {
        // Raised before super.setValue, which dispatches synchronously, so the wrapper sees the
        // flag during that dispatch.
        pending.set(true);
        super.setValue(t);
    }
}
