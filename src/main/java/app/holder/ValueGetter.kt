/*
 * Function object returning the result of holder.provider.get() on every invocation.
 */
package app.holder

class ValueGetter(
	val holder: ValueHolder
) : () -> Any {
	override fun invoke() = holder.provider.get()
}
