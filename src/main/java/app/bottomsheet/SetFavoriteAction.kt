package app.bottomsheet

import app.files.FileInfo
import kotlinx.coroutines.CoroutineScope

/** Stores the favorite state ([FileInfo.pinned]) of [fileInfo], which the bottom sheet has just switched. */
class SetFavoriteAction(private val fileInfo: FileInfo) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fileInfo.update()
}
