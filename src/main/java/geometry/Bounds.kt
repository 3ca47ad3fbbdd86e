package geometry

/** Compose's Rect, under the name the text toolbar's action mode and the text field read it by. */
typealias Bounds = androidx.compose.ui.geometry.Rect
