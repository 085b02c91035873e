package app.drive.link

/** Which image of a file to show: the server's thumbnail, large thumbnail or preview, or the file itself. */
enum class ImageType { THUMBNAIL, THUMBNAIL_LARGE, PREVIEW, ORIGINAL }
