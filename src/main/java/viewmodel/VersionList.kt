package viewmodel

import app.version.FileVersion

/** A file's versions as the server lists them, newest first; [selectedId] is the number of the current one. */
class VersionList(val items: List<FileVersion>, val selectedId: Int)
