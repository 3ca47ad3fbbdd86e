package app.zensadex.myuser

import javax.inject.Inject

/**
 * Bundles the repository holder and sent-realmojis use case for injection.
 */
class ZensadexDependencies @Inject constructor(
    val repositoryHolder: ZensadexRepositoryHolder,
    val sentRealmojisUseCase: SentRealmojisUseCase,
)
