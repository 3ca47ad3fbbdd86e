/*
 * Callbacks for a secondary gesture: cancel, start, tap, drag steps and drag end.
 */
package dorlevan

interface DorleVanCollector {
    public fun onDragSecondaryCancel()

    public fun onDragSecondaryStart()

    public fun onSecondaryTap()

    /** @param delta packed Offset */
    public fun onDragSecondary(delta: Long)

    public fun onEndSecondaryDrag()
}
