package json

import java.io.InputStream

/** The body of a server reply that is read as a stream (a file's content). */
class JsonBody(val stream: InputStream)
