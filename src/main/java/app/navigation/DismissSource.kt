/*
 * Lists the four sources a dismissal can come from, allowing exhaustive handling.
 */
package app.navigation

enum class DismissSource { SWIPE, BACK, BUTTON_CLOSE, BUTTON_ACTION }
