package ui.units

/** Compose's [androidx.compose.ui.unit.IntSize] under the package the motion mappers import. */
typealias IntSize = androidx.compose.ui.unit.IntSize
