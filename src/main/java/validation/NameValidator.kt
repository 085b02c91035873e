package validation

import android.widget.EditText
import com.calralia.drive.R
import com.google.android.material.textfield.TextInputLayout

/** Checks the name typed into [input]; a refused name shows its reason on [layout]. */
class NameValidator(private val input: EditText, private val layout: TextInputLayout) {

    private val name: String
        get() = input.text.toString().trim()

    /** A file or folder name: not empty, no path separator, not "." or "..". */
    fun validate(): Boolean = check(
        when {
            name.isEmpty() -> R.string.name_empty
            name.contains('/') || name.contains('\\') -> R.string.name_invalid_characters
            name == "." || name == ".." -> R.string.name_reserved
            else -> null
        }
    )

    /** A folder name besides: it does not end with a dot or a space. */
    fun validateFolderName(): Boolean = check(if (name.endsWith('.')) R.string.name_folder_trailing_dot else null)

    private fun check(errorRes: Int?): Boolean {
        layout.error = errorRes?.let { input.context.getString(it) }
        return errorRes == null
    }
}
