// Stand-in for Google Analytics' com.google.android.gms.measurement.AppMeasurementReceiver (SDK not
// served): the receiver of install-referrer broadcasts. Nothing is measured here, so it does nothing.
package com.google.android.gms.measurement;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class AppMeasurementReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
