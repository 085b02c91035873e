package app.ui.extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.account.AccountStore

/** True while a user is signed in. */
val Fragment.isLoggedIn: Boolean
    get() = AccountStore.isLoggedIn()

/** Runs [block] once the fragment's view is there: at once while it is, else when it has been created. */
fun Fragment.withContent(block: () -> Unit) {
    if (view != null) return block()
    viewLifecycleOwnerLiveData.observe(this, object : Observer<LifecycleOwner?> {
        override fun onChanged(value: LifecycleOwner?) {
            if (value == null) return
            viewLifecycleOwnerLiveData.removeObserver(this)
            block()
        }
    })
}
