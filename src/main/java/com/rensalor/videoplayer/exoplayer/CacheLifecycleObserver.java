/*
 * Reacts to its owner's ON_DESTROY event by throwing a NullPointerException, which propagates to
 * the code that dispatched the event.
 */
package com.rensalor.videoplayer.exoplayer;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public class CacheLifecycleObserver implements LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Always fails with a NullPointerException
        throw null;
    }
}
