package cameradomain

import kotlinx.coroutines.flow.first
import rf.FeatureFlag
import rf.FeatureFlagStore

/** Whether the post being taken is the user's first one. */
class IsMyFirstPostUseCase(private val featureFlags: FeatureFlagStore) {
    suspend operator fun invoke(): Boolean = featureFlags.observeBoolean(FeatureFlag.FirstPostFlag).first()
}
