/*
 * Binder interface for one call that carries an int, long, boolean, float, double and string. Stub
 * is the receiving side: it registers itself under DESCRIPTOR and answers the descriptor query.
 * For TRANSACTION_handleValues it unpacks the arguments and calls handleValues.
 */
package com.talnevia.mobileoffice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ServiceAidlInterface extends IInterface {
    abstract class Stub extends Binder implements ServiceAidlInterface {
        private static final String DESCRIPTOR = "com.talnevia.mobileoffice.IServiceAidlInterface";
        static final int TRANSACTION_handleValues = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case Stub.TRANSACTION_handleValues:
                    data.enforceInterface(DESCRIPTOR);
                    // Reads must follow the sender's write order: int, long, boolean as an int
                    // (nonzero means true), float, double, string.
                    this.handleValues(data.readInt(), data.readLong(), data.readInt() != 0, data.readFloat(), data.readDouble(), data.readString());
                    reply.writeNoException();
                    return true;
            }
            // Unknown codes fall back to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

    }

    void handleValues(int aInt, long aLong, boolean aBoolean, float aFloat, double aDouble, String aString) throws RemoteException;
}
