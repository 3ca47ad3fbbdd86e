/*
 * Defines a no-argument callback that implementers run through call().
 */
package callbacks

interface Callback {
  fun call()
}
