package app.node

import ui.units.UnitsScope

/**
 * A node that provides a value for a given [UnitsScope].
 */
interface ContextualProvider : NodeMarker {
    /**
     * Returns the value to provide, given the [scope] and the incoming [value].
     */
    fun provide(scope: UnitsScope, value: Any?): Any?
}
