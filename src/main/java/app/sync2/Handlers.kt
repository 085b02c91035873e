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

    /** Runs [block] on [handler]'s thread after [delayMillis]; removing [handler]'s callbacks drops it. */
    @JvmStatic
    fun postDelayed(delayMillis: Long, handler: Handler, block: () -> Unit): Runnable {
        val runnable = Runnable { block() }
        handler.postDelayed(runnable, delayMillis)
        return runnable
    }

    /** A handler of the main thread of its own, whose posts can be dropped together. */
    @JvmStatic
    fun create(): Handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun cancel(runnable: Runnable) = main.removeCallbacks(runnable)

    /** Runs [block] on the main thread after [delayMillis]. */
    @JvmStatic
    fun runDelayed(delayMillis: Long, block: () -> Unit): Runnable = postDelayed(delayMillis, block)
}
