package app.resources

import android.content.Context
import com.calralia.drive.R
import network.ApiException
import java.io.IOException

/** The text that tells the user of the error [error]: the server's message, no connection, or the error's own. */
class ErrorMessageFormatter(private val error: Throwable) {
    fun format(context: Context): String = when (error) {
        is ApiException -> error.error.getText(context)
        is IOException -> context.getString(R.string.error_no_connection)
        else -> error.localizedMessage ?: error.javaClass.simpleName
    }
}
