package app.legal

import android.app.Activity

/** Posted when the server's terms or privacy notice changed. */
class LegalVersionChangedEvent

/** Told of a changed legal version by the screen in front. */
fun interface LegalVersionListener {
    fun onLegalVersionChanged(activity: Activity)
}

/** The listeners of legal version changes. */
object LegalVersionRegistry {
    @JvmStatic
    val listeners: MutableSet<LegalVersionListener> = LinkedHashSet()
}
