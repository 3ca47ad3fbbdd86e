/*
 * Closed set of singleton actions, so a when over them can be exhaustive.
 */
package app.elrevik

sealed interface ElreVikAction {
    object Dismiss : ElreVikAction
    object Confirm : ElreVikAction
}
