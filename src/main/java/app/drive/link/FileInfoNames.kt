package app.drive.link

import app.files.FileInfo

/** [FileInfo.fullPath] in the getter form DeepLink calls. */
internal fun FileInfo.getFullPath(): String = fullPath
