package config

/** Build switches that force an A/B test on whatever the experiment says; all off in this build. */
object BuildConfig {
    const val forceAbTestingTimelineGridViewEnabled = false
    const val forceReportFlowZendesk = false
    const val forceLateTimerCameraEnabled = false
    const val forceMusicOtherAudioPlayingCheck = false
}
