package changefactory

import changes.Change
import changes.ChangeFactory

/** The one change of a path: [oldPath] became [newPath]. */
class PathChangeFactory(
    private val kind: Change.Kind,
    private val source: Change.Source,
    private val oldPath: String,
    private val newPath: String,
    private val time: Long,
) : ChangeFactory {
    override fun create(): List<Change> = listOf(Change(kind, source, oldPath, newPath, time))
}
