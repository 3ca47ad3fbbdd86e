/*
 * Builds a RelationState of four flags, each true if its BuildConfig force switch is on or its map
 * entry's asBoolean() returns true.
 */
package app.abtest

import config.BuildConfig
import experiments.Timestamp
import flags.RelationState

object AbTestFlagsFactory {
    fun fromAbTestMap(bySessionIdConfig: HashMap<String, Timestamp>): RelationState {
        // Any missing key makes !! throw, and then every flag becomes false; because ||
        // short-circuits, a forced flag never looks up its entry.
        return runCatching {
            RelationState(
                gridView = BuildConfig.forceAbTestingTimelineGridViewEnabled || bySessionIdConfig["gridView"]!!.asBoolean(),
                zendeskFlow = BuildConfig.forceReportFlowZendesk || bySessionIdConfig["reportFlowZendesk"]!!.asBoolean(),
                lateTimer = BuildConfig.forceLateTimerCameraEnabled || bySessionIdConfig["lateTimerCamera"]!!.asBoolean(),
                musicOtherAudioPlayingCheckAbTest = BuildConfig.forceMusicOtherAudioPlayingCheck || bySessionIdConfig["musicOtherAudioPlayingCheck"]!!.asBoolean(),
            )
        }.getOrElse {
            // This fallback sets every flag to false, even those whose force switch is on.
            RelationState(
                gridView = false,
                zendeskFlow = false,
                lateTimer = false,
                musicOtherAudioPlayingCheckAbTest = false,
            )
        }
    }
}
