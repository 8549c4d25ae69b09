/*
 * Logs the name of every lifecycle event of the owner it is registered on, building the message
 * from a fixed prefix plus the event name.
 */
package com.elrarix;

import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import app.util.text.StringHelper;

public class LifecycleDebugObserver implements LifecycleObserver {


    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    public void writeLog(LifecycleOwner source, Lifecycle.Event event) {
        Log.d(null, StringHelper.newBuilderFrom("Event: ").append(event.name()).toString());
    }
}
