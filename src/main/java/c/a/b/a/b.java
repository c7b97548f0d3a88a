/*
 * Parcelable result receiver. Writing it to a parcel sends a binder, which is the stub b_2 created
 * on first write or the proxy it was read with. An instance read back from a parcel holds a proxy
 * to the sender. When the stub's b is invoked, the result reaches the overridable a, either posted
 * to Handler d or called directly on the binder thread.
 */
package c.a.b.a;

import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;

public class b implements Parcelable
{
    public static final Creator<b> CREATOR;
    /**
     * Holds the remote proxy when built from a parcel, or the local b_2 stub once writeToParcel
     * has created it.
     */
    a e;
    /**
     * Delivery handler for results; the parcel constructor sets it to null, so those instances
     * deliver inline.
     */
    final Handler d;
    
    static {
        CREATOR = new Creator<b>() {
            public b createFromParcel(final Parcel parcel) {
                return new b(parcel);
            }
            
            public b[] newArray(final int size) {
                return new b[size];
            }
        };
    }
    
    public int describeContents() {
        return 0;
    }

    b(Parcel parcel) {
        this.d = null;
        // A null strong binder makes a_2.a return null, and a later writeToParcel then creates a
        // fresh local stub.
        this.e = a.a_2.a(parcel.readStrongBinder());
    }
    
    // subclasses receive the result here
    protected void a(final int resultCode, final Bundle resultData) {
    }
    
    public void writeToParcel(final Parcel parcel, final int flags) {
        // Synchronizing keeps concurrent writes from creating two stubs, so every parcel carries
        // the same binder.
        synchronized (this) {
            if (this.e == null) {
                this.e = new b_2();
            }
            parcel.writeStrongBinder(this.e.asBinder());
        }
    }

    class b_2 extends a.a_2 {
        @Override
        public void b(int resultCode, final Bundle bundle) {
            final Handler handler = b.this.d;
            if (handler != null) {
                // Posting moves delivery of the result to the handler's thread.
                handler.post(b.this.new c_2(resultCode, bundle));
            } else {
                b.this.a(resultCode, bundle);
            }
        }
    }

    /**
     * Carries one result code and Bundle to the handler thread for delivery through a.
     */
    class c_2 implements Runnable
    {
        final Bundle e;
        final int d;
        
        c_2(final int d, final Bundle e) {
            this.d = d;
            this.e = e;
        }
        
        @Override
        public void run() {
            b.this.a(this.d, this.e);
        }
    }
}
