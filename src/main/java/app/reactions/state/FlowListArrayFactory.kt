/*
 * Supplies a fresh array of nulls with one slot for each given flow of user lists.
 */
package app.reactions.state

import app.entities.BasicUser
import kotlinx.coroutines.flow.Flow

class FlowListArrayFactory(
    private val flows: Array<out Flow<List<BasicUser>>>,
) : () -> Array<List<BasicUser>?> {
    override fun invoke(): Array<List<BasicUser>?> = arrayOfNulls(flows.size)
}
