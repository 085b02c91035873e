@file:JvmName("FragmentNavigation")

package navigation

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.drive.fragments.SearchFragment
import com.calralia.drive.R

/** The main screen's navigation of this fragment's activity. */
fun Fragment.mainNavigation(): MainNavigation = requireActivity() as MainNavigation

/** The search of the main screen, as a list closes it. */
fun Fragment.searchHandler(): SearchHandler = SearchHandler(requireActivity() as AppCompatActivity)

/** The toolbar of this fragment's screen; null while the fragment is not shown in an activity with one. */
fun Fragment.titleBar(): TitleBar? = (activity as? AppCompatActivity)?.takeIf { isAdded }?.let(::TitleBar)

/** Closes the search: the search screen over a list goes, and the keyboard hides. */
class SearchHandler(private val activity: AppCompatActivity) {
    fun close() {
        val manager = activity.supportFragmentManager
        if (manager.findFragmentById(R.id.main_container) is SearchFragment) manager.popBackStack()
        activity.currentFocus?.let { view ->
            (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
}

/** The title of a screen and its up arrow. */
class TitleBar(private val activity: AppCompatActivity) {
    fun setTitle(title: CharSequence) {
        activity.title = title
    }

    fun setNavigateUpVisible(visible: Boolean) {
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(visible)
    }
}
