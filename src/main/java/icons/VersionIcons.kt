package icons

import androidx.compose.runtime.Composer
import app.ui.helpers.VersionsLambda2

/** The icons of the versions screen. */
class VersionIcons {
    companion object {
        /** A version's file icon, as composable content. */
        @Suppress("UNCHECKED_CAST")
        val icon: Function2<Composer, Int, Unit>
            get() = VersionsLambda2.INSTANCE as Function2<Composer, Int, Unit>
    }
}
