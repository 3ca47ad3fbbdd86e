/*
 * Contract for one observable, nullable User, exposed as a StateFlow, plus suspend operations that
 * replace or modify it.
 */
package rf

import evraro.app.entities.User
import kotlinx.coroutines.flow.StateFlow
import app.common.util.Update

interface TextStore {
    val textFlow: StateFlow<User?>
    suspend fun save()
    suspend fun update(dateText: Update<User>)
    suspend fun fetch(block: (User?) -> User)

    suspend fun load(User: User)
}
