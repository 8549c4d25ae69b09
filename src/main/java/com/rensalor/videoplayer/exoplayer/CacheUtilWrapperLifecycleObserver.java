/*
 * Ties a cache helper's background work to a lifecycle. When the owner is destroyed, it stops each
 * cache task tracked in the helper's map by its key, then disposes the helper's pending Rx
 * subscriptions. The helper is passed in at construction and held for as long as the observer
 * lives.
 */
package com.rensalor.videoplayer.exoplayer;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.player.wrapper.CacheUtilWrapper;

import com.google.android.exoplayer2.upstream.cache.CacheWriter;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;

public class CacheUtilWrapperLifecycleObserver implements LifecycleObserver {

    public final CacheUtilWrapper cacheUtil;

    public CacheUtilWrapperLifecycleObserver(@NonNull CacheUtilWrapper cacheUtil) {
        this.cacheUtil = cacheUtil;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Cancel every tracked task, then reset the subscription container
        HashMap<String, CacheWriter> tasks = cacheUtil.cacheTasks;
        if (tasks != null) {
            for (String key : tasks.keySet()) {
                cacheUtil.stopCache(key);
            }
        }
        CompositeDisposable disposables = cacheUtil.disposables;
        if (disposables != null) {
            disposables.dispose();
            // A disposed CompositeDisposable immediately disposes anything added to it later, so a
            // fresh container lets the helper take new subscriptions.
            cacheUtil.disposables = new CompositeDisposable();
        }
    }
}
