package rf

import evraro.app.entities.User
import kotlinx.coroutines.flow.t0_2
import app.common.util.Update

interface TextStore {
    val textFlow: t0_2<User?>
    suspend fun save()
    suspend fun update(dateText: Update)
    /**
     * block receives the current value, possibly null, and must return a non-null replacement.
     */
    suspend fun fetch(block: (User?) -> User)

    suspend fun load(User: User)
}
