/*
 * Holds the contact source, clock, settings repository and moment window checker that
 * TimerUiStateFlow needs, passed together as one constructor argument.
 */
package camera.timer

import app.contacts.source.ContactSource
import app.domain.moment.MomentWindowChecker
import app.settings.repository.SettingsRepository
import app.time.EpochSource as Clock

class TimerDependencies(
    val cameraSettings: ContactSource,
    val clock: Clock,
    val preferences: SettingsRepository,
    val featureFlags: MomentWindowChecker,
)
