/*
 * Reports the progress of print jobs between processes: a start, a success or an error code, each
 * tagged with a print id. Proxy turns each call into a parcel and transacts it to the binder it
 * wraps, and Stub.onTransact checks the interface token, reads the ints back and calls the
 * subclass. asInterface gives a direct object in the same process and a Proxy otherwise. A static
 * default, set once, handles codes the receiver reports as not handled.
 */
package com.cyvirel.smartpos.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IPOSPrintStatusCallBack extends IInterface {
    void onStartPrinting(int printId) throws RemoteException;
    void onSuccess(int printId) throws RemoteException;
    /**
     * Both arguments are plain ints with the error code first, so neither the compiler nor the
     * parcel catches a caller that swaps them.
     */
    void onError(int errorCode,int printId) throws RemoteException;

    public static abstract class Stub extends Binder implements IPOSPrintStatusCallBack {
        private static final String DESCRIPTOR = "com.cyvirel.smartpos.aidl.IPOSPrintStatusCallBack";
        /**
         * Codes do not follow declaration order: onSuccess is 1 and onStartPrinting is 2. Proxy
         * sends these, and the other process must use the same numbering, or a start
         * notice arrives as a success.
         */
        static final int TRANSACTION_onSuccess = 1;
        static final int TRANSACTION_onStartPrinting = 2;
        static final int TRANSACTION_onError = 3;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null, and a binder whose local interface is found is used directly.
         * Any other binder gets wrapped in a new Proxy.
         */
        public static IPOSPrintStatusCallBack asInterface(IBinder obj) {
            if(obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
                return iin instanceof IPOSPrintStatusCallBack ? (IPOSPrintStatusCallBack) iin : new Proxy(obj);
            }
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch(code) {
                case TRANSACTION_onStartPrinting:
                    data.enforceInterface(DESCRIPTOR);
                    this.onStartPrinting(data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onSuccess:
                    data.enforceInterface(DESCRIPTOR);
                    this.onSuccess(data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onError:
                    data.enforceInterface(DESCRIPTOR);
                    // The first int read is the error code and the second is the print id, the
                    // order in which Proxy.onError writes them.
                    this.onError(data.readInt(),data.readInt());
                    reply.writeNoException();
                    return true;
                // Answers Binder's name query without a token check or exception header.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                // Binder handles its own system codes here and returns false for the rest, so the
                // sender may fall back to its default.
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * A second successful set throws IllegalStateException, and null returns false. The
         * default is stored in Proxy's static field, so all Proxy instances of this interface
         * share it.
         */
        public static boolean setDefaultImpl(IPOSPrintStatusCallBack impl) {
            if(Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if(impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static IPOSPrintStatusCallBack getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IPOSPrintStatusCallBack {
            private IBinder mRemote;
            /**
             * Stub writes this through setDefaultImpl and reads it through getDefaultImpl.
             */
            public static IPOSPrintStatusCallBack sDefaultImpl;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public void onSuccess(int printId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(printId);
                    // False means the receiver did not handle the code. The local default runs
                    // instead, if set, and the reply is skipped.
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_onSuccess, _data, _reply, 0);
                    if(!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onSuccess(printId);
                        return;
                    }

                    // Rethrows an exception the receiver put in the reply; it returns normally
                    // when the receiver wrote writeNoException first.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public void onStartPrinting(int printId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(printId);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_onStartPrinting, _data, _reply, 0);
                    if(!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onStartPrinting(printId);
                        return;
                    }

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            @Override
            public void onError(int errorCode, int printId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Error code first, print id second, to match the reads in onTransact.
                    _data.writeInt(errorCode);
                    _data.writeInt(printId);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_onError, _data, _reply, 0);
                    if(!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onError(errorCode,printId);
                        return;
                    }

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
        }
    }
    /**
     * Empty callbacks and a null binder. Set as the default, it makes unhandled print notices
     * vanish without error.
     */
    class Default implements IPOSPrintStatusCallBack {
        @Override
        public void onStartPrinting(int printId) throws RemoteException {

        }

        @Override
        public void onSuccess(int printId) throws RemoteException {

        }

        @Override
        public void onError(int errorCode, int printId) throws RemoteException {

        }

        @Override
        public android.os.IBinder asBinder() {
            return null;
        }
    }





}
