package com.syralor.nearme.util

/**
 * A LiveData value that is handled once: contentIfNotHandled gives it the first time only,
 * peekContent always.
 */
class Event<out T>(private val content: T) {
    var hasBeenHandled = false
        private set

    val contentIfNotHandled: T?
        get() = if (hasBeenHandled) null else content.also { hasBeenHandled = true }

    fun peekContent(): T = content
}
