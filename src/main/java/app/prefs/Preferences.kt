package app.prefs

import rf.FeatureFlagStore

/** The app's own preference flags (onboarding done, notifications...), cleared on logout. */
class Preferences(val store: FeatureFlagStore)
