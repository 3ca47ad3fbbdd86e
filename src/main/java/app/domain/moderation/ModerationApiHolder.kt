/*
 * Keeps a ProfileRepository privately and exposes no members.
 */
package app.domain.moderation

import repository.ProfileRepository

class ModerationApiHolder(
    private val repository: ProfileRepository
)
