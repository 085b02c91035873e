package app.root

/** The roots of the drive: the user's own files, the public files, files shared with the user; all of them. */
enum class RootType { Private, Public, Shared, Global }
