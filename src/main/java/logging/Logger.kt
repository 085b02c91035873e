package logging

import timber.log.Timber

/** The app's one logger: writes through Timber to the planted trees (the log file, see app.log.FileLogger). */
object Logger {
    private fun tagged(source: Any): Timber.Tree =
        Timber.tag((if (source is Class<*>) source else source.javaClass).simpleName)

    fun log(message: String) = Timber.i(message)

    /** Logs an action the user started; [result] is what the action returned. */
    fun log(result: Any?, message: String) = Timber.i("%s (%s)", message, result)

    fun i(message: String) = Timber.i(message)

    fun d(t: Throwable?, message: String) = Timber.d(t, message)

    @JvmStatic
    fun verbose(message: String, vararg args: Any?) = Timber.v(message, *args)

    @JvmStatic
    fun verbose(source: Any, message: String, vararg args: Any?) = tagged(source).v(message, *args)

    @JvmStatic
    fun debug(message: String, vararg args: Any?) = Timber.d(message, *args)

    @JvmStatic
    fun debug(source: Any, message: String, vararg args: Any?) = tagged(source).d(message, *args)

    @JvmStatic
    fun info(message: String, vararg args: Any?) = Timber.i(message, *args)

    @JvmStatic
    fun info(source: Any, message: String, vararg args: Any?) = tagged(source).i(message, *args)

    @JvmStatic
    fun warn(message: String, vararg args: Any?) = Timber.w(message, *args)

    @JvmStatic
    fun warn(source: Any, message: String, vararg args: Any?) = tagged(source).w(message, *args)

    fun error(t: Throwable?, message: String? = null) = Timber.e(t, message)

    @JvmStatic
    fun error(source: Any, t: Throwable?) = tagged(source).e(t)
}

/** The logger under the name some files use. */
typealias Logger2 = Logger
