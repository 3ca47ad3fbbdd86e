/*
 * Forwards each invocation to onClick without changing anything.
 */
package app.feed.blur

class InvokeRunnableLambda(private val onClick: () -> Unit) : () -> Unit {
  override fun invoke() {
    onClick.invoke()
    return
  }
}
