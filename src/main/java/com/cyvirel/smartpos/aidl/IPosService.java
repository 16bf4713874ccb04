/*
 * Binder contract with a single call, startTransaction. It sends an operation code, a request
 * string with its signature, a host id and an optional callback, and gets back a PendingIntent or
 * null. Stub is the receiving side and unpacks the arguments in onTransact. Proxy, which
 * asInterface returns for a remote binder, writes the same values in the same order. Both sides
 * must keep that order and the descriptor identical, or the reader takes the wrong values or
 * enforceInterface rejects the call. A process-wide default implementation stands in when the
 * remote side does not recognise the code.
 */
package com.cyvirel.smartpos.aidl;

import android.app.PendingIntent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

/**
 * The AsanPardakht POS service, bound by PosServiceProvider. startTransaction gives the
 * PendingIntent that Payment starts for the payment screen.
 */
public interface IPosService extends IInterface {
    /**
     * Through Proxy this blocks the calling thread until the remote side replies, because the
     * transaction uses flags 0.
     */
    PendingIntent startTransaction(int opCode, String hostRequest, String hostRequestSign, int hostId, IGeneralRequestCallBack callback) throws RemoteException;

    public static abstract class Stub extends Binder implements IPosService {
        /**
         * Proxy writes this interface token first and onTransact checks it; it is also the key for
         * queryLocalInterface.
         */
        private static final String DESCRIPTOR = "com.cyvirel.smartpos.aidl.IPosService";
        /**
         * Wire code; Proxy sends it.
         */
        static final int TRANSACTION_startTransaction = 1;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IPosService asInterface(IBinder obj) {
            if(obj == null) {
                return null;
            } else {
                // In the same process the binder is the Stub itself, so it is used directly and no
                // parceling happens; any other binder is wrapped in a Proxy.
                IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
                return iin instanceof IPosService ? (IPosService) iin : new Proxy(obj);
            }
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch(code) {
                // Arguments in Proxy's order; the callback arrives as a binder and may be null.
                case TRANSACTION_startTransaction:
                    // Throws SecurityException when the token Proxy wrote does not match
                    // DESCRIPTOR, so startTransaction is never reached in that case.
                    data.enforceInterface(DESCRIPTOR);
                    PendingIntent _result = this.startTransaction(data.readInt(),data.readString(),data.readString(),data.readInt(),
                            IGeneralRequestCallBack.Stub.asInterface(data.readStrongBinder()));
                    // writeNoException must come before the result, because Proxy calls
                    // readException before it reads the flag.
                    reply.writeNoException();
                    // 1 plus the PendingIntent, or 0 alone for null.
                    if(_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                // Descriptor query. It is answered without a token check or an exception header.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    // Codes not handled here go to Binder, which returns false for codes it does
                    // not know; Proxy treats that false as its cue to try the default.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * One fallback per process. A second call throws, and a null impl returns false and
         * installs nothing.
         */
        public static boolean setDefaultImpl(IPosService impl) {
            // The check runs before the null test, so once a default exists, even
            // setDefaultImpl(null) throws.
            if(Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if(impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static IPosService getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IPosService {
            private IBinder mRemote;
            /**
             * Static, so one fallback is shared by every Proxy in the process.
             */
            public static IPosService sDefaultImpl;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public PendingIntent startTransaction(int opCode, String hostRequest, String hostRequestSign, int hostId, IGeneralRequestCallBack callback) throws RemoteException {
                // Both parcels come from the system pool and are recycled in finally, including on
                // the early fallback return.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                PendingIntent _result;

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(opCode);
                    _data.writeString(hostRequest);
                    _data.writeString(hostRequestSign);
                    _data.writeInt(hostId);
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    // Flags 0 makes this a two-way call that waits for the reply; transact returns
                    // false when the remote side did not recognise the code.
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_startTransaction, _data, _reply, 0);
                    // With no default installed, the empty reply reads as no exception and a 0
                    // flag, so the call returns null.
                    if(!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().startTransaction(opCode, hostRequest, hostRequestSign, hostId, callback);
                    }

                    _reply.readException();
                    if(0 != _reply.readInt()) {
                        _result = PendingIntent.CREATOR.createFromParcel(_reply);
                    } else {
                        _result = null;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
        }
    }
    /**
     * Fallback with no binder behind it; it starts no transaction.
     */
    class Default implements com.cyvirel.smartpos.aidl.IPosService {
        @Override
        public PendingIntent startTransaction(int opCode, String hostRequest, String hostRequestSign, int hostId, IGeneralRequestCallBack callback) throws android.os.RemoteException {
            // Returns the same null a Proxy yields when the service sends the 0 flag, so a caller
            // cannot tell the two apart.
            return null;
        }
        @Override
        public android.os.IBinder asBinder() {
            return null;
        }
    }



}
