/*
 * Holds four nullable review fields and converts them to and from an Android Parcel, so the object
 * can be passed inside Intents or Bundles.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class Archive(
    var reviewDate: String?,
    var reviewOfTypeName: String?,
    var reviewedByName: String?,
    var reviewBatchId: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the fields in declaration order, and the private constructor reads them back in that
     * same order; reordering either side would silently swap values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(reviewDate)
        parcel.writeString(reviewOfTypeName)
        parcel.writeString(reviewedByName)
        parcel.writeString(reviewBatchId)
    }

    companion object CREATOR : Parcelable.Creator<Archive> {
        override fun createFromParcel(parcel: Parcel): Archive {
            return Archive(parcel)
        }

        override fun newArray(size: Int): Array<Archive?> {
            return arrayOfNulls(size)
        }
    }

    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )
}
