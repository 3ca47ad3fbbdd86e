/*
 * Keeps a ProfileRepository privately and exposes no members.
 */
package app.domain.moderation

import repository.ProfileRepository

class ModerationRepositoryHolder(
    private val repository: ProfileRepository
)
