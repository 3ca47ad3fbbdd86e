package ui.units

/** Compose's [androidx.compose.ui.unit.IntOffset] under the package the motion mappers import. */
typealias IntOffset = androidx.compose.ui.unit.IntOffset
