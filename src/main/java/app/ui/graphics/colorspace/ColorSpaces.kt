package app.ui.graphics.colorspace

/** Compose's ColorSpaces, under the package the system bar defaults import it from. */
typealias ColorSpaces = androidx.compose.ui.graphics.colorspace.ColorSpaces
