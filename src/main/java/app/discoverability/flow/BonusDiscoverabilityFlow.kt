package app.discoverability.flow

import app.bonus.DisplayBonusEvraroDiscoverability
import app.discoverability.DiscoverabilityFeature
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class BonusDiscoverabilityFlow(
    private val useCase: BonusDiscoverabilityUseCase,
) {
    operator fun invoke(
        hasPosts: Boolean,
    ): Flow<DisplayBonusEvraroDiscoverability?> {
        // Without posts this emits one null and completes, never subscribing to the BonusEvraRo
        // toggle.
        return if (!hasPosts) flowOf(null)
        else {
            BonusEvraroStateFlow(
                useCase.discoverabilityRepository.observeToggle(DiscoverabilityFeature.BonusEvraRo),
                useCase
            )
        }
    }
}
