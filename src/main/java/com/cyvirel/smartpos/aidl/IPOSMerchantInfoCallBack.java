package com.cyvirel.smartpos.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback for merchant info results. It uses the same Stub/Proxy layout and two-way calls
 * as the other callbacks, with its own descriptor and codes.
 */
public interface IPOSMerchantInfoCallBack extends IInterface {
    void dataUpdate(POSMerchantInfo data) throws RemoteException;
    void dataNeedUpdate() throws RemoteException;
    void dateUpdateFailed(String errorMessage, int errorCode) throws RemoteException;

    public static abstract class Stub extends Binder implements IPOSMerchantInfoCallBack {
        private static final String DESCRIPTOR = "com.cyvirel.smartpos.aidl.IPOSMerchantInfoCallBack";
        /**
         * Wire codes shared with the literals in Proxy's transact calls. Both processes must use
         * the same numbering.
         */
        static final int TRANSACTION_dataUpdate = 1;
        static final int TRANSACTION_dataNeedUpdate = 2;
        static final int TRANSACTION_dateUpdateFailed = 3;

        public Stub() {
            this.attachInterface(this, "com.cyvirel.smartpos.aidl.IPOSMerchantInfoCallBack");
        }

        public static IPOSMerchantInfoCallBack asInterface(IBinder obj) {
            if(obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("com.cyvirel.smartpos.aidl.IPOSMerchantInfoCallBack");
                return (IPOSMerchantInfoCallBack)(iin != null && iin instanceof IPOSMerchantInfoCallBack?(IPOSMerchantInfoCallBack)iin:new Proxy(obj));
            }
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch(code) {
                // Reads the string, then the int, matching Proxy.dateUpdateFailed. This is the
                // reverse of IGeneralRequestCallBack.onError, which sends the int first.
                case TRANSACTION_dateUpdateFailed:
                    data.enforceInterface("com.cyvirel.smartpos.aidl.IPOSMerchantInfoCallBack");
                    this.dateUpdateFailed(data.readString(),data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_dataNeedUpdate:
                    data.enforceInterface("com.cyvirel.smartpos.aidl.IPOSMerchantInfoCallBack");
                    this.dataNeedUpdate();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_dataUpdate:
                    data.enforceInterface("com.cyvirel.smartpos.aidl.IPOSMerchantInfoCallBack");
                    POSMerchantInfo _arg0;
                    // A leading int marks presence. 0 means the sender passed null; anything else
                    // means a POSMerchantInfo follows. CREATOR must read exactly the fields
                    // writeToParcel writes.
                    if(0 != data.readInt()) {
                        _arg0 = POSMerchantInfo.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }

                    this.dataUpdate(_arg0);
                    reply.writeNoException();
                    return true;
                // Descriptor query. It is answered without a token check or an exception header.
                case 1598968902:
                    reply.writeString("com.cyvirel.smartpos.aidl.IPOSMerchantInfoCallBack");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * One fallback per process. It throws if one is already installed, and it returns false
         * and installs nothing for a null impl.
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

            public void dataUpdate(POSMerchantInfo _data) throws RemoteException {
                Parcel _data1 = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data1.writeInterfaceToken("com.cyvirel.smartpos.aidl.IPOSMerchantInfoCallBack");
                    // Writes 1 plus the object, or 0 alone. This is the layout the receiver's
                    // presence check expects.
                    if(_data != null) {
                        _data1.writeInt(1);
                        _data.writeToParcel(_data1, 0);
                    } else {
                        _data1.writeInt(0);
                    }

                    // False means the receiver did not handle code 1. The local default then runs
                    // with the same object, if one is set, and no reply is read.
                    boolean e = this.mRemote.transact(1, _data1, _reply, 0);
                    if(!e && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().dataUpdate(_data);
                        return;
                    }

                    _reply.readException();
                } finally {
                    // Parcels are recycled on every path, including the fallback return.
                    _reply.recycle();
                    _data1.recycle();
                }

            }

            @Override
            public void dataNeedUpdate() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.cyvirel.smartpos.aidl.IPOSMerchantInfoCallBack");
                    boolean e = this.mRemote.transact(2, _data, _reply, 0);
                    if(!e && Stub.getDefaultImpl() != null) {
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
                    _data.writeInterfaceToken("com.cyvirel.smartpos.aidl.IPOSMerchantInfoCallBack");
                    _data.writeString(errorMessage);
                    _data.writeInt(errorCode);
                    boolean e = this.mRemote.transact(3, _data, _reply, 0);
                    if(!e && Stub.getDefaultImpl() != null) {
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
                return "com.cyvirel.smartpos.aidl.IPOSMerchantInfoCallBack";
            }
        }
    }
    /**
     * No-op callbacks. asBinder is null, so no binder stands behind this object.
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
