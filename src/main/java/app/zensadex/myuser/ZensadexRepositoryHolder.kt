package app.zensadex.myuser

import app.data.myuser.MyUserRepository
import javax.inject.Inject

/**
 * Wraps MyUserRepository so it can be injected through ZensadexDependencies.
 */
class ZensadexRepositoryHolder @Inject internal constructor(
    val repository: MyUserRepository,
)
