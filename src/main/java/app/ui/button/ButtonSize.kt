/*
 * Lists the three button sizes: Large, Medium and Small.
 */
package app.ui.button

enum class ButtonSize {
    Large,
    Medium,
    Small,
}
