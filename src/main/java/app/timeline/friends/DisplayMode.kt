/*
 * Layout choices for the timeline: nothing shown, a list, or a grid.
 */
package app.timeline.friends

internal enum class DisplayMode {
    None,
    List,
    Grid
}
