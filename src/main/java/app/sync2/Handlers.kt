package app.sync2

import android.os.Handler
import android.os.Looper

/** Runs code later on the main thread. */
object Handlers {

    private val main = Handler(Looper.getMainLooper())

    @JvmStatic
    fun postDelayed(delayMillis: Long, block: () -> Unit): Runnable {
        val runnable = Runnable { block() }
        main.postDelayed(runnable, delayMillis)
        return runnable
    }

    @JvmStatic
    fun cancel(runnable: Runnable) = main.removeCallbacks(runnable)

    /** Runs [block] on the main thread after [delayMillis]. */
    @JvmStatic
    fun runDelayed(delayMillis: Long, block: () -> Unit): Runnable = postDelayed(delayMillis, block)
}
