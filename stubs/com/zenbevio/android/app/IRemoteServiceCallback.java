// Plain stand-in for the payment SDK's service-callback interface (com.zenbevio.android.app), which no registry serves.
package com.zenbevio.android.app;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Callback the app registers with the pay service for the time of one pay call.
 */
public interface IRemoteServiceCallback extends IInterface {

    abstract class Stub extends Binder implements IRemoteServiceCallback {

        private static final String DESCRIPTOR = "com.zenbevio.android.app.IRemoteServiceCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
