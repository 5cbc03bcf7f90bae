// Plain stand-in for the payment SDK's pay-service interface (com.zenbevio.android.app), which no registry serves.
package com.zenbevio.android.app;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Interface of the bound pay service: pay takes the order JSON and returns the result JSON.
 */
public interface IPayService extends IInterface {

    String pay(String orderInfo) throws RemoteException;

    void registerCallback(IRemoteServiceCallback callback) throws RemoteException;

    void unregisterCallback(IRemoteServiceCallback callback) throws RemoteException;

    /**
     * Base of the service's binder. Only the in-process service is supported: asInterface gives
     * the local object, or null for a binder from another process.
     */
    abstract class Stub extends Binder implements IPayService {

        private static final String DESCRIPTOR = "com.zenbevio.android.app.IPayService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPayService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IPayService ? (IPayService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
