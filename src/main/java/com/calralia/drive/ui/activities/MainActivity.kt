package com.calralia.drive.ui.activities

import android.os.Bundle
import android.view.ActionMode
import androidx.activity.OnBackPressedCallback
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.base.BaseActivity
import com.calralia.drive.R
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * The main screen: the screens of the bottom bar in one container, the toolbar with the action mode of a
 * selection, and back: an open action mode, a back action set by the screen, the screen itself
 * ([BackHandler]), the screens opened on the item, then the start item, then leaving as every screen does
 * (BackNavigator).
 */
open class MainActivity : BaseActivity(), MainNavigation, MainToolbar {

    /** A screen that handles back itself first (e.g. a folder up); true when it did. */
    interface BackHandler {
        fun onNavigateUp(): Boolean
    }

    /** A screen that may stay when back would return to the start item; pinned ones stay. */
    interface Dismissible {
        fun isPinned(): Boolean
    }

    private var actionMode: ActionMode? = null

    private var backAction: (() -> Unit)? = null

    private val navigationActions = HashMap<Int, () -> Unit>()

    protected lateinit var bottomNavigation: BottomNavigationView

    @IdRes
    private var startItemId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        clearNavigationIcon()
        bottomNavigation = findViewById<BottomNavigationView>(R.id.bottom_navigation)!!
        onBackPressedDispatcher.addCallback(this, backCallback)
    }

    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = onBack()
    }

    private fun currentFragment(): Fragment? = supportFragmentManager.findFragmentById(R.id.main_container)

    /** Back as the class comment tells; leaves the activity when nothing is left to go back to. */
    protected open fun onBack() {
        val fragment = currentFragment()
        when {
            actionMode != null -> finishActionMode()
            backAction != null -> backAction!!.invoke()
            fragment is BackHandler && fragment.onNavigateUp() -> Unit
            supportFragmentManager.backStackEntryCount > 0 -> supportFragmentManager.popBackStack()
            startItemId != 0 && bottomNavigation.selectedItemId != startItemId
                    && !(fragment is Dismissible && fragment.isPinned()) -> bottomNavigation.selectedItemId = startItemId
            else -> {
                backCallback.isEnabled = false
                onBackPressedDispatcher.onBackPressed()
                backCallback.isEnabled = true
            }
        }
    }

    /** The action run by back instead of the default, set by a screen with its own navigation; null clears it. */
    fun setBackAction(action: (() -> Unit)?) {
        backAction = action
    }

    /** The action of the toolbar menu item [menuId]; null clears it. */
    fun setNavigationAction(@IdRes menuId: Int, action: (() -> Unit)?) {
        if (action == null) navigationActions.remove(menuId) else navigationActions[menuId] = action
    }

    override fun onOptionsItemSelected(item: android.view.MenuItem): Boolean {
        val action = navigationActions[item.itemId] ?: return super.onOptionsItemSelected(item)
        action()
        return true
    }

    /** The toolbar for [fragment]'s use, which must be the screen shown. */
    fun ifCurrentFragment(fragment: Fragment): MainToolbar {
        check(currentFragment() === fragment) { "$fragment is not the current screen" }
        return this
    }

    /** Shows [fragment] as the first screen of the item [navigationId], dropping the screens opened on it. */
    protected fun showRoot(navigationId: Int, fragment: Fragment) {
        finishActionMode()
        backAction = null
        supportFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.beginTransaction().replace(R.id.main_container, fragment, navigationId.toString()).commitNow()
    }

    override fun navigate(navigationId: Int, fragment: Fragment, arguments: Bundle?) {
        if (bottomNavigation.selectedItemId != navigationId && bottomNavigation.menu.findItem(navigationId) != null) {
            bottomNavigation.selectedItemId = navigationId
        }
        navigate(fragment, arguments)
    }

    override fun navigate(tag: String, fragment: Fragment, arguments: Bundle?) {
        navigate(tag.toIntOrNull() ?: bottomNavigation.selectedItemId, fragment, arguments)
    }

    override fun navigate(fragment: Fragment, arguments: Bundle?) {
        finishActionMode()
        if (arguments != null) fragment.arguments = arguments
        supportFragmentManager.beginTransaction().replace(R.id.main_container, fragment)
            .addToBackStack(null).commit()
    }

    override fun replaceFragment(navigationId: Int, fragment: Fragment) {
        showRoot(navigationId, fragment)
    }

    override fun switchRoot(navigationId: Int, fragment: Fragment) = replaceFragment(navigationId, fragment)

    override fun reset() {
        if (startItemId != 0) bottomNavigation.selectedItemId = startItemId
    }

    override fun hasSideNavigation(): Boolean = false

    override fun startActionMode(callback: ActionMode.Callback): ActionMode? {
        actionMode = super.startActionMode(callback)
        return actionMode
    }

    override fun onActionModeFinished(mode: ActionMode?) {
        super.onActionModeFinished(mode)
        if (mode === actionMode) actionMode = null
    }

    override fun invalidateActionMode() {
        actionMode?.invalidate()
    }

    override fun finishActionMode() {
        actionMode?.finish()
        actionMode = null
    }

    override fun isActionModeActive(): Boolean = actionMode != null
}
