/*
 * A LiveData that skips the value current when an observer subscribes and delivers only values set
 * afterwards. A shared counter rises on each setValue; every observer is wrapped in a
 * VersionedObserver that records the counter at registration and forwards a change only when the
 * counter has moved past its record. A map from each caller's observer to its wrapper lets
 * removeObserver accept either one.
 */
package app.livedata;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class VersionedLiveData<T> extends MutableLiveData<T> {
    /**
     * Counts setValue calls, starting at 0; wrappers compare against it.
     */
    public AtomicInteger versionCounter = new AtomicInteger();
    /**
     * Keyed by the caller's observer; registering the same observer twice replaces the entry with
     * the newer wrapper, while the older wrapper stays registered with the base class.
     */
    public HashMap<Observer<? super T>, VersionedObserver<T>> observers = new HashMap<>();

    @Override
    @MainThread
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        var versionedObserver = new VersionedObserver<>(observer, this);
        observers.put(observer, versionedObserver);
        super.observe(owner, versionedObserver);
    }

    @Override
    @MainThread
    public void observeForever(@NonNull Observer<? super T> observer) {
        var versionedObserver = new VersionedObserver<>(observer, this);
        observers.put(observer, versionedObserver);
        super.observeForever(versionedObserver);
    }

    @Override
    public void removeObserver(@NonNull Observer<? super T> observer) {
        // A wrapper is removed from the base class directly, and its map entry is then found by
        // scanning the values for that same instance.
        if (observer instanceof VersionedObserver) {
            super.removeObserver(observer);
            Observer<? super T> observerToRemove = null;
            for (var entity : observers.entrySet()) {
                if (entity.getValue() == observer) {
                    observerToRemove = entity.getKey();
                    break;
                }
            }
            if (observerToRemove != null) {
                observers.remove(observerToRemove);
            }
        } else {
            // The base class only knows the wrapper, so the wrapper is looked up by the caller's
            // observer and removed.
            if (observers.containsKey(observer)) {
                VersionedObserver<T> versionedObserver = observers.get(observer);
                if (versionedObserver != null) {
                    super.removeObserver(versionedObserver);
                }
                observers.remove(observer);
            }
        }
    }

    @Override
    @MainThread
    public void setValue(@Nullable T t) {
        // Incremented before dispatch so wrappers read the new version inside onChanged.
        versionCounter.incrementAndGet();
        super.setValue(t);
    }

    public static class VersionedObserver<T> implements Observer<T> {
        public final Observer<? super T> observer;
        public final VersionedLiveData<T> owner;
        /**
         * Version of the last value delivered, or of the counter at registration.
         */
        public int lastVersion;

        public VersionedObserver(Observer<? super T> observer, VersionedLiveData<T> owner) {
            this.observer = observer;
            this.owner = owner;
            lastVersion = owner.versionCounter.get();
        }

        @Override
        public void onChanged(T t) {
            // Only values set after this observer was registered are delivered
            int version = owner.versionCounter.get();
            // E.g. the counter is 3 at observe, so lastVersion is 3; the initial delivery of the
            // current value on activation sees 3, not greater, and is skipped; a later setValue
            // raises it to 4, which is delivered.
            if (version > lastVersion) {
                lastVersion = version;
                observer.onChanged(t);
            }
        }
    }
}
