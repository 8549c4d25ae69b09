package app.remote.base;

import android.os.RemoteException;

public abstract class RemoteStub {
    /**
     * Implementations fetch details over a binder call, which may throw RemoteException.
     */
    public abstract RemoteDetails getDetails() throws RemoteException;
}
