/*
 * Returns a callback that does nothing, for places that require an action.
 */
package app.flag

internal fun EmptyAction(): () -> Unit {
    return {}
}
