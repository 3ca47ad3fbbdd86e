package app.flags

/**
 * The values FeatureFlags takes when it first loads: the support request form and inbox and the
 * birthday privacy setting are on, the other features off.
 */
object FlagDefaults {
    const val timelineGridViewEnabled: Boolean = false
    const val createSupportRequestEnabled: Boolean = true
    const val forceEnableBugReport: Boolean = false
    const val whistlerEnabled: Boolean = false
    const val birthdayEnabled: Boolean = true
}
