package app.drive.fragments

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import app.files.FileInfo
import app.root.RootIds
import app.root.RootType

/**
 * What a list screen opens on, handed over under the key "argumentsConfig": the folder [path] in the root
 * [rootId], a [searchQuery], the entry to show [selected], and where the user came from ([origin]). A browsed list
 * reads it as its [BrowseConfig] (the file name [selected] is the one it scrolls to).
 */
class FileInfoArguments(
    val origin: Any? = null,
    path: String?,
    rootId: String?,
    searchQuery: String? = null,
    val selected: Any? = null,
) : BrowseConfig(rootId ?: RootIds.idFor(RootType.Private), path ?: "/", selected as? String, searchQuery, true), Parcelable {

    override fun toBundle(): Bundle = Bundle().apply { putParcelable(KEY, this@FileInfoArguments) }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(origin)
        dest.writeString(path)
        dest.writeString(rootId)
        dest.writeString(searchQuery)
        dest.writeValue(selected)
    }

    override fun describeContents(): Int = 0

    companion object {
        const val KEY = "argumentsConfig"

        /** The arguments that open the folder of [fileInfo] (the folder itself for a folder's entry) on it. */
        fun create(fileInfo: FileInfo): FileInfoArguments =
            FileInfoArguments(path = fileInfo.directory, rootId = fileInfo.rootId, selected = fileInfo.dbId)

        @JvmField
        val CREATOR = object : Parcelable.Creator<FileInfoArguments> {
            override fun createFromParcel(source: Parcel): FileInfoArguments {
                val loader = FileInfoArguments::class.java.classLoader
                return FileInfoArguments(source.readValue(loader), source.readString(), source.readString(), source.readString(), source.readValue(loader))
            }

            override fun newArray(size: Int): Array<FileInfoArguments?> = arrayOfNulls(size)
        }
    }
}
