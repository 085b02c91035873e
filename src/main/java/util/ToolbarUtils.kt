@file:JvmName("ToolbarUtils")

package util

import android.view.MenuItem
import androidx.viewbinding.ViewBinding
import app.base.BaseActivity

/** The menu item [id] of the toolbar of the screen [binding] shows; null while the menu is not there yet. */
fun findMenuItem(binding: ViewBinding?, id: Int): MenuItem? =
    ((binding?.root?.context as? BaseActivity)?.toolbar?.menu)?.findItem(id)
