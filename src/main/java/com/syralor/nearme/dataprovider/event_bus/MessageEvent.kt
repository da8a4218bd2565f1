/*
 * Closed set of messages: a logout signal or a tab position that may be null.
 */
package com.syralor.nearme.dataprovider.event_bus

sealed class MessageEvent {
    object Logout : MessageEvent()
    data class TabPos(val tabPos: Int?) : MessageEvent()
}
