/*
 * Copies each flag from FlagDefaults once, when the object is first accessed, so every later read
 * returns that fixed value.
 */
package app.flags

object FeatureFlags {
  val timelineGridViewEnabled: Boolean = FlagDefaults.timelineGridViewEnabled

  val createSupportRequestEnabled: Boolean = FlagDefaults.createSupportRequestEnabled
  val forceEnableBugReport: Boolean = FlagDefaults.forceEnableBugReport
  val birthdayEnabled: Boolean = FlagDefaults.birthdayEnabled

  // Read during initialization but not exposed.
  private val whistlerEnabled: Boolean = FlagDefaults.whistlerEnabled
}
