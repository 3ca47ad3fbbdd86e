/*
 * Keeps term values in the store named remoteDataSource, whose per-key flow backs getTerm. It
 * fills that store from localDataSource: reloadTerm, fetchAllTerms and updateTerm each save their
 * successful results there. Term values are also pushed to analytics as user properties. The three
 * calls that read or write localDataSource run on api.io().
 */
package terms

import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsSink
import app.common.util.Result
import app.common.util.Success
import app.entities.LoadState
import app.entities.Term
import app.error.ClientError
import app.injection2.DispatcherProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import app.terms.TermsDataSource as TermsLocalDataSource
import app.terms.data.TermsDataSource as TermsRemoteDataSource

class TermsRepositoryImpl(private val api: DispatcherProvider,
                          private val remoteDataSource: TermsRemoteDataSource,
                          private val localDataSource: TermsLocalDataSource,
                          private val analytics: AnalyticsSink) : TermsRepository {

    override suspend fun recordTermsEvent() {
        // This only clears the remoteDataSource store; nothing is sent to analytics here.
        remoteDataSource.clear()
    }

    /**
     * Each non-null term is also sent to analytics under "terms_" plus its code. Null emits NotLoaded
     * and sets no property.
     */
    override fun getTerm(type: TermsRepository.TermType): Flow<LoadState> {
        // The map runs on every emission, so user properties are set again each time a non-null
        // term is emitted.
        return remoteDataSource.term(type.toKey())
                .map { term ->
                    if (term != null) {
                        mapOf("terms_${term.code}" to term.rawValue)
                                .let(analytics::setUserProperties)
                    }
                    if (term != null) LoadState.Loaded(term) else LoadState.NotLoaded
                }
    }

    override suspend fun reloadTerm(type: TermsRepository.TermType): Result<ClientError, Term> = withContext(api.io()) {
        // On Success the term is saved into remoteDataSource, which getTerm observes. A failure is
        // returned unchanged, and nothing is saved.
        return@withContext localDataSource.getTerm(type.toKey()).also {
            if (it is Success) {
                remoteDataSource.save(it.value)
            }
        }
    }

    override suspend fun fetchAllTerms(forceSync: Boolean): Result<ClientError, Unit> = withContext(api.io()) {
        // The fetch is skipped only when the store has data and no force is asked. An empty store
        // is fetched even when forceSync is false.
        val alreadyUp2Date = !remoteDataSource.isEmpty() && !forceSync
        if (alreadyUp2Date) return@withContext Success(Unit)

        return@withContext localDataSource.allTerms()
                .onSuccess { terms ->
                    terms.forEach { remoteDataSource.save(it) }
                    // Keys here are the bare codes, with no "terms_" prefix. For a repeated code,
                    // the last term's value wins.
                    buildMap { terms.forEach { put(it.code, it.rawValue) } }
                            .let(analytics::setUserProperties)
                }.map { Unit }
    }

    override suspend fun updateTerm(type: TermsRepository.TermType, shouldEnable: Boolean): Result<ClientError, Unit> = withContext(api.io()) {
        if (type == TermsRepository.TermType.showFriendsToFriends) {
            // Enabling sends 1 and disabling sends 2. The event is tracked before the update,
            // whatever its outcome.
            AnalyticsEvent.FriendsToFriendsToggled(if (shouldEnable) 1 else 2)
                    .also(analytics::track)
        }
        return@withContext localDataSource.updateTerm(type.toKey(), shouldEnable)
                .onSuccess { remoteDataSource.save(it) }
                .map { Unit }
    }

    private fun TermsRepository.TermType.toKey(): String {
        return when (this) {
            TermsRepository.TermType.gps -> "gps"
            TermsRepository.TermType.memories -> "memories"
            TermsRepository.TermType.terms -> "terms"
            TermsRepository.TermType.privacy -> "privacy"
            TermsRepository.TermType.camera -> "camera"
            TermsRepository.TermType.contacts -> "contacts"
            // Every key equals its constant name except this one, which is hyphenated.
            TermsRepository.TermType.showFriendsToFriends -> "show-friends-to-friends"
        }
    }
}
