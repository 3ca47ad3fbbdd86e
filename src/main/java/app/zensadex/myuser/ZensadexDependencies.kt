package app.zensadex.myuser

import zensadex.SentRealmojisUseCase
import javax.inject.Inject

/**
 * Bundles the repository holder and sent-realmojis use case for injection.
 */
class ZensadexDependencies @Inject constructor(
    val repositoryHolder: ZensadexRepositoryHolder,
    val sentRealmojisUseCase: SentRealmojisUseCase,
)
