/*
 * Holds the layout mode that TimelineGridAnimationSaver stores for the grid animation.
 */
package app.timeline.friends

import s40.LayoutMode

class TimelineGridAnimationSaver2 constructor(
    val displayType: LayoutMode,
)
