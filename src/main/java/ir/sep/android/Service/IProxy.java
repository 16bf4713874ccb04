/*
 * Binder contract with two calls. VerifyTransaction sends a mode and two reference strings and
 * returns an int code. PrintByRefNum sends one reference and returns nothing. Stub unpacks the
 * arguments in onTransact, and Proxy, which asInterface returns for a remote binder, writes them
 * in the same order under the same descriptor. A process-wide default implementation answers when
 * the remote side does not recognise a code.
 */
package ir.sep.android.Service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder contract of the Saman terminal's service, in the same Stub/Proxy layout as the AIDL
 * files in com.cyvirel.smartpos.aidl. MainActivity binds it and calls both methods off the main
 * thread.
 */
public interface IProxy extends IInterface {
    int VerifyTransaction(int mode, String refNum, String resNum) throws RemoteException;//0 success, 1 success but not printed, other failed
    /**
     * Returns nothing, yet Proxy still waits for the reply and rethrows any exception the service
     * reports.
     */
    void PrintByRefNum(String refNum) throws RemoteException;

    public static abstract class Stub extends Binder implements IProxy {
        /**
         * Must match the token the service checks; any other string makes every call fail
         * enforceInterface.
         */
        private static final String DESCRIPTOR = "ir.sep.android.Service.IProxy";
        /**
         * Wire codes; Proxy sends them.
         */
        static final int TRANSACTION_VerifyTransaction = 1;
        /**
         * Both sides match codes by number, so renumbering here alone would send calls to the
         * wrong method.
         */
        static final int TRANSACTION_PrintByRefNum = 2;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IProxy asInterface(IBinder obj) {
            if(obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
                // A same-process Stub is returned directly; any other binder is wrapped in a
                // Proxy.
                return iin instanceof IProxy ? (IProxy) iin : new Proxy(obj);
            }
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch(code) {
                // Reads mode, refNum, resNum in Proxy's order; the result follows the exception
                // header.
                case TRANSACTION_VerifyTransaction:
                    // Throws SecurityException when the caller's token differs from DESCRIPTOR.
                    data.enforceInterface(DESCRIPTOR);
                    int _result = this.VerifyTransaction(data.readInt(),data.readString(),data.readString());
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                case TRANSACTION_PrintByRefNum:
                    data.enforceInterface(DESCRIPTOR);
                    // Reads only refNum, matching the one string Proxy writes; the reply carries
                    // just the no-exception header.
                    this.PrintByRefNum(data.readString());
                    reply.writeNoException();
                    return true;
                // Descriptor query. It is answered without a token check or an exception header.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    // Any other code goes to Binder, which returns false for codes it does not
                    // handle.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * One fallback per process. A second call throws, and a null impl returns false and
         * installs nothing.
         */
        public static boolean setDefaultImpl(IProxy impl) {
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

        public static IProxy getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IProxy {
            private IBinder mRemote;
            /**
             * A static fallback shared by every Proxy in the process.
             */
            public static IProxy sDefaultImpl;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public int VerifyTransaction(int mode, String refNum, String resNum) throws RemoteException {
                // Pooled parcels, recycled in finally on every exit path, including the early
                // fallback return.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(mode);
                    _data.writeString(refNum);
                    _data.writeString(resNum);
                    // Flags 0 waits for the reply; false means the service did not recognise the
                    // code.
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_VerifyTransaction, _data, _reply, 0);
                    if(!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().VerifyTransaction(mode, refNum, resNum);
                    }

                    // Rethrows an exception written by the service, so _result is read only from a
                    // clean reply.
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            public void PrintByRefNum(String refNum) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(refNum);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_PrintByRefNum, _data, _reply, 0);
                    // Same fallback rule as VerifyTransaction: the default's PrintByRefNum runs
                    // instead, and the method then returns.
                    if(!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().PrintByRefNum(refNum);
                        return;
                    }

                    // Only the exception header is read, because there is no result to parse.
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
     * Fallback with no binder behind it. VerifyTransaction answers -1 (failed), so it never
     * records a payment.
     */
    class Default implements ir.sep.android.Service.IProxy {
        @Override
        public int VerifyTransaction(int mode, String refNum, String resNum) throws android.os.RemoteException {
            return -1;
        }
        /**
         * PrintByRefNum does nothing and returns normally.
         */
        @Override
        public void PrintByRefNum(String refNum) throws android.os.RemoteException {}
        @Override
        public android.os.IBinder asBinder() {
            // With no binder behind it, this object cannot be passed across processes.
            return null;
        }
    }



}
