package validation

import com.google.android.material.textfield.TextInputLayout

/** A value the user typed was refused; its message says why. */
class InputValidationException(message: String) : Exception(message)

/** Runs [block]; an [InputValidationException] it throws shows as this field's error. */
fun TextInputLayout.withInputValidation(block: () -> Unit) {
    error = null
    try {
        block()
    } catch (e: InputValidationException) {
        error = e.message
    }
}
