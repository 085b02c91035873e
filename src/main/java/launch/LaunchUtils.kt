@file:JvmName("LaunchUtils")

package launch

import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope

/** Runs [block] once [activity] is created, on its main thread. */
fun runWhenReady(activity: ComponentActivity, block: () -> Unit) {
    activity.lifecycleScope.launchWhenCreated { block() }
}
