package app.network

/** Tags the calls of one kind of transfer, so that they can be cancelled together. */
enum class ExportType {
    EXPORT,
    DOCUMENT,
    DOWNLOAD_VERSION
}
