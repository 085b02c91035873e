package app.drive.fragments

import android.os.Parcel
import android.os.Parcelable
import com.calralia.drive.ui.activities.MainNavigation

/**
 * The arguments ("argumentsConfig") of a screen of files opened on a folder: where it was opened from ([origin]),
 * the folder [path] of the root [rootId], the search [searchQuery] and the entry [selected] there.
 */
class FileInfoArguments(
    val origin: MainNavigation.Origin?,
    val path: String?,
    val rootId: String?,
    val searchQuery: String?,
    val selected: String?,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(origin?.name)
        out.writeString(path)
        out.writeString(rootId)
        out.writeString(searchQuery)
        out.writeString(selected)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FileInfoArguments> {
            override fun createFromParcel(source: Parcel) = FileInfoArguments(
                source.readString()?.let { MainNavigation.Origin.valueOf(it) },
                source.readString(), source.readString(), source.readString(), source.readString()
            )

            override fun newArray(size: Int): Array<FileInfoArguments?> = arrayOfNulls(size)
        }
    }
}
