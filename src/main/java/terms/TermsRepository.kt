/*
 * Declares term access by type: a live load state per term, a reload of one term, a bulk fetch, an
 * enable or disable update, and recording a terms event.
 */
package terms

import app.common.util.Result
import app.entities.LoadState
import app.entities.Term
import app.error.ClientError
import kotlinx.coroutines.flow.Flow

interface TermsRepository {

    suspend fun recordTermsEvent()

    /**
     * The constants are lowercase, and the implementation maps each one to a string key.
     */
    enum class TermType {
        gps,
        memories,
        terms,
        privacy,
        camera,
        contacts,
        showFriendsToFriends
    }

    fun getTerm(type: TermType): Flow<LoadState>

    suspend fun reloadTerm(type: TermType): Result<ClientError, Term>

    suspend fun fetchAllTerms(force: Boolean): Result<ClientError, Unit>

    suspend fun updateTerm(type: TermType, shouldEnable: Boolean): Result<ClientError, Unit>
}
