package transfer

/** An upload or download of one file; here its conflict, which waits for the user's choice. */
class TransferTask {

    /** The file changed on both sides. */
    class Conflict : Exception()
}
