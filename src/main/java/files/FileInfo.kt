package files

/** A folder on the device and how many pictures and videos of the media store lie in it. */
data class FileInfo(val path: String, val count: Int)
