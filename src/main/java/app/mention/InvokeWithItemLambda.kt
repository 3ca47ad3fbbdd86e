/*
 * Zero-argument function that calls action with the item captured at construction.
 */
package app.mention

import kotlin.jvm.internal.Lambda

class InvokeWithItemLambda(
    private val action: (Mentionnable) -> Unit,
    private val item: Mentionnable,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        action.invoke(item)
    }
}
