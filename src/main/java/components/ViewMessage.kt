package components

import android.view.View
import android.widget.Toast

/** A short message for the user, shown over a screen's [View]. */
class ViewMessage(val text: String) {
    fun show(view: View) {
        Toast.makeText(view.context, text, Toast.LENGTH_LONG).show()
    }
}
