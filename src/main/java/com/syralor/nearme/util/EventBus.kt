/*
 * Passes MessageEvents from posters to collectors through one shared flow. Each post emits on a
 * new IO coroutine, so events from separate posts can arrive out of order.
 */
package com.syralor.nearme.util

import com.syralor.nearme.dataprovider.event_bus.MessageEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class EventBus {

    /**
     * With no replay and no buffer, emit waits for every current collector. An event posted while
     * nobody collects is dropped.
     */
    private val eventFlow = MutableSharedFlow<MessageEvent>()

    fun post(event: MessageEvent) {

        CoroutineScope(Dispatchers.IO).launch {
            eventFlow.emit(event)
        }
    }

    fun getEvents(): SharedFlow<MessageEvent> = eventFlow
}
