package app.model

import com.google.android.material.textfield.TextInputLayout

/**
 * State of the startup form: whether an entry is being sent, and the input layouts that show an error.
 */
class FormState(var isSubmitting: Boolean = false) {
    private val layoutErrors = mutableListOf<TextInputLayout>()

    /** The default-argument form StartupViewModel calls: the arguments left out keep their defaults. */
    constructor(
        submitting: Boolean, a: Any?, b: Any?, c: Any?, d: Any?, e: Boolean, f: Any?, g: Any?, mask: Int, marker: Any?
    ) : this(if (mask and 1 != 0) false else submitting)

    /** Remembers the layouts now showing an error, so that [clear] can take their errors away. */
    fun setLayoutErrors(layouts: List<TextInputLayout>?) {
        layoutErrors.clear()
        layouts?.let { layoutErrors.addAll(it) }
    }

    fun clearLayoutError(layout: TextInputLayout) {
        layout.error = null
        layout.isErrorEnabled = false
        layoutErrors.remove(layout)
    }

    /** Ends the sending and clears the errors of [layouts] (by default every layout with an error). */
    fun clear(layouts: List<TextInputLayout>?) {
        isSubmitting = false
        (layouts ?: layoutErrors.toList()).forEach { clearLayoutError(it) }
    }

    companion object {
        @JvmStatic
        fun `clear$default`(state: FormState, layouts: List<TextInputLayout>?, mask: Int, marker: Any?) =
            state.clear(if (mask and 1 != 0) null else layouts)
    }
}
