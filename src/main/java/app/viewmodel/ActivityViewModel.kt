package app.viewmodel

import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel

/** A screen's state that outlives its recreation; knows the screen's current instance while it exists. */
class ActivityViewModel : ViewModel() {

    var activity: ComponentActivity? = null
        private set

    fun attach(activity: ComponentActivity) {
        this.activity = activity
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                if (this@ActivityViewModel.activity === owner) this@ActivityViewModel.activity = null
            }
        })
    }
}
