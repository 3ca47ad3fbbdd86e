/*
 * Immutable UI value pairing an action's name with its enabled flag.
 */
package app.ui.model

data class ActionState(val name: String, val enabled: Boolean)
