/*
 * Holds the dependencies the display flows share; bonusSource feeds the music path,
 * musicRepository the bonus display flow, peopleSource the idle events, and tabSource the post
 * state.
 */
package discoverability.display

import app.discoverability.flow.BonusDiscoverabilityUseCase
import app.discoverability.flow.DiscoverabilityDependencies
import app.discoverability.flow.PostCountSource
import app.discoverability.flow.RealPeopleDiscoverabilityFlow
import app.settings.repository.SettingsRepository

class ShouldDisplayDiscoverabilityUseCase(
    val bonusSource: DiscoverabilityDependencies,
    val musicRepository: BonusDiscoverabilityUseCase,
    val peopleSource: RealPeopleDiscoverabilityFlow,
    val tabSource: PostCountSource,
    val flagsSource: SettingsRepository
)
