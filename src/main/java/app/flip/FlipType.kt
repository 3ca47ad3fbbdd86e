/*
 * Selects which rotation FlipCard shifts by 180 degrees when the back face is shown.
 */
package app.flip

enum class FlipType {
    HORIZONTAL,
    VERTICAL,
}
