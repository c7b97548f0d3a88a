/*
 * A craft choice that can travel both as Serializable and as Parcelable. The Parcel form writes
 * id, name and the isOther flag in that fixed order.
 */
package app.site.crewdata;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A craft offered by the backend (getCrafts). The entry flagged isOther stands for a craft typed in
 * by the user.
 */
public class Benefit implements Serializable, Parcelable {
    int id;
    String name;
    boolean isOther;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isOther() {
        return isOther;
    }

    /** The name, as shown in option lists. */
    @Override
    public String toString() {
        return name;
    }

    /** Option lists travel to the skill picker as dialog arguments. */
    public static final Creator<Benefit> CREATOR = new Creator<Benefit>() {
        @Override
        public Benefit createFromParcel(Parcel in) {
            Benefit benefit = new Benefit();
            benefit.id = in.readInt();
            benefit.name = in.readString();
            // Fields are read back in the order writeToParcel wrote them; the flag comes from an
            // int, and any non-zero value is true.
            benefit.isOther = in.readInt() != 0;
            return benefit;
        }

        @Override
        public Benefit[] newArray(int size) {
            return new Benefit[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(id);
        out.writeString(name);
        // The flag is written as 1 or 0. Any change to this write order needs the same change in
        // createFromParcel, or the fields are read back into the wrong places.
        out.writeInt(isOther ? 1 : 0);
    }
}
