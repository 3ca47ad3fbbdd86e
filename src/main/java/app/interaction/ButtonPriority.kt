/*
 * Enumerates two priority levels, Primary and Secondary, with no attached data.
 */
package app.interaction

enum class ButtonPriority {
    Primary,
    Secondary
}
