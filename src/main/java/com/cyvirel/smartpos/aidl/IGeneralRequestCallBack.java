/*
 * Carries the lifecycle of one request between processes: a start notice with the request string,
 * a not-ready notice, the response with its signature string, and an error code with a message. A
 * sender passes an IBinder to Stub.asInterface and calls the methods. When the receiver is in
 * another process, Proxy packs each call into a Parcel with the interface token and sends it with
 * transact, and the receiver's Stub.onTransact checks the token, reads the arguments back in the
 * same order and calls the concrete subclass. In the same process asInterface returns the Stub
 * itself, so calls are direct. A static default implementation, set at most once, runs locally
 * when the receiver reports that it did not handle a code.
 */
package com.cyvirel.smartpos.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The request and its signature arrive as two separate strings, and a null string written by Proxy
 * is read back as null by onTransact, so implementations must accept null arguments.
 */
public interface IGeneralRequestCallBack extends IInterface {
    void onPreLaunch(String hostRequest) throws RemoteException;//when operation proccessing is starting
    void coreServiceIsNotReady() throws RemoteException;//if core service is not ready for acceptig new request
    void onResponseReceived(String hostRequest,String hostRequestSign) throws RemoteException;//when received answer
    void onError(int errorCode,String errorMessage) throws RemoteException;//when error occurs

    /**
     * Receiving side. Proxy writes DESCRIPTOR as the interface token, and onTransact checks it before reading any
     * argument.
     */
    public static abstract class Stub extends Binder implements IGeneralRequestCallBack {
        private static final String DESCRIPTOR = "com.cyvirel.smartpos.aidl.IGeneralRequestCallBack";
        /**
         * These codes are part of the wire contract. Proxy sends the same constants, and the other
         * process must use the same numbering, or a call reaches a different method.
         */
        static final int TRANSACTION_onPreLaunch = 1;
        static final int TRANSACTION_coreServiceIsNotReady = 2;
        static final int TRANSACTION_onResponseReceived = 3;
        static final int TRANSACTION_onError = 4;

        /**
         * Registering itself under DESCRIPTOR lets asInterface, given this object in the same
         * process, find it through queryLocalInterface and skip the Parcel round trip.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, a local implementation if the binder lives in this
         * process, or else a new Proxy wrapping it. Two calls with the same remote binder
         * therefore give two distinct Proxy objects.
         */
        public static IGeneralRequestCallBack asInterface(IBinder obj) {
            if(obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
                return iin instanceof IGeneralRequestCallBack ? (IGeneralRequestCallBack) iin : new Proxy(obj);
            }
        }

        /**
         * Each case checks the token, reads arguments in exactly the order Proxy wrote them, calls
         * the subclass and writes an empty no-exception header, which Proxy's readException then
         * consumes. Returning true tells the sender the code was handled.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch(code) {
                case TRANSACTION_onError:
                    // enforceInterface throws SecurityException when the token is not DESCRIPTOR,
                    // so a parcel meant for another interface never reaches the reads below.
                    data.enforceInterface(DESCRIPTOR);
                    // The int is read before the string because Proxy.onError writes errorCode
                    // first; swapping the reads would misread the bytes.
                    this.onError(data.readInt(),data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onResponseReceived:
                    data.enforceInterface(DESCRIPTOR);
                    this.onResponseReceived(data.readString(),data.readString());
                    reply.writeNoException();
                    return true;

                case TRANSACTION_coreServiceIsNotReady:
                    data.enforceInterface(DESCRIPTOR);
                    this.coreServiceIsNotReady();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onPreLaunch:
                    data.enforceInterface(DESCRIPTOR);
                    this.onPreLaunch(data.readString());
                    reply.writeNoException();
                    return true;
                // Answers Binder's descriptor query without a token check; the reply holds only
                // the name, with no exception header.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                // Binder handles its own system codes and returns false for the rest, which is the
                // value that makes Proxy fall back to the default implementation.
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * The default lives in Proxy's static field, so one default serves every Proxy of this
         * interface in the process. A call after a successful one throws, while a null argument
         * sets nothing and returns false, so a later call can still succeed.
         */
        public static boolean setDefaultImpl(IGeneralRequestCallBack impl) {
            if(Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if(impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static IGeneralRequestCallBack getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Client side: holds the remote binder and turns each method call into a parcel, a
         * transact and a reply check.
         */
        private static class Proxy implements IGeneralRequestCallBack {
            private IBinder mRemote;
            public static IGeneralRequestCallBack sDefaultImpl;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public void onError(int errorCode,String errorMessage) throws RemoteException {
                // Both parcels come from Parcel's pool and go back in finally, which also runs on
                // the early default return and when transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(errorCode);
                    _data.writeString(errorMessage);
                    // Flag 0 makes this a blocking two-way call. False means the receiver did not
                    // handle the code. In that case the default implementation, if set, runs locally
                    // and the reply is not read.
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_onError, _data, _reply, 0);
                    if(!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onError(errorCode,errorMessage);
                        return;
                    }

                    // Rethrows an exception the receiver reported in the reply header; after
                    // writeNoException it returns normally.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public void onResponseReceived(String hostRequest,String hostRequestSign) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(hostRequest);
                    _data.writeString(hostRequestSign);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_onResponseReceived, _data, _reply, 0);
                    if(!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onResponseReceived(hostRequest,hostRequestSign);
                        return;
                    }

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public void coreServiceIsNotReady() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_coreServiceIsNotReady, _data, _reply, 0);
                    if(!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().coreServiceIsNotReady();
                        return;
                    }

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public void onPreLaunch(String hostRequest) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(hostRequest);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_onPreLaunch, _data, _reply, 0);
                    if(!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onPreLaunch(hostRequest);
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
     * Every callback does nothing and asBinder returns null, so this object has no binder to send
     * to another process. Passed to setDefaultImpl, it makes unhandled calls end silently.
     */
    class Default implements com.cyvirel.smartpos.aidl.IGeneralRequestCallBack {
        @Override
        public void onPreLaunch(String hostRequest) throws android.os.RemoteException {}

        @Override
        public void coreServiceIsNotReady() throws android.os.RemoteException {}

        @Override
        public void onResponseReceived(String hostResponse,String hostResponseSign) throws android.os.RemoteException {}

        @Override
        public void onError(int errorCode,String errorMessage) throws android.os.RemoteException {}

        @Override
        public android.os.IBinder asBinder() {
            return null;
        }
    }



}
