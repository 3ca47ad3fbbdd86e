/*
 * Supplies a fresh array of nulls sized to the given string flows.
 */
package app.reactions.state

import kotlinx.coroutines.flow.Flow

class StringArrayFactory(
    private val flows: Array<out Flow<String?>>,
) : () -> Array<String?> {
    override fun invoke(): Array<String?> = arrayOfNulls(flows.size)
}
