package app.receiver;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import androidx.annotation.RestrictTo;

/**
 * Parcelable receiver that hands a result code and bundle back to its creator,
 * either directly or across processes through a binder.
 */
@SuppressLint("BanParcelableUsage")
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class CallbackReceiver implements Parcelable {
    /**
     * When false, send() goes through binder. Instances read from a parcel always have it false.
     */
    public final boolean dispatchToHandler;
    public final Handler handler;
    public ResultCallback binder;

    /**
     * Runs on a binder thread when the other process calls back. If a handler is set, the result
     * is posted to that handler's thread instead.
     */
    public class BinderStub extends ResultCallback.Stub {
        @Override
        public void onReceiveResult(int resultCode, Bundle resultData) {
            if (handler != null) {
                handler.post(new BundleTask(resultCode, resultData));
            } else {
                CallbackReceiver.this.onReceiveResult(resultCode, resultData);
            }
        }
    }
    public void onReceiveResult(int resultCode, Bundle resultData) { }

    public CallbackReceiver(Parcel in) {
        dispatchToHandler = false;
        handler = null;
        // The binder read here points back at the writer's stub, so send() on this copy reaches
        // the original instance.
        binder = ResultCallback.Stub.asInterface(in.readStrongBinder());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Locked so that two concurrent writes create and publish a single stub, not two.
        synchronized (this) {
            // A local binder is created on first write so the other side can call back.
            if (binder == null) {
                binder = new BinderStub();
            }
            // A binder read from an earlier parcel is written again as is, so a forwarded copy
            // still calls back its first creator.
            dest.writeStrongBinder(binder.asBinder());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CallbackReceiver>
            CREATOR = new Creator<CallbackReceiver>() {
        @Override
        public CallbackReceiver createFromParcel(Parcel in) {
            return new CallbackReceiver(in);
        }

        @Override
        public CallbackReceiver[] newArray(int size) {
            return new CallbackReceiver[size];
        }
    };

    public void send(int resultCode, Bundle resultData) {
        if (dispatchToHandler) {
            if (handler != null) {
                handler.post(new BundleTask(resultCode, resultData));
            } else {
                onReceiveResult(resultCode, resultData);
            }
        } else {
            // A null binder, as when the parcel held none, drops the result without error.
            if (binder != null) {
                try {
                    binder.onReceiveResult(resultCode, resultData);
                } catch (RemoteException e) {
                    // The remote side is gone; the result is dropped.
                }
            }
        }
    }

    /**
     * Carries one result to the handler's thread, where onReceiveResult then runs.
     */
    public class BundleTask implements Runnable {
        public final int resultCode;
        public final Bundle resultData;

        public BundleTask(int resultCode, Bundle resultData) {
            this.resultCode = resultCode;
            this.resultData = resultData;
        }

        @Override
        public void run() {
            onReceiveResult(resultCode, resultData);
        }
    }
}
