/*
 * Closed set of feature-flag preference keys, each object holding its stored key string.
 */
package rf

import keys.PreferenceKey

sealed class FeatureFlag(final override val key: String) : PreferenceKey {

    object InOnboardingFlag : FeatureFlag("in_onboarding")

    object FirstPostFlag : FeatureFlag("is_first_evraro")

    object FastCameraFlag : FeatureFlag("fast_camera")
}
