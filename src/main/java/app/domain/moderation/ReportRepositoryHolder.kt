/*
 * Wraps a ProfileRepository and exposes it as a public read-only property.
 */
package app.domain.moderation

import repository.ProfileRepository

class ReportRepositoryHolder(
    val repository: ProfileRepository
)
