/*
 * Wraps optional Whistler settings, where null means none were given.
 */
package app.settings2

data class FeatureFlagsSettings(val whistler: WhistlerSettings?) {
    override fun toString(): String = "EvraroFeatureFlagsSettingsEntity(whistler=$whistler)"
}
