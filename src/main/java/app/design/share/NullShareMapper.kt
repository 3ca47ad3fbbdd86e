/*
 * Maps any item to null, discarding the input entirely.
 */
package app.design.share

public object NullShareMapper : Function1<Any, Any?> {

    override fun invoke(item: Any): Any? = null
}
