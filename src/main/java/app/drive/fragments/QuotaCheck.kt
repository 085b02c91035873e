package app.drive.fragments

import quota.QuotaResult

/** The storage check before a list's selection is copied ([FileCopyApi]). */
object QuotaCheck {
    object Result {
        /** How much storage the copies miss. */
        class Insufficient(val neededQuota: Long)

        /** Checks that copies of the entries [ids] fit into the free storage; [callback] gets null when they do. */
        fun check(ids: List<Int>, callback: (Insufficient?) -> Unit) {
            FileCopyApi.instance.checkAfterFileApiCreate(ids.toIntArray()) { error: QuotaResult.Error.InsufficientQuota? ->
                callback(error?.let { Insufficient(it.neededQuota) })
            }
        }
    }
}
