/*
 * Sends every call here to Log.println through write(), which builds the tag and text from the
 * first stack frame outside the logging package. A tag set by tag() replaces the caller's class
 * name for one line only.
 */
package logging

import android.util.Log

/**
 * The app's one logger, over android.util.Log. A call without a message logs the place it was
 * made from; tag() names the next line's tag.
 */
object AppLog {
    @JvmField
    val instance = this

    private var nextTag: String? = null

    @JvmStatic
    fun tag(tag: String): AppLog {
        nextTag = tag
        return this
    }

    @JvmStatic
    @JvmOverloads
    fun log(message: String? = null) = write(Log.DEBUG, message)

    @JvmStatic
    @JvmOverloads
    fun d(message: String? = null) = write(Log.DEBUG, message)

    @JvmStatic
    @JvmOverloads
    fun v(message: String? = null) = write(Log.VERBOSE, message)

    @JvmStatic
    fun i(message: String) = write(Log.INFO, message)

    @JvmStatic
    @JvmOverloads
    fun logError(message: String? = null) = write(Log.ERROR, message)

    @JvmStatic
    fun trace() = write(Log.VERBOSE, null)

    @JvmStatic
    fun onResultOk() = write(Log.DEBUG, "result ok")

    private fun write(priority: Int, message: String?) {
        val caller = Throwable().stackTrace.first { !it.className.startsWith("logging.") }
        Log.println(priority, nextTag ?: caller.className.substringAfterLast('.'),
            message ?: "${caller.methodName}:${caller.lineNumber}")
        // Reset after writing, so the tag set by tag() covers this one line and the next call
        // falls back to the caller's class name.
        nextTag = null
    }
}

fun Any?.log() = AppLog.log(toString())

fun Any?.logd() = AppLog.d(toString())
