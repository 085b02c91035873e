package status

/** The server's detail of a failed call: its message for the user. */
class ErrorDetail(val message: String?)
