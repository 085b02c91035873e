package quota

/** The outcome of checking the storage quota before items are added to the drive. */
sealed class QuotaResult {

    /** The items fit into the free storage. */
    object Sufficient : QuotaResult()

    sealed class Error : QuotaResult() {

        /** The items need [neededQuota] bytes more than the storage has free. */
        class InsufficientQuota(val neededQuota: Long) : Error()
    }
}
