package util

import androidx.lifecycle.LiveData

/** The value of a LiveData that must hold one (it was given an initial value). */
fun <T> LiveData<T>.requireValue(): T = checkNotNull(value) { "no value" }
