package com.calralia.drive.ui.activities

import android.content.Intent
import android.os.Bundle
import android.view.ActionMode
import android.view.Menu
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.annotation.IdRes
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.Navigation
import app.base.BaseActivity
import app.drive.fragments.StartScreen
import app.drive.link.BottomNavigationItem
import app.drive.link.DeepLink
import app.root.RootIds
import app.root.RootType
import app.settings.AppSettings
import com.calralia.drive.R
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * The main screen: the screens of the bottom bar in one container, the toolbar with the action mode of a
 * selection, and back: an open action mode, a back action set by the screen, the screen itself
 * (BackPressInterceptor, then [BackHandler]), the screens opened on the item, then the start item, then leaving as every screen does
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

    private var items: List<BottomNavigationItem> = emptyList()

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
        Navigation.setViewNavController(findViewById<View>(R.id.main_container)!!, MainNavGraph.controller(this))
        onBackPressedDispatcher.addCallback(this, backCallback)
        items = AppSettings.getBottomNavigationItems()
        items.forEachIndexed { index, item ->
            bottomNavigation.menu.add(Menu.NONE, item.viewId, index, item.titleRes).setIcon(item.iconRes)
        }
        bottomNavigation.setOnItemSelectedListener { openItem(it.itemId); true }
        startItemId = startItem()?.viewId ?: 0
        if (savedInstanceState == null && startItemId != 0) bottomNavigation.selectedItemId = startItemId
        if (savedInstanceState == null) openLink(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        openLink(intent)
    }

    /**
     * A deep link (a [DeepLink] extra, or a VIEW intent of its URI) selects the bar item of its screen; a screen
     * without an item opens over the current one, with the link's arguments.
     */
    private fun openLink(intent: Intent?) {
        val link = DeepLink.takeFromIntent(intent) ?: DeepLink.fromUri(intent?.data) ?: return
        val item = items.firstOrNull { ITEM_SCREENS[it.viewId] == link.getTarget() }
        if (item != null) {
            // The item's screen opens at the link's folder, which it reads from the activity's intent (as for the
            // link the app was started with): a link from within the app becomes that intent.
            val reopen = intent !== getIntent() && bottomNavigation.selectedItemId == item.viewId
            setIntent(intent)
            if (reopen) openItem(item.viewId) else bottomNavigation.selectedItemId = item.viewId
        } else {
            setTitle(link.getTarget().titleRes)
            navigate(link.createScreen(), link.getNavArguments()?.let { bundleOf(*it.toTypedArray()) })
        }
    }

    /** The item of the start screen setting; the first item when the bar has none for it. */
    private fun startItem(): BottomNavigationItem? {
        val setting = AppSettings.get("com.calralia.drive.model.Settings.mStartScreen", "0")?.toIntOrNull()
        val screen = DeepLink.fromStartScreen(StartScreen.values().getOrNull(setting ?: 0) ?: StartScreen.PRIVATE).getTarget()
        return items.firstOrNull { ITEM_SCREENS[it.viewId] == screen } ?: items.firstOrNull()
    }

    /** Shows the first screen of the bottom-bar item [navigationId] under its title. */
    private fun openItem(@IdRes navigationId: Int) {
        val item = items.firstOrNull { it.viewId == navigationId } ?: return
        setTitle(item.titleRes)
        val fragment = createScreen(navigationId)
        if (fragment != null) {
            showRoot(navigationId, fragment)
        } else {
            finishActionMode()
            backAction = null
            supportFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            currentFragment()?.let { supportFragmentManager.beginTransaction().remove(it).commitNow() }
        }
    }

    /** The first screen of the bottom-bar item [navigationId]: the fragment of the deep-link screen it stands for. */
    protected open fun createScreen(@IdRes navigationId: Int): Fragment? =
        ITEM_SCREENS[navigationId]?.let { DeepLink(it).createScreen() }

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
            fragment is BaseActivity.BackPressInterceptor && fragment.shouldIntercept() -> Unit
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

    /** Shows the folder of [fileInfo] (its directory screen). */
    fun openFileDetails(fileInfo: app.files.FileInfo) = openLink(createIntent(fileInfo))

    companion object {
        /** A VIEW intent of the deep link to the folder of [fileInfo], in the directory screen of its root. */
        @JvmStatic
        fun createIntent(fileInfo: app.files.FileInfo): Intent {
            val screen = when (fileInfo.rootId) {
                RootIds.idFor(RootType.Private) -> DeepLink.Screen.DIRECTORY_PRIVATE
                RootIds.idFor(RootType.Public) -> DeepLink.Screen.DIRECTORY_PUBLIC
                RootIds.idFor(RootType.Shared) -> DeepLink.Screen.DIRECTORY_SHARED
                else -> DeepLink.Screen.DIRECTORY_PRIVATE
            }
            return Intent(Intent.ACTION_VIEW, android.net.Uri.parse(fileInfo.createLink(screen).toString()))
        }

        /** The bottom-bar item of the directory screen of the root [rootId]; 0 where the root has none. */
        @JvmStatic
        fun navigationIdFor(rootId: String?): Int {
            val screen = when (rootId) {
                null, "" -> null
                RootIds.idFor(RootType.Private) -> DeepLink.Screen.DIRECTORY_PRIVATE
                RootIds.idFor(RootType.Public) -> DeepLink.Screen.DIRECTORY_PUBLIC
                RootIds.idFor(RootType.Shared) -> DeepLink.Screen.DIRECTORY_SHARED
                else -> null
            }
            return ITEM_SCREENS.entries.firstOrNull { it.value == screen }?.key ?: 0
        }

        /** The directory screen of the drive path [path]: of the root its first part names ("/public/..."), else private. */
        private fun directoryScreenOf(path: String?): DeepLink.Screen = when (path?.split('/')?.getOrNull(1)) {
            RootType.Public.name.lowercase() -> DeepLink.Screen.DIRECTORY_PUBLIC
            RootType.Shared.name.lowercase() -> DeepLink.Screen.DIRECTORY_SHARED
            else -> DeepLink.Screen.DIRECTORY_PRIVATE
        }

        /** The bottom-bar item of the directory screen of the drive path [path]; 0 where the bar has none. */
        @JvmStatic
        fun getRootFragmentId(path: String?): Int =
            ITEM_SCREENS.entries.firstOrNull { it.value == directoryScreenOf(path) }?.key ?: 0

        /** The directory screen of the drive path [path], the folder not yet given (its arguments tell it). */
        @JvmStatic
        fun createRootFragment(path: String?): Fragment = DeepLink(directoryScreenOf(path)).createScreen()

        /** The files list of the root [rootId]: the private root's for an unknown one. */
        @JvmStatic
        fun browseFragmentFor(rootId: String?): Fragment = when (rootId) {
            null, "" -> app.drive.fragments.BrowseFilesFragment()
            RootIds.idFor(RootType.Public) -> app.drive.fragments.BrowsePublicFilesFragment()
            RootIds.idFor(RootType.Shared) -> app.drive.fragments.BrowseSharedFilesFragment()
            else -> app.drive.fragments.BrowseFilesFragment()
        }

        /** The tag of the screens of the root [rootId], as [navigate] takes it. */
        @JvmStatic
        fun fragmentTag(rootId: String?): String = navigationIdFor(rootId).toString()

        /** The deep-link screen each bottom-bar item stands for. */
        private val ITEM_SCREENS = mapOf(
            R.id.navigation_home to DeepLink.Screen.DIRECTORY_PRIVATE,
            R.id.navigation_taken to DeepLink.Screen.IMAGES,
            R.id.navigation_browsing to DeepLink.Screen.RECENTLY,
            R.id.navigation_favorites to DeepLink.Screen.FAVORITES,
            R.id.navigation_dashboard to DeepLink.Screen.SHARED,
            R.id.navigation_devices to DeepLink.Screen.OFFLINE,
            R.id.navigation_video to DeepLink.Screen.TIMELINE,
            R.id.navigation_movies to DeepLink.Screen.TRASH,
        )
    }
}
