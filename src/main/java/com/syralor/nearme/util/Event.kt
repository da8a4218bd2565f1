package com.syralor.nearme.util

/**
 * A value posted through LiveData that is to be acted on once: getContentIfNotHandled hands it out
 * the first time only, peekContent always.
 */
open class Event<out T>(private val content: T) {
    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? =
        if (hasBeenHandled) null else content.also { hasBeenHandled = true }

    fun peekContent(): T = content
}
