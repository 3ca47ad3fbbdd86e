/*
 * Node interface that receives result events; onReady does nothing by default.
 */
package app.node

import results.ResultEvent

interface ResultCallback : NodeMarker {
    fun onReady() {}

    /**
     * Handle an event.
     */
    fun onEvent(event: ResultEvent)
}
