@file:JvmName("FragmentLinks")

package link

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

/** Runs [block] once [fragment]'s view is created, on the main thread (as [launch.runWhenReady] for an activity). */
fun runWhenReady(fragment: Fragment, block: () -> Unit) {
    fragment.viewLifecycleOwner.lifecycleScope.launchWhenCreated { block() }
}
