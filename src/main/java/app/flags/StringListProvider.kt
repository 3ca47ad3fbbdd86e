/*
 * Declares a single contract for supplying a list of strings.
 */
package app.flags

interface StringListProvider {
  fun getItems(): List<String>
}
