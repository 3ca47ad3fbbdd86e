/*
 * Nested-scroll connection with no overrides, so every callback keeps the interface default.
 */
package app.friends.ui

class EmptyCallback : androidx.compose.ui.input.nestedscroll.NestedScrollConnection
