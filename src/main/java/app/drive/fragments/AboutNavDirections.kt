package app.drive.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import com.calralia.drive.R

/** From About to the imprint (the legal notice of the app's maker). */
class AboutNavDirections : NavDirections {
    override val actionId: Int = R.id.action_about_to_imprint

    override val arguments: Bundle = Bundle()
}
