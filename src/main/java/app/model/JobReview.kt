/*
 * Carries a job review's ids, optional name, number and last review date, and implements
 * Parcelable so Android can pass it between components through a Parcel.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class JobReview(
    var id: Int = 0,
    var name: String? = null,
    var number: String? = null,
    var sqlId: Int = 0,
    var lastReviewDate: String? = null
) : Parcelable {

    /**
     * Fields are written in a fixed order that createFromParcel must read back the same way, or
     * values land in the wrong properties, for example sqlId's int read into id.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(number)
        parcel.writeInt(sqlId)
        parcel.writeString(lastReviewDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<JobReview> {
        /**
         * Reads two ints and three nullable strings in write order, so a null name or date comes
         * back as null.
         */
        override fun createFromParcel(parcel: Parcel): JobReview {
            return JobReview(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<JobReview?> {
            return arrayOfNulls(size)
        }
    }
}
