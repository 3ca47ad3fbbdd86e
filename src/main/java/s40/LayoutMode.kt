/*
 * The two ways content can be laid out: as a list or as a grid.
 */
package s40

enum class LayoutMode {
    List, Grid
}
