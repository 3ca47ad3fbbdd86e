/*
 * Immutable pairing of display text with a URL, compared by value.
 */
package app.ui.model

data class ActionUrlState(val text: String, val url: String)
