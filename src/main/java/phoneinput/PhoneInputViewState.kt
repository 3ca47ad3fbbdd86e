/*
 * Holds a phone field's hint, pattern and region text; toString prints these three but leaves out
 * the derived digit count.
 */
package phoneinput

data class PhoneInputViewState(
  val hint: String,
  val pattern: String,
  val regionText: String,
) {

  // Number of '#' placeholders in the pattern
  val digitCount = pattern.count { it == '#' }

  override fun toString(): String {
    return "PhoneInputViewState(hint=$hint, pattern=$pattern, regionText=$regionText)"
  }
}
