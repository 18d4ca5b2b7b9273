package com.valletro.aphrodite.event

import com.valletro.aphrodite.common.utils.LogInfo

/**
 * Exposure and click events, queued until the analytics upload takes them.
 */
class AppEventTrack private constructor() {

    data class Event(val type: String, val elementId: String, val params: Map<String, String>)

    private val pending = ArrayList<Event>()

    fun trackExpose(name: String, elementId: String) {
        add(Event(TYPE_EXPOSE, elementId, mapOf("element_name" to name)))
    }

    fun trackExpose(elementId: String, params: Map<String, String>) {
        add(Event(TYPE_EXPOSE, elementId, HashMap(params)))
    }

    fun trackClick(elementId: String, params: Map<String, String>) {
        add(Event(TYPE_CLICK, elementId, HashMap(params)))
    }

    /** Events not uploaded yet, oldest first; the upload takes them out. */
    @Synchronized
    fun takePendingEvents(): List<Event> {
        val events = ArrayList(pending)
        pending.clear()
        return events
    }

    @Synchronized
    private fun add(event: Event) {
        if (pending.size >= MAX_PENDING) {
            pending.removeAt(0)
        }
        pending.add(event)
        LogInfo.log("AppEventTrack", event.toString())
    }

    companion object {
        const val TYPE_EXPOSE = "expose"
        const val TYPE_CLICK = "click"
        private const val MAX_PENDING = 200

        private val INSTANCE = AppEventTrack()

        @JvmStatic
        fun getInstance(): AppEventTrack = INSTANCE
    }
}
