package com.calralia.drive.ui.activities

import android.net.Uri
import android.os.Bundle
import app.drive.link.DeepLink

/**
 * The main screen opened at the deep-link screen [screen] (unless its intent links to another): the drawer's items
 * for the screens that live in the main screen.
 */
abstract class LinkedScreenActivity(private val screen: DeepLink.Screen) : MainActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        if (intent.data == null && DeepLink.getFromIntent(intent) == null) intent.data = Uri.parse(DeepLink(screen).toString())
        super.onCreate(savedInstanceState)
    }
}

/** The trash ([app.drive.fragments.TrashFragment]) as the drawer opens it. */
class TrashActivity : LinkedScreenActivity(DeepLink.Screen.TRASH)

/** My shares ([app.drive.fragments.MySharesFragment], the one copy of that screen) as the drawer opens it. */
class SharesActivity : LinkedScreenActivity(DeepLink.Screen.SHARED)
