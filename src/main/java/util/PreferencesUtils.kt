package util

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.util.TypedValue
import android.view.Window
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import app.core.VersionInfo
import app.settings.AppSettings
import app.sync2.FileIntentType
import app.sync2.FileIntents
import com.calralia.drive.R
import java.io.File

/** Android 13 asks for images, videos and audio each on its own. */
fun supportsGranularMediaPermissions(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

/** Android 10 hides where photos were taken unless the app holds ACCESS_MEDIA_LOCATION. */
fun supportsMediaLocation(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

/** Android 14 lets the user grant access to some photos only. */
fun supportsPartialMediaAccess(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE

/** Opens [file] in an app that views its type; a note where there is none. */
fun openFile(context: Context, file: File) {
    val intent = FileIntents.create(context, file.name, FileIntentType.OPEN, file, null, null)
    if (intent != null) {
        context.startActivity(intent)
    } else {
        Toast.makeText(context, R.string.missing_supported_app, Toast.LENGTH_LONG).show()
    }
}

/** [path] of a folder in the root [rootId] as the user reads it: the root's title, then the path. */
fun formatPath(path: String, rootId: String): String =
    rootId.rootTitle() + path.trimEnd('/')

/** The folders shown besides the user's own (the shown folders settings), by their titles. */
fun getShownFoldersSummary(): String {
    val context = VersionInfo.appContext()
    return listOfNotNull(
        context.getString(R.string.preferences_folder_public)
            .takeIf { AppSettings.getBoolean("com.calralia.drive.model.Settings.mSyncPublicFiles", true) },
        context.getString(R.string.preferences_folder_shared)
            .takeIf { AppSettings.getBoolean("com.calralia.drive.model.Settings.mSyncSharedFiles", true) },
    ).joinToString(", ")
}

/** The dialog window as the app's dialogs look: a surface with rounded corners. */
fun applyDialogStyle(window: Window) {
    val context = window.context
    val surface = TypedValue()
    context.theme.resolveAttribute(com.google.android.material.R.attr.colorSurface, surface, true)
    window.setBackgroundDrawable(GradientDrawable().apply {
        cornerRadius = 28 * context.resources.displayMetrics.density
        setColor(surface.data)
    })
}

/** [color] behind the content, in [shape]. */
fun Modifier.roundedBackground(color: Color, shape: Shape): Modifier = clip(shape).background(color, shape)

/** A dashed outline around the content: where a dragged item may be dropped. */
fun Modifier.dashedOutline(color: Color = Color.Gray): Modifier = drawBehind {
    drawRoundRect(
        color,
        style = Stroke(width = 1.dp.toPx(), pathEffect = PathEffect.dashPathEffect(floatArrayOf(8.dp.toPx(), 4.dp.toPx()))),
        cornerRadius = CornerRadius(8.dp.toPx()),
    )
}
