package app.drive.fragments

import android.os.Parcel
import android.os.Parcelable

/** The place a screen opens at (nav argument "argumentsConfig"): the drive root [rootId]. */
class ArgumentsConfig(val rootId: String) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(rootId)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ArgumentsConfig> {
            override fun createFromParcel(`in`: Parcel): ArgumentsConfig = ArgumentsConfig(`in`.readString()!!)

            override fun newArray(size: Int): Array<ArgumentsConfig?> = arrayOfNulls(size)
        }
    }
}
