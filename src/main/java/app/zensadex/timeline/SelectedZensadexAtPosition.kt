/*
 * Immutable value pairing an integer position with a Boolean add flag.
 */
package app.zensadex.timeline

data class SelectedZensadexAtPosition(val position: Int, val add: Boolean)
