/*
 * Defines a Binder interface, under the descriptor "android.support.v4.os.IResultReceiver", whose
 * single call b delivers an int result code and an optional Bundle. The stub a_2 receives incoming
 * transactions with code 1 and turns them into calls to b. a_2.a turns an IBinder into an a, using
 * a local object directly when one exists and wrapping other binders in the proxy a_3. Stub and
 * proxy share one parcel layout: the interface token, the result code, then a presence flag that
 * is followed by the Bundle only when it is nonzero.
 */
package c.a.b.a;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface a extends IInterface
{
    void b(int resultCode, Bundle resultData) throws RemoteException;

    abstract class a_2 extends Binder implements a
    {
        public a_2()
        {
            // Registering the descriptor lets queryLocalInterface in a_2.a return this same object
            // to callers in the same process, so those calls skip parceling.
            attachInterface(this, "android.support.v4.os.IResultReceiver");
        }

        /**
         * A null binder yields null. A binder whose local interface is an a is cast and returned
         * as is; any other binder is wrapped in a new a_3 proxy.
         */
        public static a a(IBinder binder)
        {
            if (binder == null) {
                return null;
            }
            IInterface iInterface = binder.queryLocalInterface("android.support.v4.os.IResultReceiver");
            if (iInterface != null && iInterface instanceof a) {
                return (a) iInterface;
            }
            return new a_3(binder);
        }

        @Override
        public boolean onTransact(final int code, final Parcel data, final Parcel reply, final int flags) throws RemoteException
        {
            switch (code) {
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
                // interface descriptor query
                case 1598968902: {
                    reply.writeString("android.support.v4.os.IResultReceiver");
                    return true;
                }
                case 1: {
                    data.enforceInterface("android.support.v4.os.IResultReceiver");
                    // Reads follow the proxy's write order: the result code, then the flag, and
                    // the Bundle only when the flag is nonzero. No reply is written because the
                    // proxy sends one-way.
                    this.b(data.readInt(), (data.readInt() != 0) ? Bundle.CREATOR.createFromParcel(data) : null);
                    return true;
                }
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Runs in the calling process and forwards b across the binder held in d.
         */
        private static class a_3 implements a
        {
            private IBinder d;

            a_3(final IBinder d) {
                this.d = d;
            }

            @Override
            public void b(final int resultCode, final Bundle resultData) throws RemoteException {
                final Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.v4.os.IResultReceiver");
                    data.writeInt(resultCode);
                    // The 1/0 flag tells the stub whether a Bundle follows, so a null Bundle
                    // arrives as null.
                    if (resultData != null) {
                        data.writeInt(1);
                        resultData.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // FLAG_ONEWAY returns without waiting for the remote b to run, which is why
                    // the reply parcel is null.
                    this.d.transact(1, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    // Recycling in finally returns the parcel to the pool even when transact
                    // throws.
                    data.recycle();
                }
            }

            public IBinder asBinder() {
                return this.d;
            }
        }
    }
}
