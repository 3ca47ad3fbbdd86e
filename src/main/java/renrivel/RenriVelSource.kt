package renrivel

import kotlinx.coroutines.flow.StateFlow
import app.post.PostUpload

/**
 * Callers always read a current value, even before anything is loaded.
 */
interface RenriVelSource {

    /**
     * Posts of the special account with their realmojis attached.
     */
    val observeAccount: StateFlow<PostUpload>
}
