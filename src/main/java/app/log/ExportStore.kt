package app.log

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/**
 * The scope that queued server calls run in: off the main thread, and one failed call does not cancel the others.
 */
class ExportStore private constructor() : CoroutineScope {
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.IO

    val context: CoroutineContext
        get() = coroutineContext

    companion object {
        @JvmField
        val queue = ExportStore()

        @JvmStatic
        fun instance() = queue

        @JvmStatic
        fun getInstance() = queue
    }
}
