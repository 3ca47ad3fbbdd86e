/*
 * Groups the contact source, clock and window checker that the moment flow helpers read.
 */
package app.domain.moment

import app.contacts.source.ContactSource
import app.time.EpochSource

class MomentUseCaseDependencies(
    val config: ContactSource,
    val clock: EpochSource,
    val window: MomentWindowChecker,
)
