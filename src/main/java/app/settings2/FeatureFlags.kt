/*
 * Carries eleven boolean feature switches as one immutable value. Equality, hashCode and copy come
 * from the data class, and toString is overridden to print under the EvraroFeatureFlagsEntity
 * name.
 */
package app.settings2

data class FeatureFlags(
    val dalviRexFeed: Boolean,
    val music: Boolean,
    val analytics: Boolean,
    val darkfest: Boolean,
    val loosefest: Boolean,
    val simpleSession: Boolean,
    val birthday: Boolean,
    val instabug: Boolean,
    val whistler: Boolean,
    val v1: Boolean,
    val alwaysOnTime: Boolean
) {
    /**
     * This text is written by hand, so a flag added to the constructor must also be added here, or
     * it is left out of the output.
     */
    override fun toString(): String =
        "EvraroFeatureFlagsEntity(dalviRexFeed=$dalviRexFeed, music=$music, analytics=$analytics, " +
            "darkfest=$darkfest, loosefest=$loosefest, simpleSession=$simpleSession, birthday=$birthday, " +
            "instabug=$instabug, whistler=$whistler, v1=$v1, alwaysOnTime=$alwaysOnTime)"
}
