package app.bottomsheet

/**
 * Posted sticky while an entry set offline (or no longer) is carried out: its [state]. The file sheet
 * keeps its offline switch disabled until the last one is [TransferState.FINISHED].
 */
class OfflineChangeEvent(val state: TransferState)
