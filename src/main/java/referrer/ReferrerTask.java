/*
 * Passes an install referrer to the measurement SDK: it builds an INSTALL_REFERRER intent with a
 * referrer extra and calls AppMeasurementReceiver.onReceive directly with the application context,
 * without sending a broadcast.
 */
package referrer;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.measurement.AppMeasurementReceiver;

public final class ReferrerTask implements Runnable {
    public final String referrer;
    public final Context context;

    public ReferrerTask(String referrer, Context context) {
        this.referrer = referrer;
        this.context = context;
    }


    @Override
    public void run() {
        AppMeasurementReceiver receiver = new AppMeasurementReceiver();
        Intent intent = new Intent("com.android.vending.INSTALL_REFERRER");
        intent.putExtra("referrer", referrer);
        receiver.onReceive(context.getApplicationContext(), intent);
    }
}
