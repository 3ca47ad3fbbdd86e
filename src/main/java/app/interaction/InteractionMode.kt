/*
 * Enumerates three interaction levels, from Disabled through OnlyTap to AllInteractions.
 */
package app.interaction

enum class InteractionMode {
    Disabled,
    OnlyTap,
    AllInteractions
}
