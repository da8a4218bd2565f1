/*
 * Holds unrelated helpers: floor and segment are pure index math, setSurroundingText fills an
 * editor's extras Bundle, and dispatchException parks a coroutine behind a task on the default
 * dispatcher. The two public fields are shared state for the class-loader getter. That getter
 * finds or starts a named thread in a named child group of the main thread's group and caches the
 * thread's context class loader, trying again on each call while the result is null.
 */
package app.compat

import android.os.Bundle
import android.os.Looper
import android.text.SpannableStringBuilder
import android.util.Log
import android.view.inputmethod.EditorInfo
import bytes.SegmentedBytes
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers
import tasks.IndexedRunnable

object CompatUtils {

    @JvmField
    var cachedClassLoader: ClassLoader? = null

    @JvmField
    var loaderThread: Thread? = null

    /**
     * Rounds toward negative infinity, because toInt truncates toward zero: -2.5 truncates to -2,
     * which is greater than -2.5, so the result is -3, while 2.7 gives 2.
     */
    fun floor(value: Double): Int {
        var truncated = value.toInt()
        return if (truncated <= value) truncated else truncated - 1
    }

    /**
     * Returns the index of the first segment whose offset is greater than pos, assuming the
     * offsets ascend; with offsets [3, 7, 10], pos 2 gives 0, pos 5 gives 1 and pos 10 gives 3,
     * one past the last segment.
     */
    fun segment(bytes: SegmentedBytes, pos: Int): Int {
        var high = bytes.segments.size - 1
        var low = 0
        val offsets = bytes.offsets
        var found = -1
        val key = pos + 1
        // Binary search for the segment that holds the given position
        while (low <= high) {
            val skippedVal = (low + high) ushr 1
            if (offsets[skippedVal] < key) {
                low = skippedVal + 1
            } else {
                if (offsets[skippedVal] <= key) {
                    found = skippedVal
                    break
                }
                high = skippedVal - 1
            }
        }
        if (found >= 0) {
            return found
        }
        // With no exact hit, low is the insertion point, and inverting -(low + 1) yields low
        // again.
        val insertion = -(low + 1)
        return if (insertion < 0) {
            insertion.inv()
        } else insertion
    }

    /**
     * Stores the surrounding text and the selection in the extras of [outAttrs].
     *
     * @param outAttrs [EditorInfo] to be filled on the fields.
     * @param surroundingText Surrounding text character sequence.
     * @param selStart start position of the text selection
     * @param selEnd end position of the text selection
     */
    fun setSurroundingText(
        outAttrs: EditorInfo,
        surroundingText: CharSequence?,
        selStart: Int,
        selEnd: Int
    ) {
        // Build the private extras and set surrounding text and selection into them
        val previousValue = outAttrs.extras
        if (previousValue == null) {
            outAttrs.extras = Bundle()
        }

        // SpannableStringBuilder copies the text, so later edits by the caller do not change the
        // stored value; null text is stored as null.
        val s = if (surroundingText != null) {
            SpannableStringBuilder(surroundingText)
        } else {
            null
        }

        outAttrs.extras.putCharSequence(
            "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT", s
        )
        outAttrs.extras.putInt(
            "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", selStart
        )
        outAttrs.extras.putInt(
            "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", selEnd
        )
    }

    /**
     * Returning COROUTINE_SUSPENDED keeps the caller suspended until the continuation handed to
     * IndexedRunnable, together with the exception, is resumed.
     */
    suspend fun dispatchException(e: Exception) {
        // Suspends and hands the exception to a task on the default dispatcher
        suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
            Dispatchers.Default.dispatch(continuation.context, IndexedRunnable(continuation, e, 8))
            COROUTINE_SUSPENDED
        }
    }

    @get:Synchronized
    val dynamiteClassLoader: ClassLoader?
        get() {
            if (cachedClassLoader == null) {
                if (loaderThread == null) {
                    loaderThread = Looper.getMainLooper().thread.threadGroup?.let {
                        synchronized(Void::class.java) {
                            findLoaderThread(it)
                        }
                    }

                    // Nothing was found or started, so null is returned without caching and the
                    // next call searches again.
                    if (loaderThread == null) {
                        cachedClassLoader = null
                        return cachedClassLoader
                    }
                }
                var classloader: ClassLoader? = null
                // A SecurityException keeps the loader null, which also leaves the cache empty so
                // the next call tries again.
                synchronized(loaderThread!!) {
                    try {
                        classloader = loaderThread!!.contextClassLoader
                    } catch (e: SecurityException) {
                        // leave the class loader null
                        Log.w(
                            "DynamiteLoaderV2CL",
                            "Failed to get thread context classloader " + e.message
                        )
                    }
                }
                cachedClassLoader = classloader
            }
            return cachedClassLoader
        }

    /**
     * Picks the child group with the expected name and creates it if missing. It then returns that
     * group's first thread with the expected name, or else constructs and starts a LoaderThread
     * there. A SecurityException during the search or the construction returns null.
     */
    private fun findLoaderThread(threadGroup: ThreadGroup): Thread? {
        // Look for the loader thread in its thread group, creating the group if needed.
        val group: ThreadGroup
        try {
            val activeGroupCount = threadGroup.activeGroupCount()
            val activeGroups: Array<ThreadGroup?> = arrayOfNulls(activeGroupCount)
            threadGroup.enumerate(activeGroups)
            var found: ThreadGroup? = null
            for (g in activeGroups) {
                if ("dynamiteLoader" == g?.name) {
                    found = g
                    break
                }
            }
            group = found ?: ThreadGroup(threadGroup, "dynamiteLoader")
            val threadcount = group.activeCount()
            val allThreads: Array<Thread?> = arrayOfNulls(threadcount)
            group.enumerate(allThreads)
            var i = 0
            while (i < allThreads.size) {
                // enumerate fills slots from index 0, so the first null slot ends the search;
                // arrays sized from activeCount can miss threads started in the meantime.
                val t = allThreads[i] ?: break
                if ("GmsDynamite" == t.name) {
                    return t
                }
                ++i
            }
        } catch (see: SecurityException) {
            Log.w(
                "DynamiteLoaderV2CL",
                "Failed to enumerate thread/threadgroup " + see.message
            )
            return null
        }

        val th: Thread
        try {
            th = LoaderThread(group)
        } catch (see: SecurityException) {
            Log.w(
                "DynamiteLoaderV2CL",
                "Failed to enumerate thread/threadgroup " + see.message
            )
            return null
        }
        try {
            // Failures while clearing the loader or starting the thread are only logged, and the
            // thread is returned even if it was not started.
            th.contextClassLoader = null
            th.start()
        } catch (see: SecurityException) {
            Log.w(
                "DynamiteLoaderV2CL",
                "Failed to enumerate thread/threadgroup " + see.message
            )
        }
        return th
    }
}
