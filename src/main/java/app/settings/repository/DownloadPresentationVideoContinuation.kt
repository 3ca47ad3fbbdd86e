/*
 * Wraps a SettingsRepositoryImpl and, when invoked, fetches from its consentDataSource.
 */
package app.settings.repository

internal class DownloadPresentationVideoContinuation(private val repository: SettingsRepositoryImpl) {
    suspend fun invokeSuspend() = repository.consentDataSource.fetch()
}
