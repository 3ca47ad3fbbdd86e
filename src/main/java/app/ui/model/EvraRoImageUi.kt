/*
 * Remote image reference with its pixel dimensions.
 */
package app.ui.model

data class EvraRoImageUi(val uri: String, val height: Int, val width: Int) {
  /**
   * Set at construction, e.g. width 1200 and height 800 give 1.5.
   */
  val aspectRatio = width / height.toFloat()
}
