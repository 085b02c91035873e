package app.util

import logging.Logger

/** Logs a user action of a screen ([message]) in the app's log. */
fun Unit.logAction(message: String) {
    Logger.i(message)
}
