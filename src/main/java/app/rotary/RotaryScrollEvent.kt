/*
 * Carries one rotary scroll step's vertical and horizontal pixel deltas with its uptime timestamp,
 * and compares, hashes and prints by all three values.
 */
package app.rotary

/** Rotary Event. */
class RotaryScrollEvent(
  val verticalScrollPixels: Float,
  val horizontalScrollPixels: Float,
  val uptimeMillis: Long,
) {
  override fun equals(other: Any?): Boolean =
    other is RotaryScrollEvent &&
      other.verticalScrollPixels == verticalScrollPixels &&
      other.horizontalScrollPixels == horizontalScrollPixels &&
      other.uptimeMillis == uptimeMillis

  override fun hashCode(): Int {
    // Folds in each field with the multiply-by-31 scheme, in the same field order that equals
    // checks.
    var result = verticalScrollPixels.hashCode()
    result = 31 * result + horizontalScrollPixels.hashCode()
    result = 31 * result + uptimeMillis.hashCode()
    return result
  }

  override fun toString(): String =
    "RotaryScrollEvent(verticalScrollPixels=$verticalScrollPixels," +
      "horizontalScrollPixels=$horizontalScrollPixels,uptimeMillis=$uptimeMillis)"
}
