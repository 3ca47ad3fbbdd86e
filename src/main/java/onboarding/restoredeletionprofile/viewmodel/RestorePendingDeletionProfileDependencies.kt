/*
 * Bundles the restore view model's collaborators: the restore call, holders whose repositories pop
 * or record the restored flag, and the repository-clearing call.
 */
package onboarding.restoredeletionprofile.viewmodel

import app.logout.ClearReposUseCase
import app.velvavik.ProfileSourceHolder
import app.velvavik.RestorePendingDeletionUseCase
import app.velvavik.SettingsSourceHolder
import app.velvavik.SourceHolder

class RestorePendingDeletionProfileDependencies(
    val restoreProfileUseCase: RestorePendingDeletionUseCase,
    val acceptUseCase: SourceHolder,
    val refuseUseCase: SettingsSourceHolder,
    val navigationUseCase: ProfileSourceHolder,
    val accountRepository: ClearReposUseCase
)
