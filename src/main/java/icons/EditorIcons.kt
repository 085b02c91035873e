package icons

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** The icons of the text editor's bar, as icon-button content; each a simple line drawing on a 24 grid. */
object EditorIcons {
    private fun icon(name: String, draw: PathBuilder.() -> Unit): @Composable () -> Unit {
        val vector = ImageVector.Builder(name, 24.dp, 24.dp, 24f, 24f)
            .path(stroke = SolidColor(Color.Black), strokeLineWidth = 2f, pathBuilder = draw).build()
        return { Icon(vector, contentDescription = name) }
    }

    private val close = icon("close") { moveTo(6f, 6f); lineTo(18f, 18f); moveTo(18f, 6f); lineTo(6f, 18f) }
    private val search = icon("search") { moveTo(14f, 10f); arcToRelative(4f, 4f, 0f, true, true, 0f, 0.01f); moveTo(13f, 13f); lineTo(20f, 20f) }

    fun closeSearchIcon(): @Composable () -> Unit = close

    fun closeReplaceIcon(): @Composable () -> Unit = close

    fun searchIcon(): @Composable () -> Unit = search

    fun previousIcon(): @Composable () -> Unit = icon("previous") { moveTo(6f, 15f); lineTo(12f, 9f); lineTo(18f, 15f) }

    fun nextIcon(): @Composable () -> Unit = icon("next") { moveTo(6f, 9f); lineTo(12f, 15f); lineTo(18f, 9f) }

    fun undoIcon(): @Composable () -> Unit = icon("undo") { moveTo(9f, 6f); lineTo(4f, 11f); lineTo(9f, 16f); moveTo(4f, 11f); lineTo(20f, 11f) }

    fun redoIcon(): @Composable () -> Unit = icon("redo") { moveTo(15f, 6f); lineTo(20f, 11f); lineTo(15f, 16f); moveTo(20f, 11f); lineTo(4f, 11f) }

    fun replaceIcon(): @Composable () -> Unit = icon("replace") { moveTo(4f, 8f); lineTo(20f, 8f); moveTo(4f, 16f); lineTo(20f, 16f) }
}
