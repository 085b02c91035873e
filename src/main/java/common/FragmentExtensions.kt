package common

import android.os.Bundle
import androidx.fragment.app.Fragment

private const val FIRST_CREATE_KEY = "common.runOnFirstCreate"

/** Runs [block] when the fragment is created the first time, not when it is created again from its saved state. */
fun Fragment.runOnFirstCreate(block: () -> Unit) {
    val restored = savedStateRegistry.consumeRestoredStateForKey(FIRST_CREATE_KEY)
    savedStateRegistry.registerSavedStateProvider(FIRST_CREATE_KEY) { Bundle() }
    if (restored == null) block()
}
