/*
 * Carries merchant-data notices between processes: a new POSMerchantInfo object, a request that
 * the data be refreshed, or a failure with a message and a code. Stub receives calls and
 * dispatches them to a subclass, and Proxy, which asInterface returns for a binder in another
 * process, writes each call into a Parcel and sends it with transact. The object travels as a
 * presence flag followed by its own parcel form, so a null value survives the trip. A static
 * default, set once, runs locally when the receiver does not handle a code.
 */
package com.cyvirel.smartpos.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * dateUpdateFailed takes the message before the code, unlike IGeneralRequestCallBack.onError,
 * which takes the code first.
 */
public interface IPOSMerchantInfoCallBack extends IInterface {
    void dataUpdate(POSMerchantInfo data) throws RemoteException;
    void dataNeedUpdate() throws RemoteException;
    void dateUpdateFailed(String errorMessage, int errorCode) throws RemoteException;

    public static abstract class Stub extends Binder implements IPOSMerchantInfoCallBack {
        private static final String DESCRIPTOR = "com.cyvirel.smartpos.aidl.IPOSMerchantInfoCallBack";
        /**
         * Wire codes, sent by Proxy's transact calls. Both processes must use the same numbering.
         */
        static final int TRANSACTION_dataUpdate = 1;
        static final int TRANSACTION_dataNeedUpdate = 2;
        static final int TRANSACTION_dateUpdateFailed = 3;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IPOSMerchantInfoCallBack asInterface(IBinder obj) {
            if(obj == null) {
                return null;
            } else {
                // queryLocalInterface finds the object only when it was built in this process,
                // where the Stub constructor attached it; the instanceof check then allows a
                // direct call with no parceling.
                IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
                return iin instanceof IPOSMerchantInfoCallBack ? (IPOSMerchantInfoCallBack) iin : new Proxy(obj);
            }
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch(code) {
                case TRANSACTION_dateUpdateFailed:
                    data.enforceInterface(DESCRIPTOR);
                    // String first, then int, matching the write order in Proxy.dateUpdateFailed.
                    this.dateUpdateFailed(data.readString(),data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_dataNeedUpdate:
                    data.enforceInterface(DESCRIPTOR);
                    this.dataNeedUpdate();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_dataUpdate:
                    data.enforceInterface(DESCRIPTOR);
                    POSMerchantInfo _arg0;
                    // A leading 0 means Proxy sent null. Any other value means a POSMerchantInfo
                    // follows, rebuilt by its CREATOR from the fields its writeToParcel wrote; for
                    // example, a non-null object arrives as 1 followed by those fields.
                    if(0 != data.readInt()) {
                        _arg0 = POSMerchantInfo.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }

                    // A null sent by the caller arrives here as null, so the implementation must
                    // accept it.
                    this.dataUpdate(_arg0);
                    reply.writeNoException();
                    return true;
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Throws if a default is already set; null returns false and sets nothing. The field is
         * static, so the one default covers every Proxy of this interface.
         */
        public static boolean setDefaultImpl(IPOSMerchantInfoCallBack impl) {
            if(Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if(impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static IPOSMerchantInfoCallBack getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IPOSMerchantInfoCallBack {
            private IBinder mRemote;
            public static IPOSMerchantInfoCallBack sDefaultImpl;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public void dataUpdate(POSMerchantInfo data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // This 1 or 0 is the flag onTransact reads before it decides whether to call
                    // CREATOR, so the two sides must agree on it.
                    if(data != null) {
                        _data.writeInt(1);
                        data.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    // False means the receiver did not handle the code. The local default then runs
                    // with the same object, if one is set, and no reply is read.
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_dataUpdate, _data, _reply, 0);
                    if(!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().dataUpdate(data);
                        return;
                    }

                    // Reads the header written by onTransact and rethrows any exception the
                    // receiver reported.
                    _reply.readException();
                } finally {
                    // Recycling in finally also covers the early return and any exception from
                    // transact.
                    _reply.recycle();
                    _data.recycle();
                }

            }

            @Override
            public void dataNeedUpdate() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_dataNeedUpdate, _data, _reply, 0);
                    if(!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().dataNeedUpdate();
                        return;
                    }

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            @Override
            public void dateUpdateFailed(String errorMessage,int errorCode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(errorMessage);
                    _data.writeInt(errorCode);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_dateUpdateFailed, _data, _reply, 0);
                    if(!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().dateUpdateFailed(errorMessage,errorCode);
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
     * No-op callbacks with a null binder. Used as the local default, they drop unhandled notices
     * silently.
     */
    class Default implements com.cyvirel.smartpos.aidl.IPOSMerchantInfoCallBack {
        @Override
        public void dataUpdate(POSMerchantInfo data) throws android.os.RemoteException {}
        @Override
        public void dataNeedUpdate() throws android.os.RemoteException {}
        @Override
        public void dateUpdateFailed(String errorMessage,int errorCode) throws android.os.RemoteException {}
        @Override
        public android.os.IBinder asBinder() {
            return null;
        }
    }



}
