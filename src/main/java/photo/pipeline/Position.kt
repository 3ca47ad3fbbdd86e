/*
 * Gives the two text anchors; AddText uses Center unless another is given.
 */
package photo.pipeline

sealed interface Position {
    object Center : Position
    object Start : Position
}
