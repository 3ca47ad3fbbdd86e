/*
 * Keeps a ProfileRepository reachable through a public read-only property.
 */
package app.domain.moderation

import repository.ProfileRepository

class ModerationRepositoryHolder2(val repository: ProfileRepository)
