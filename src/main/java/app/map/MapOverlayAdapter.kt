/*
 * Bridges Compose's node tree to a Google map by keeping the composed overlays in one flat,
 * ordered list. Composition inserts, removes, moves and clears children through the applier calls.
 * Each call updates the list and notifies the overlays through onAttached, onRemoved or
 * onDetached. At construction the map's listeners are all bound to this adapter.
 */
package app.map

import androidx.compose.runtime.AbstractApplier
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView

internal class MapOverlayAdapter(
    val map: GoogleMap,
    mapView: MapView
) : AbstractApplier<MapOverlay>(MapOverlayRoot) {
    /**
     * Holds the overlays in composition order; the root node itself is never added.
     */
    val items = mutableListOf<MapOverlay>()

    init {
        map.setOnCameraIdleListener(MapOverlayCameraListener(this))
        map.setOnMapLongClickListener(MapOverlayClickListener(this))
        map.setOnCameraChangeListener(MapOverlayCameraListener(this))
        map.setOnMarkerDragListener(MapOverlayClickListener(this))
        map.setOnMyLocationButtonClickListener(MapOverlayCameraListener(this))
        map.setOnPolygonClickListener(MapOverlayClickListener(this))
        map.setOnInfoWindowCloseListener(MapOverlayCameraListener(this))
        map.setOnInfoWindowClickListener(MapOverlayClickListener(this))
        map.setOnCameraMoveCanceledListener(MapOverlayMoveListener(this))
        map.setOnPoiClickListener(MapOverlayPoiListener(mapView, MapOverlayViewProvider(this)))
    }

    // Overlays are attached in insertBottomUp.
    override fun insertTopDown(index: Int, instance: MapOverlay) {}

    /**
     * Uses the index alone and ignores the current node, so nested overlays end up in this single
     * list.
     */
    override fun insertBottomUp(index: Int, instance: MapOverlay) {
        items.add(index, instance)
        instance.onAttached()
    }

    override fun remove(index: Int, count: Int) {
        repeat(count) {
            // Every overlay in the range is notified before any list entry is removed, so indices
            // still match.
            items[index + it].onRemoved()
        }
        if (count == 1) {
            items.removeAt(index)
        } else {
            items.subList(index, index + count).clear()
        }
    }

    override fun move(from: Int, to: Int, count: Int) {
        // The target index counts items before removal, so a forward move subtracts count: moving
        // A from 0 to 3 in [A,B,C,D] reinserts at 2, giving [B,C,A,D].
        val resultingToIndex = when {
            from > to -> to
            else -> to - count
        }

        if (count == 1) {
            when {
                from == to + 1 || from == to - 1 -> {
                    // Neighbouring items are swapped in place.
                    items[from] = items.set(to, items[from])
                }
                else -> items.add(resultingToIndex, items.removeAt(from))
            }
        } else {
            val removed = items.subList(from, from + count)
            // The subList is a live view, so its items are copied before clearing; from=0,
            // count=2, to=4 on [A,B,C,D,E] gives [C,D,A,B,E].
            val movedList = removed.toMutableList()
            removed.clear()
            items.addAll(resultingToIndex, movedList)
        }
    }

    override fun onClear() {
        // Clears everything drawn on the map first, then detaches each overlay and finally empties
        // the list.
        map.clear()
        items.forEach { it.onDetached() }
        items.clear()
    }
}
